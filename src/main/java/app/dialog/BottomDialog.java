/*
 * Full-width dialog anchored to the bottom of the screen with a slide-in animation; subclasses add
 * only layout and content.
 */
package app.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;

import app.util.ScreenUtil;

public abstract class BottomDialog extends BaseDialog {
    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // Subclasses that call super get this full width and can then set height or width
            // themselves.
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
        }
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.BottomDialogAnimShow;
        }
    }

    @Override
    public void configureWindow(Window window) {
        // 80 is Gravity.BOTTOM.
        window.setGravity(80);
    }
}
