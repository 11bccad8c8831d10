/*
 * Holds the settings of a Material linear progress indicator read from XML attributes: the
 * indeterminate animation type and the direction, from which isReversed is derived. The
 * constructors chain down to the four-argument one, which passes the style arguments to the base
 * class. It then reads the two linear-only attributes, recycles the array and validates the
 * combination.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearIndicatorSpec extends ProgressIndicatorBase {
    public int indeterminateAnimationType;
    public int indicatorDirection;
    public boolean isReversed;

    public LinearIndicatorSpec(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // The shorter constructors supply linearProgressIndicatorStyle and then
        // LinearProgressIndicator.DEF_STYLE_RES as the default style arguments.
        this(context, attributeSet, R.attr.linearProgressIndicatorStyle);
    }

    public LinearIndicatorSpec(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, LinearProgressIndicator.DEF_STYLE_RES);
    }

    public LinearIndicatorSpec(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.LinearProgressIndicator, R.attr.linearProgressIndicatorStyle, LinearProgressIndicator.DEF_STYLE_RES);
        // Unset attributes default to animation type 1 and direction 0.
        this.indeterminateAnimationType = typedArray.getInt(R.styleable.LinearProgressIndicator_indeterminateAnimationType, 1);
        this.indicatorDirection = typedArray.getInt(R.styleable.LinearProgressIndicator_indicatorDirectionLinear, 0);
        // The TypedArray is recycled only after both reads, since it cannot be read once recycled.
        typedArray.recycle();
        // Validation runs after the reads, so it checks the values from XML. It can throw before
        // isReversed is set.
        validateSpec();
        // Only direction 1 reverses; direction 0 and any other value do not.
        this.isReversed = this.indicatorDirection == 1;
    }

    @Override
    public void validateSpec() {
        // Only animation type 0 is restricted. It needs a track corner radius of 0 or less and at
        // least three indicator colors, or an IllegalArgumentException stops construction. For
        // example, two colors pass when the type is 1.
        if (this.indeterminateAnimationType == 0) {
            if (this.trackCornerRadius > 0) {
                throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
            }
            if (this.indicatorColors.length < 3) {
                throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
            }
        }
    }
}
