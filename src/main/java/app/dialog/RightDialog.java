/*
 * Full-width dialog anchored to the right edge with a slide-in animation; subclasses such as
 * OutlineSelectDialog narrow the width after calling super.
 */
package app.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;

import app.util.ScreenUtil;

public abstract class RightDialog extends BaseDialog {
    public RightDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // At full width the right gravity has no visible effect until a subclass narrows the
            // window.
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
        }
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.RightDialogAnimShow;
        }
    }

    @Override
    public void configureWindow(Window window) {
        // 5 is Gravity.RIGHT.
        window.setGravity(5);
    }
}
