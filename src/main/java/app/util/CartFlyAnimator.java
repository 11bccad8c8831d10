/*
 * Animates an item flying toward a cart by turning the window positions of two views into the
 * start and end points of a CartBezierView. That view is added on top of the activity's content
 * layout. flyToCart gathers the coordinates, and flyToCartFromPoints builds and starts the view.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.soltador.lib.common.view.widget.CartBezierView;
import com.victor.screen.match.library.R;

public final class CartFlyAnimator {
    public static final CartFlyAnimator instance = new CartFlyAnimator();
    
    public final void flyToCart(Activity activity, View view, View cartIv) {
        // Each point stays at zero when its view is null, which makes the animation be skipped
        // below.
        int[] start = new int[]{0, 0};
        if (view != null) {
            view.getLocationInWindow(start);
        }
        
        int[] end = new int[]{0, 0};
        if (cartIv != null) {
            cartIv.getLocationInWindow(end);
        }
        
        flyToCartFromPoints(activity, start, end);
    }


    /**
     * 从起点到终点飞入动画
     * @param activity 当前Activity
     * @param startPoint 起点坐标（窗口坐标系）
     * @param endPoint 终点坐标（窗口坐标系）
     */
    public final void flyToCartFromPoints(Activity activity, int[] startPoint, int[] endPoint) {
        // Any zero coordinate counts as unset, so a view sitting exactly at the window's left or
        // top edge also produces no animation.
        if (startPoint[0] == 0 || startPoint[1] == 0 || endPoint[0] == 0 || endPoint[1] == 0) return;

        // content布局作为宿主
        FrameLayout contentLayout = activity.findViewById(android.R.id.content);
        if (contentLayout == null) return;

        // 创建并添加动画视图
        CartBezierView view = new CartBezierView(activity);
        view.setStartPoint(startPoint[0], startPoint[1]);
        view.setEndPoint(endPoint[0], endPoint[1]);
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        ResourceUtils resUtils = ResourceUtils.INSTANCE;
        int delta = densityUtils.dpToPx(activity, resUtils.getDimen(R.dimen.dp_30));
        // The control point lies halfway between the two x coordinates and above the start by the
        // dp_30 dimension run through dpToPx, so the curve arcs upward.
        view.setControlPoint((startPoint[0] + endPoint[0]) / 2, startPoint[1] - delta);
        contentLayout.addView(view);

        // 开始动画
        view.startAnimation();
    }
}
