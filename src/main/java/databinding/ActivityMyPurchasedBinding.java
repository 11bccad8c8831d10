/*
 * Binding that looks up a tab layout, a toolbar and a pager under the root and exposes them as
 * fields; it has no variables, and every data binding hook does nothing or reports nothing
 * pending.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.soltador.module.me.R;

/**
 * Binding of layout/activity_my_purchased.xml.
 */
public class ActivityMyPurchasedBinding extends ViewDataBinding {

    public final TabLayout mTab;
    public final Toolbar mToolbar;
    public final ViewPager2 mVpShoppingCart;

    public ActivityMyPurchasedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById yields null for an id absent from root, and the field then keeps that null.
        this.mTab = root.findViewById(R.id.mTab);
        this.mToolbar = root.findViewById(R.id.mToolbar);
        this.mVpShoppingCart = root.findViewById(R.id.mVpShoppingCart);
        // Tags the root so the binding can be found again from that view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no binding expressions, so there are no BR ids to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
