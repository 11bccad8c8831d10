/*
 * Opens a course detail with Pages.detail and taps its coupon entry. It finds the
 * CouponSelectDialog by tag in the current fragment's child manager, then clicks the claim button
 * on one coupon's row. It waits until that coupon's claim status goes from 1 to 2.
 */
package course;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.CouponSelectDialog;
import testing.TestApp;

/** The coupon row of a course detail opens its coupons; a coupon claimed shows as claimed. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Scans the dialog's adapter for a coupon number; -1 when it is not listed.
     */
    private static int indexOf(CouponSelectDialog dialog, String couponNo) {
        for (int i = 0; i < dialog.adapter.getDataSize(); i++) {
            CouponInfo c = dialog.adapter.getItem(i);
            if (couponNo.equals(c.getCouponNo())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void claimedCouponShowsAsClaimed() {
        TestApp.login("13800000005");
        VideoDetailActivity page = Pages.detail("10001", 0);
        View root = page.currentFragment.requireView();
        // The coupon entry is tapped only once its tip row is visible.
        TestApp.waitUntil("coupon tip", () -> root.findViewById(R.id.mClCouponTip).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.mTvCoupon).performClick();
        TestApp.waitUntil("coupon dialog", () -> page.currentFragment.getChildFragmentManager().findFragmentByTag("mCourseCouponSelectDlg") != null);
        CouponSelectDialog dialog = (CouponSelectDialog) page.currentFragment.getChildFragmentManager().findFragmentByTag("mCourseCouponSelectDlg");
        // The adapter can still be null right after the dialog is added, so it is checked before
        // scanning.
        TestApp.waitUntil("coupons listed", () -> dialog.adapter != null && indexOf(dialog, "60002") >= 0);
        // Before claiming, the coupon's status is 1.
        assertEquals(1, dialog.adapter.getItem(indexOf(dialog, "60002")).getClaimStatus());

        // The claim button of the coupon's row in the dialog's laid-out list.
        RecyclerView rows = Bought.rows(dialog.requireView(), com.soltador.lib.common.R.id.mRvCoupon, 1);
        rows.findViewHolderForAdapterPosition(indexOf(dialog, "60002")).itemView
                .findViewById(com.soltador.lib.common.R.id.mClClaimCouponNow).performClick();
        // The index is looked up again on each poll, because the list's items can change after the
        // claim; status 2 marks the coupon as claimed.
        TestApp.waitUntil("claimed", () -> indexOf(dialog, "60002") >= 0
                && dialog.adapter.getItem(indexOf(dialog, "60002")).getClaimStatus() == 2);
    }
}
