/*
 * Draws a circular progress indicator as a ring of ticks, a stroked arc or a filled sector, with
 * text in the middle. The constructors read styled attributes into fields, then configure the
 * progress and background paints from them. onSizeChanged derives the centre, radius and arc
 * rectangle from the padded size, then builds the gradient shader, which needs that geometry.
 * onDraw rotates the canvas by startDegree, picks a drawing routine from style, restores, and
 * draws the formatted text unrotated. Setters store the value, refresh any paint or shader that
 * depends on it, and invalidate; only progress is kept in saved instance state.
 */
package com.soltador.lib.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.soltador.lib.common.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CircleProgressBar extends View {
    public static final ProgressBarCompanion COMPANION = new ProgressBarCompanion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Cap for both paints; from XML it is an ordinal of Paint.Cap, and it defaults to BUTT.
     */
    public Paint.Cap cap;
    public float centerX;
    public float centerY;
    public final String defaultBackgroundColor = "#ffe3e3e5";
    public final int defaultLineCount = 45;
    public final float defaultLineWidthDp = 4.0f;
    public final int defaultMax = 100;
    public final String defaultProgressColor = "#fff2a670";
    public final float defaultStrokeWidthDp = 1.0f;
    public final float defaultTextSizeDp = 11.0f;
    public final Paint progressPaint = new Paint(1);
    public final Paint backgroundPaint = new Paint(1);
    public final Paint textPaint = new TextPaint(1);
    public int backgroundColor;
    public boolean drawBackgroundOutsideProgress;
    public final float gradientAngle = 90.0f;
    public float lineWidth;
    public int lineCount;
    /**
     * Defaults to 100; every progress ratio divides by this as a float.
     */
    public int max = this.defaultMax;
    public int progress;
    public ProgressFormatter progressFormatter = new PercentFormatter();
    public int progressEndColor;
    public int progressStartColor;
    /**
     * Half the smaller side of the padded bounds. Ticks and the radial gradient use it, while arcs
     * use progressRect, so a non-square view gets round ticks but oval arcs.
     */
    public float radius;
    public final RectF bounds = new RectF();
    public int blurRadius;
    public BlurMaskFilter.Blur blurStyle;
    /**
     * -90 turns the 0 degree direction (3 o'clock) to 12 o'clock, so progress starts at the top.
     */
    public final int defaultStartDegree = -90;
    public int startDegree;
    public float strokeWidth;
    public final float sweepAngle = 360.0f;
    public final Rect textBounds = new Rect();
    public int textColor;
    public float textSize;
    /**
     * The bounds inset by half the stroke width, so a stroked arc stays inside the padding.
     */
    public final RectF progressRect = new RectF();
    /**
     * Gradient kind: 0 linear, 1 radial, 2 sweep; any other value clears the shader.
     */
    public int shader;
    /**
     * Drawing mode: 1 filled sector, 2 stroked arc, 0 or any other value ticks.
     */
    public int style;

    private static void getMShader$annotations() {
    }

    private static void getMStyle$annotations() {
    }

    public static final class ProgressBarCompanion {
        public ProgressBarCompanion() {
        }

        public ProgressBarCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // readAttributes must run first, because setupPaints copies the style, stroke width,
        // colours and cap that it fills in.
        readAttributes(context, attributeSet);
        setupPaints();
    }

    public final void setupPaints() {
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.textSize);
        // Only style 1 fills; ticks and arcs both need stroke style.
        this.progressPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(this.progressStartColor);
        this.progressPaint.setStrokeCap(this.cap);
        // No shader is set here; it needs the centre and radius, which are known only after
        // onSizeChanged.
        updateBlurMask();
        this.backgroundPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStrokeCap(this.cap);
    }

    public final void updateBlurMask() {
        // blurStyle becomes null only through setBlurStyle(null); a radius of zero or less also
        // turns blur off.
        if (this.blurStyle == null || this.blurRadius <= 0) {
            this.progressPaint.setMaskFilter(null);
            return;
        }
        // 1 is View.LAYER_TYPE_SOFTWARE, so the whole view moves to a software layer drawn with
        // progressPaint. The layer type is not reset when blur is later removed.
        setLayerType(1, this.progressPaint);
        this.progressPaint.setMaskFilter(new BlurMaskFilter((float) this.blurRadius, this.blurStyle));
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleProgressBar);
        this.lineCount = typedArray.getInt(R.styleable.CircleProgressBar_line_count, this.defaultLineCount);
        this.style = typedArray.getInt(R.styleable.CircleProgressBar_progress_style, 0);
        this.shader = typedArray.getInt(R.styleable.CircleProgressBar_progress_shader, 0);
        int capIndex = R.styleable.CircleProgressBar_progress_stroke_cap;
        // The attribute value indexes Paint.Cap.values(), so 0 is BUTT, 1 ROUND and 2 SQUARE;
        // without the attribute the cap is BUTT.
        this.cap = typedArray.hasValue(capIndex) ? Paint.Cap.values()[typedArray.getInt(capIndex, 0)] : Paint.Cap.BUTT;
        int lineWidthIndex = R.styleable.CircleProgressBar_line_width;
        Context lineWidthContext = getContext();
        // Dimension attributes arrive in pixels; the fallbacks convert the dp defaults with
        // dpToPx.
        this.lineWidth = (float) typedArray.getDimensionPixelSize(lineWidthIndex, dpToPx(lineWidthContext, this.defaultLineWidthDp));
        int textSizeIndex = R.styleable.CircleProgressBar_progress_text_size;
        Context textSizeContext = getContext();
        this.textSize = (float) typedArray.getDimensionPixelSize(textSizeIndex, dpToPx(textSizeContext, this.defaultTextSizeDp));
        int strokeWidthIndex = R.styleable.CircleProgressBar_progress_stroke_width;
        Context strokeWidthContext = getContext();
        this.strokeWidth = (float) typedArray.getDimensionPixelSize(strokeWidthIndex, dpToPx(strokeWidthContext, this.defaultStrokeWidthDp));
        // Start, end and text colours share one default, so an unstyled bar has equal start and
        // end colours and updateShader paints a plain colour.
        this.progressStartColor = typedArray.getColor(R.styleable.CircleProgressBar_progress_start_color, Color.parseColor(this.defaultProgressColor));
        this.progressEndColor = typedArray.getColor(R.styleable.CircleProgressBar_progress_end_color, Color.parseColor(this.defaultProgressColor));
        this.textColor = typedArray.getColor(R.styleable.CircleProgressBar_progress_text_color, Color.parseColor(this.defaultProgressColor));
        this.backgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_progress_background_color, Color.parseColor(this.defaultBackgroundColor));
        this.startDegree = typedArray.getInt(R.styleable.CircleProgressBar_progress_start_degree, this.defaultStartDegree);
        this.drawBackgroundOutsideProgress = typedArray.getBoolean(R.styleable.CircleProgressBar_drawBackgroundOutsideProgress, false);
        this.blurRadius = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_progress_blur_radius, 0);
        int blurStyleValue = typedArray.getInt(R.styleable.CircleProgressBar_progress_blur_style, 0);
        // Maps 1 to SOLID, 2 to OUTER, 3 to INNER, and anything else, including the default 0, to
        // NORMAL.
        this.blurStyle = blurStyleValue != 1 ? blurStyleValue != 2 ? blurStyleValue != 3 ? BlurMaskFilter.Blur.NORMAL : BlurMaskFilter.Blur.INNER : BlurMaskFilter.Blur.OUTER : BlurMaskFilter.Blur.SOLID;
        // Releases the TypedArray, so no attribute reads may follow.
        typedArray.recycle();
    }

    public final int getMax() {
        return this.max;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 11 dp at density 2.625
        // gives 28.875 + 0.5 = 29.375, so 29 px.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final void updateShader() {
        Shader progressShader = null;
        // Equal colours need no gradient; the else path clears the shader and paints the start
        // colour.
        if (this.progressStartColor != this.progressEndColor) {
            int shaderType = this.shader;
            if (shaderType == 0) {
                // Vertical gradient from the top to the bottom of progressRect. onSizeChanged
                // calls this before insetting progressRect, so the gradient spans the full padded
                // bounds.
                LinearGradient linearGradient = new LinearGradient(this.progressRect.left, this.progressRect.top, this.progressRect.left, this.progressRect.bottom, this.progressStartColor, this.progressEndColor, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                // Rotating 90 degrees about the centre moves the start colour from the top edge to
                // the right side; onDraw's startDegree rotation then turns it further.
                matrix.setRotate(this.gradientAngle, this.centerX, this.centerY);
                linearGradient.setLocalMatrix(matrix);
                progressShader = linearGradient;
            } else if (shaderType == 1) {
                progressShader = new RadialGradient(this.centerX, this.centerY, this.radius, this.progressStartColor, this.progressEndColor, Shader.TileMode.CLAMP);
            } else if (shaderType == 2) {
                // A negative offset of strokeWidth * 2 / pi / radius radians. For strokeWidth 10
                // and radius 100 that is 0.0637 rad, so the sweep turns back about 3.65 degrees.
                float degrees = (float) Math.toDegrees(((float) (this.strokeWidth / 3.141592653589793d * 2.0f / this.radius)) * -1.0d);
                // A butt-capped stroked arc gets no offset, so its sweep starts exactly at 0
                // degrees; ticks and filled sectors keep the offset.
                if (this.cap == Paint.Cap.BUTT && this.style == 2) {
                    degrees = 0.0f;
                }
                // The two colours run once around the full circle from the 0 degree direction,
                // where drawArc and the first tick also start.
                SweepGradient sweepGradient = new SweepGradient(this.centerX, this.centerY, new int[]{this.progressStartColor, this.progressEndColor}, new float[]{0.0f, 1.0f});
                Matrix sweepMatrix = new Matrix();
                sweepMatrix.setRotate(degrees, this.centerX, this.centerY);
                sweepGradient.setLocalMatrix(sweepMatrix);
                progressShader = sweepGradient;
            }
            // Any other shader value arrives here as null, so the paint loses its gradient and
            // keeps its last colour.
            this.progressPaint.setShader(progressShader);
            return;
        }
        this.progressPaint.setShader(null);
        this.progressPaint.setColor(this.progressStartColor);
    }

    public final void drawByStyle(Canvas canvas) {
        int currentStyle = this.style;
        if (currentStyle != 0) {
            if (currentStyle == 1) {
                drawArcFilled(canvas);
            } else if (currentStyle != 2) {
                drawTicks(canvas);
            } else {
                drawArcStroke(canvas);
            }
        } else {
            drawTicks(canvas);
        }
    }

    public final void drawTicks(Canvas canvas) {
        // Spaces lineCount ticks evenly over 2 pi; 45 ticks are 8 degrees apart.
        float angleStep = (float) (6.283185307179586d / ((double) this.lineCount));
        // Each tick runs inward from the outer radius by lineWidth, and its thickness is the
        // paints' stroke width.
        float innerRadius = this.radius - this.lineWidth;
        // The truncated share of ticks drawn in progress colour: progress 50 of max 100 with 45
        // ticks gives 22.5, so 22. Progress above max lights every tick, since the loop stops at
        // lineCount.
        int progressLines = (int) ((((float) this.progress) / ((float) this.max)) * ((float) this.lineCount));
        int count = this.lineCount;
        for (int index = 0; index < count; index++) {
            // Tick i lies at angle a = i * step. Because cos(-a) = cos a and sin carries a minus
            // sign, the point is centre + r(cos a, sin a), so ticks advance clockwise on screen
            // from 3 o'clock before canvas rotation.
            float startX = this.centerX + (((float) Math.cos((double) (index * -angleStep))) * innerRadius);
            float startY = this.centerY - (((float) Math.sin((double) (index * -angleStep))) * innerRadius);
            float endX = this.centerX + (((float) Math.cos((double) (index * -angleStep))) * this.radius);
            float endY = this.centerY - (((float) Math.sin((double) (index * -angleStep))) * this.radius);
            // When the flag is set, background ticks go only where no progress tick is drawn.
            // Otherwise a background tick goes under every position, and progress ticks paint over
            // it.
            if (this.drawBackgroundOutsideProgress) {
                if (index >= progressLines) {
                    canvas.drawLine(startX, startY, endX, endY, this.backgroundPaint);
                }
            } else {
                canvas.drawLine(startX, startY, endX, endY, this.backgroundPaint);
            }
            if (index < progressLines) {
                canvas.drawLine(startX, startY, endX, endY, this.progressPaint);
            }
        }
    }

    public final void drawCenterText(Canvas canvas) {
        ProgressFormatter formatter = this.progressFormatter;
        // A null formatter, or one that returns empty text, draws no text.
        if (formatter == null) {
            return;
        }
        CharSequence format = formatter.format(this.progress, this.max);
        if (!TextUtils.isEmpty(format)) {
            // Size and colour are applied on every draw, so the text setters need only invalidate.
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setColor(this.textColor);
            this.textPaint.getTextBounds(format.toString(), 0, format.length(), this.textBounds);
            float x = this.centerX;
            // Paint.Align.CENTER centres the text horizontally. The baseline drops by half the
            // measured text height, using integer division, to centre it vertically.
            float y = this.centerY + (this.textBounds.height() / 2);
            canvas.drawText(format, 0, format.length(), x, y, this.textPaint);
        }
    }

    public final void drawArcStroke(Canvas canvas) {
        if (this.drawBackgroundOutsideProgress) {
            float sweep = this.sweepAngle;
            // The angle progress reaches: progress 30 of max 100 gives 108 degrees, so the
            // background covers 108 to 360, a sweep of 252.
            float progressSweep = (((float) this.progress) * sweep) / ((float) this.max);
            canvas.drawArc(this.progressRect, progressSweep, sweep - progressSweep, false, this.backgroundPaint);
        } else {
            canvas.drawArc(this.progressRect, 0.0f, this.sweepAngle, false, this.backgroundPaint);
        }
         // Starts at 0 degrees, a direction startDegree has already rotated, and is drawn after
         // the background so it lies on top.
         canvas.drawArc(this.progressRect, 0.0f, (this.sweepAngle * ((float) this.progress)) / ((float) this.max), false, this.progressPaint);
    }

    public final void drawArcFilled(Canvas canvas) {
        if (this.drawBackgroundOutsideProgress) {
            float sweep = this.sweepAngle;
            float progressSweep = (((float) this.progress) * sweep) / ((float) this.max);
            // useCenter true closes each arc through the centre, giving pie sectors; with FILL
            // style they are solid wedges.
            canvas.drawArc(this.progressRect, progressSweep, sweep - progressSweep, true, this.backgroundPaint);
        } else {
            canvas.drawArc(this.progressRect, 0.0f, this.sweepAngle, true, this.backgroundPaint);
        }
         canvas.drawArc(this.progressRect, 0.0f, (this.sweepAngle * ((float) this.progress)) / ((float) this.max), true, this.progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF outerRect = this.bounds;
        // The padded content area that all geometry is derived from.
        outerRect.left = (float) getPaddingLeft();
        outerRect.top = (float) getPaddingTop();
        outerRect.right = (float) (w - getPaddingRight());
        outerRect.bottom = (float) (h - getPaddingBottom());
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        // Example: 200 by 120 with no padding gives centre (100, 60) and radius 60.
        this.radius = Math.min(this.bounds.width(), this.bounds.height()) / 2.0f;
        this.progressRect.set(this.bounds);
        // Runs between set and inset so the linear gradient spans the full bounds;
        // setProgressStrokeWidth repeats this order.
        updateShader();
        RectF innerRect = this.progressRect;
        // Half a stroke lies outside its path, so insetting by half the width keeps the whole
        // stroke inside bounds.
        innerRect.inset(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the progress drawing is rotated; restoring before the text keeps the text upright.
        canvas.save();
        canvas.rotate((float) this.startDegree, this.centerX, this.centerY);
        drawByStyle(canvas);
        canvas.restore();
        drawCenterText(canvas);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only progress is saved; max, colours and every other field are not part of the saved
        // state.
        savedState.setProgress(this.progress);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Casts without checking, so it expects the SavedState built by onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setProgress so the restored value also triggers a redraw.
        setProgress(savedState.getProgress());
    }

    public static final class SavedState extends BaseSavedState {
        public static final SavedStateCompanion COMPANION = new SavedStateCompanion(null);
        @SuppressLint({"ParcelCreator"})
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int progress;

        public static final class SavedStateCompanion {
            public SavedStateCompanion() {
            }

            public SavedStateCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

            public SavedState(Parcelable parcelable) {
                super(parcelable);
            }

            public final int getProgress() {
                return this.progress;
            }

            public final void setProgress(int progress) {
                this.progress = progress;
            }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass state; the Parcel constructor reads it back in the same
            // order.
            out.writeInt(this.progress);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            this.progress = parcel.readInt();
        }

        public SavedState(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
            this(parcel);
        }
    }

    public final void setDrawBackgroundOutsideProgress(boolean drawBackgroundOutsideProgress) {
        this.drawBackgroundOutsideProgress = drawBackgroundOutsideProgress;
        invalidate();
    }

    public final void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        updateBlurMask();
        invalidate();
    }

    public final void setBlurStyle(BlurMaskFilter.Blur blur) {
        this.blurStyle = blur;
        updateBlurMask();
        invalidate();
    }

    public final void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        invalidate();
    }

    public final void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public final void setMax(int max) {
        // Neither max nor progress is clamped; the ratios are recomputed on the next draw.
        this.max = max;
        invalidate();
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
        // The background paint is updated directly, since no shader depends on this colour.
        this.backgroundPaint.setColor(color);
        invalidate();
    }

    public final void setProgressEndColor(int color) {
        this.progressEndColor = color;
        // Before the first onSizeChanged, the gradient is built on a zero centre and radius;
        // onSizeChanged rebuilds it.
        updateShader();
        invalidate();
    }

    public final void setProgressFormatter(ProgressFormatter progressFormatter) {
        this.progressFormatter = progressFormatter;
        invalidate();
    }

    public final void setProgressStartColor(int color) {
        this.progressStartColor = color;
        updateShader();
        invalidate();
    }

    public final void setProgressStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Both paints take the new width directly. progressRect is then rebuilt from bounds in the
        // same set, shader, inset order as onSizeChanged, so the sweep offset uses the new width.
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.backgroundPaint.setStrokeWidth(strokeWidth);
        this.progressRect.set(this.bounds);
        updateShader();
        RectF rect = this.progressRect;
        rect.inset(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f);
        invalidate();
    }

    public final void setProgressTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public final void setProgressTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public final void setCap(Paint.Cap cap) {
        this.cap = cap;
        // Sets the cap on both paints, but the sweep offset that depends on the cap is recomputed
        // only when updateShader next runs.
        this.progressPaint.setStrokeCap(cap);
        this.backgroundPaint.setStrokeCap(cap);
        invalidate();
    }

    public final void setStyle(int style) {
        this.style = style;
        Paint paint = this.progressPaint;
        Paint.Style progressStyle = Paint.Style.STROKE;
        // Uses the same mapping as setupPaints: 1 fills both paints, and any other value strokes
        // them.
        if (style == 1) {
            progressStyle = Paint.Style.FILL;
        }
        paint.setStyle(progressStyle);
        Paint paint2 = this.backgroundPaint;
        Paint.Style backgroundStyle = Paint.Style.STROKE;
        if (this.style == 1) {
            backgroundStyle = Paint.Style.FILL;
        }
        paint2.setStyle(backgroundStyle);
        invalidate();
    }

    public final void setShader(int shader) {
        this.shader = shader;
        // The new kind takes effect at once; with equal start and end colours, updateShader
        // ignores it.
        updateShader();
        invalidate();
    }

    public static final class PercentFormatter implements ProgressFormatter {
        public static final PercentFormatterCompanion COMPANION = new PercentFormatterCompanion(null);

        public static final class PercentFormatterCompanion {
            public PercentFormatterCompanion() {
            }

            public PercentFormatterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        @Override
        public CharSequence format(int progress, int max) {
            // %% prints a literal percent sign after the number.
            String pattern = "%d%%";
            // Truncates to a whole percent: progress 2 of max 3 gives 66.67, shown as 66%.
            Object[] args = {Integer.valueOf((int) ((((float) progress) / ((float) max)) * 100.0f))};
            String format = String.format(pattern, Arrays.copyOf(args, args.length));
            return format;
        }
    }

    public interface ProgressFormatter {
        /**
         * Receives progress and max exactly as stored, without clamping.
         */
        CharSequence format(int progress, int max);
    }
}
