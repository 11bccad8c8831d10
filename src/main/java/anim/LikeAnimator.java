/*
 * Animates one like view over its container. startAnimation adds the view to the parent, then
 * plays a fade and scale from 0.2 to 1 for enterDuration. It then moves the view along a cubic
 * Bezier curve from the bottom centre to a random x on the top edge, with alpha falling to 0 over
 * curveDuration. The view is removed when the whole sequence ends. setPictureSize and
 * setContainerSize must be called first, because every point is computed from the sizes when
 * startAnimation runs; unset sizes stay 0.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Floats one like up its container: it pops in at the bottom centre (enter duration), then rises
 * along a random Bezier curve while fading out (curve duration) and is removed at the end.
 */
public final class LikeAnimator {
    private final int enterDuration;
    private final int curveDuration;
    private final Random random = new Random();
    private int pictureWidth;
    private int pictureHeight;
    private int containerWidth;
    private int containerHeight;

    public LikeAnimator(int enterDuration, int curveDuration) {
        this.enterDuration = enterDuration;
        this.curveDuration = curveDuration;
    }

    public void setPictureSize(int width, int height) {
        this.pictureWidth = width;
        this.pictureHeight = height;
    }

    public void setContainerSize(int width, int height) {
        this.containerWidth = width;
        this.containerHeight = height;
    }

    public void startAnimation(View like, ViewGroup parent, RelativeLayout.LayoutParams params) {
        parent.addView(like, params);
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(like, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(like, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(like, View.SCALE_Y, 0.2f, 1f));
        enter.setDuration(enterDuration);

        // Horizontally centred with its bottom on the container's bottom: a 400x800 container with
        // a 100x100 picture starts at (150, 700).
        PointF start = new PointF((containerWidth - pictureWidth) / 2f, containerHeight - pictureHeight);
        // x is in [0, containerWidth - pictureWidth) and y is 0. Math.max keeps nextInt's bound
        // positive, so a picture as wide as the container ends at x 0 instead of throwing.
        PointF end = new PointF(random.nextInt(Math.max(1, containerWidth - pictureWidth)), 0f);
        // The first control point is in the lower half and the second in the upper half, so the
        // curve bends through the lower half first.
        ValueAnimator curve = ValueAnimator.ofObject(new Bezier(point(2), point(1)), start, end);
        curve.addUpdateListener(a -> {
            PointF p = (PointF) a.getAnimatedValue();
            like.setX(p.x);
            like.setY(p.y);
            // Alpha falls with the animated fraction: halfway along the curve it is 0.5.
            like.setAlpha(1f - a.getAnimatedFraction());
        });
        curve.setDuration(curveDuration);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(enter, curve);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the view is removed either way.
                parent.removeView(like);
            }
        });
        all.start();
    }

    /** A control point in the lower (part 2) or upper (part 1) half of the container. */
    private PointF point(int part) {
        // x is in [0, containerWidth - 100). y is in a half-height range: with height 800, part 2
        // gives [400, 800) and part 1 gives [0, 400).
        float x = random.nextInt(Math.max(1, containerWidth - 100));
        float y = random.nextInt(Math.max(1, containerHeight / 2)) + (part == 2 ? containerHeight / 2f : 0f);
        return new PointF(x, y);
    }

    /** A cubic Bezier curve through two control points. */
    private static final class Bezier implements TypeEvaluator<PointF> {
        private final PointF c1;
        private final PointF c2;

        Bezier(PointF c1, PointF c2) {
            this.c1 = c1;
            this.c2 = c2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            float u = 1 - t;
            // At t = 0 this gives p0 and at t = 1 it gives p3; at t = 0.5 the four points are
            // weighted 1/8, 3/8, 3/8 and 1/8.
            float x = u * u * u * p0.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * p3.x;
            float y = u * u * u * p0.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * p3.y;
            return new PointF(x, y);
        }
    }
}
