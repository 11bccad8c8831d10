package com.soltador.lib.common.view.widget.pullleftrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The band behind the "pull left for more" footer. Its width follows the drag; while dragged its
 * left edge bulges out in a Bezier curve, and on release the bulge flattens back.
 */
public class AnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int bezierBackDur = 300;
    /** 1 = full bulge (dragging), 0 = straight edge. */
    private float bulge = 1f;
    private ValueAnimator backAnimator;

    public AnimView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBezierBackDur(int duration) {
        this.bezierBackDur = duration;
    }

    /** The finger has let go: flatten the bulge, ready for the next drag. */
    public void releaseDrag() {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(bulge, 0f);
        backAnimator.setDuration(bezierBackDur);
        backAnimator.addUpdateListener(animation -> {
            bulge = (float) animation.getAnimatedValue();
            invalidate();
        });
        backAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new drag starts from a zero width.
        if (oldw == 0 && w > 0 && (backAnimator == null || !backAnimator.isRunning())) {
            bulge = 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The straight edge sits at half the width; the bulge pulls the middle out to x = 0.
        float edge = w / 2f;
        float controlX = edge - edge * 2 * bulge;
        path.reset();
        path.moveTo(w, 0);
        path.lineTo(edge, 0);
        path.quadTo(controlX, h / 2f, edge, h);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
