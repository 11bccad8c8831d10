package cart;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import shopping.cart.ShoppingCartFragment;

/** A plain host for the cart tab, standing in for MainActivity's tab 2 in tests. */
public class CartHost extends AppCompatActivity {
    public ShoppingCartFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.content + 1);
        setContentView(root);
        fragment = ShoppingCartFragment.Companion.newInstance();
        getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
    }
}
