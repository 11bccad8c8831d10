/*
 * Returns a color resource id picked at random from a list whose only entry is transparent.
 */
package app.util;

import com.soltador.lib.common.R;

import java.util.Random;

public final class TransparentColorPicker {

    public static final TransparentColorPicker INSTANCE = new TransparentColorPicker();

    public TransparentColorPicker() {
    }

    public static int pickRandomTransparentColor() {
        int[] colors = new int[]{R.color.transparent};
        Random random = new Random();
        // nextInt(1) always returns 0, so the result is always R.color.transparent.
        int randomIndex = random.nextInt(1);
        return colors[randomIndex];
    }
}
