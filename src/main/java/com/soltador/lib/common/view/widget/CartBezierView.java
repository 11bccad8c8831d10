/*
 * Draws a dot along a quadratic Bezier curve from a start point, bent toward a control point, to
 * an end point, then removes itself from its parent. The caller sets the three points and adds the
 * view to a parent before startAnimation. Each animation frame computes the dot's position and
 * redraws, and onDraw converts that position into the view's own coordinates.
 */
package com.soltador.lib.common.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

/**
 * A dot that flies along a quadratic Bezier curve from where a goods item was added to the cart
 * icon, then removes itself. Points are in window coordinates.
 */
public class CartBezierView extends View {

    private static final long DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float startX, startY, endX, endY, controlX, controlY;
    /**
     * NaN until the first frame, so nothing is drawn before the animation starts.
     */
    private float currentX = Float.NaN, currentY = Float.NaN;

    public CartBezierView(Activity activity) {
        super(activity);
        paint.setColor(Color.parseColor("#FF5A3C"));
        // 8 dp in pixels.
        radius = 8 * activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setStartPoint(int x, int y) {
        startX = x;
        startY = y;
    }

    public void setEndPoint(int x, int y) {
        endX = x;
        endY = y;
    }

    public void setControlPoint(int x, int y) {
        controlX = x;
        controlY = y;
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // The dot starts slowly and speeds up toward the cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // Quadratic Bezier: at t = 0.5 the point is 0.25·start + 0.5·control + 0.25·end, so x
            // values 0, 100 and 200 give 100.
            currentX = u * u * startX + 2 * t * u * controlX + t * t * endX;
            currentY = u * u * startY + 2 * t * u * controlY + t * t * endY;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(CartBezierView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Float.isNaN(currentX)) {
            return;
        }
        // The view fills its parent; shift window coordinates into the view's own.
        int[] location = new int[2];
        getLocationInWindow(location);
        // Example: a dot at window point (300, 500) in a view whose top-left sits at (0, 72) is
        // drawn at (300, 428).
        canvas.drawCircle(currentX - location[0], currentY - location[1], radius, paint);
    }
}
