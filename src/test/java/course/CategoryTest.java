/*
 * Follows the category screen from a routed intent, through a sub-category tab, to one course's
 * detail and its add-to-cart icon. Pages.next reads the intent each navigation started, and each
 * next activity is built from that intent so its extras carry over. Bought.rows lays each list out
 * before a row is clicked, and the cart total is read back from the backend with the logged-in
 * user's token.
 */
package course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.CategoryActivity;
import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppRouter;
import course.adapter.GoodsAdapter;
import testing.TestApp;

/** All courses by category; a sub-category tab lists its courses, a course opens its detail, the cart icon adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Linear scan of the adapter's items; it returns -1 when the id is absent, and the result
     * serves both as a presence test and as a row position.
     */
    private static int indexOf(GoodsAdapter adapter, String goodsId) {
        for (int i = 0; i < adapter.getDataSize(); i++) {
            if (goodsId.equals(adapter.getItem(i).getGoodsId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the cart total as the int in the reply's data field, for the user of the given token.
     */
    private static int cartTotal(String token) {
        return TestApp.call("GET", "cloud/user/cart/total", null, token).get("data").getAsInt();
    }

    @Test
    public void categoryListOpensCoursesAndAddsToCart() {
        LoginData login = TestApp.login("13800000002");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The route is started from a bare activity only so that Pages.next can hand back the
        // intent it launched.
        AppRouter.navigateToCourse(from, "30011");
        Intent intent = Pages.next(from);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        CategoryActivity page = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The course list must have at least two rows before the tab list is used.
        Bought.rows(root, R.id.mRvCourse, 2);

        // 职业技能's second sub-category tab, 办公软件, lists its own courses.
        Bought.rows(root, R.id.mRvSubCategory, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        GoodsAdapter adapter = (GoodsAdapter) ((RecyclerView) root.findViewById(R.id.mRvCourse)).getAdapter();
        // The test goes on only once the list holds 10012 and no longer holds 10001, meaning the
        // tab's courses have replaced the earlier ones.
        TestApp.waitUntil("office courses", () -> indexOf(adapter, "10012") >= 0 && indexOf(adapter, "10001") < 0);
        // Laid out again because the data changed, so the new rows get holders.
        RecyclerView courses = Bought.rows(root, R.id.mRvCourse, 2);
        int row = indexOf(adapter, "10012"); // the paid PPT course
        courses.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent detail = Pages.next(page);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the course's goods id in INTENT_DATA_KEY.
        assertEquals("10012", detail.getStringExtra("INTENT_DATA_KEY"));

        // The total is read before the tap, so the wait can expect exactly one more.
        int before = cartTotal(login.getToken());
        courses.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mIvAddCart).performClick();
        TestApp.waitUntil("cart grows", () -> cartTotal(login.getToken()) == before + 1);
    }
}
