/*
 * Paints soft shadows for rounded shapes: radial gradients for corners and linear gradients for
 * straight edges. All three stops come from one base color set through setBaseColor. Each call
 * fills shared static color and position arrays, builds a new shader and restores the canvas
 * afterwards. Callers pass rects that these methods resize in place.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer {
  /**
   * These static arrays are shared by every instance and refilled on each draw call before a
   * gradient is built from them.
   */
  public static final int[] edgeColors = new int[3];
  public static final float[] edgePositions = new float[] {0f, .5f, 1f};
  public static final int[] cornerColors = new int[4];
  public static final float[] cornerPositions = new float[] {0f, 0f, .5f, 1f};

  /**
   * Reused wedge path for outside-corner clipping. It is rewound before each use.
   */
  public final Path path = new Path();
  public Paint clipPaint = new Paint();

  public int startColor;
  public int midColor;
  public int endColor;
  @NonNull
  public final Paint fillPaint = new Paint();
  @NonNull
  public final Paint cornerPaint;
  @NonNull
  public final Paint edgePaint;

  /**
   * Creates a shadow drawer with the default color
   */
  public ShadowDrawer() {
    this(Color.BLACK);
  }

  /**
   * Creates a shadow drawer with the given base color
   */
  public ShadowDrawer(int baseColor) {
    setBaseColor(baseColor);

    clipPaint.setColor(Color.TRANSPARENT);

    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);

    edgePaint = new Paint(cornerPaint);
  }

  public void drawCornerShadow(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF cornerRect, int cornerRadius,
                        float startAngle, float sweepAngle) {
    // A negative sweep selects the inside variant, which reverses the color order and skips
    // clipping.
    boolean drawInsideRectArea = sweepAngle < 0;
    Path p = path;
    if (drawInsideRectArea) {
      cornerColors[0] = 0;
      cornerColors[1] = endColor;
      cornerColors[2] = midColor;
      cornerColors[3] = startColor;
    } else {
      // draw outside rect area
      p.rewind();
      p.moveTo(cornerRect.centerX(), cornerRect.centerY());
      p.arcTo(cornerRect, startAngle, sweepAngle);
      p.close();

      float offsetX = -cornerRadius;
      float offsetY = -cornerRadius;

      // The negative inset grows the rect by cornerRadius on every side, so the gradient reaches
      // beyond the shape's corner.
      cornerRect.inset(offsetX, offsetY);

      cornerColors[0] = 0;
      cornerColors[1] = startColor;
      cornerColors[2] = midColor;
      cornerColors[3] = endColor;
    }

    float radius = cornerRect.width() / 2f;
    if (radius <= 0) {
      return;
    }

    // For a 20-wide corner rect and radius 10, the inset gives width 40 and radius 20.
    // Interpolation is then 0.5 and the stops become 0, 0.5, 0.75, 1, so nothing is drawn inside
    // the shape's own curve.
    float interpolation = 1 - (cornerRadius / radius);

    cornerPositions[1] = interpolation;
    cornerPositions[2] = interpolation + ((1 - interpolation) / 2);

    RadialGradient gradient = new RadialGradient(cornerRect.centerX(), cornerRect.centerY(), radius, cornerColors, cornerPositions, Shader.TileMode.CLAMP);
    cornerPaint.setShader(gradient);

    canvas.save();
    canvas.concat(matrix);
    // Scaling y by height over width stretches the circular gradient into an ellipse for
    // non-square corners.
    canvas.scale(1f, cornerRect.height() / cornerRect.width());
    // draw outside rect area
    if (!drawInsideRectArea) {
      // Clipping out the wedge path keeps the shadow from being drawn under the shape itself.
      canvas.clipPath(p, Region.Op.DIFFERENCE);
      canvas.drawPath(p, clipPaint);
    }
    canvas.drawArc(cornerRect, startAngle, sweepAngle, true, cornerPaint);
    canvas.restore();
  }

  public void drawEdgeShadow(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int cornerRadius) {
    // Together with the offset below, this moves the top up by cornerRadius and leaves the bottom
    // unchanged.
    bounds.bottom += cornerRadius;
    bounds.offset(0, -cornerRadius);

    edgeColors[0] = endColor;
    edgeColors[1] = midColor;
    edgeColors[2] = startColor;

    // The gradient runs vertically from transparent at the top to the strongest shadow color at
    // the bottom.
    LinearGradient gradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, edgeColors, edgePositions, Shader.TileMode.CLAMP);

    edgePaint.setShader(gradient);
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, edgePaint);
    canvas.restore();
  }

  @NonNull
  public Paint getFillPaint() {
    return fillPaint;
  }

  /**
   * 设置阴影颜色
   */
  public void setBaseColor(int baseColor) {
    // The stop alphas are 0x44, 0x14 and 0. The fill paint uses the strongest of these.
    startColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
    midColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
    endColor = ColorUtils.setAlphaComponent(baseColor, 0x0);

    fillPaint.setColor(startColor);
  }
}
