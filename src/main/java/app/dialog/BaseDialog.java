/*
 * Base for plain dialogs. Every subclass gets the title-less theme, and onCreate sets the layout
 * before letting the subclass set window gravity, then size and animation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;

import java.util.Objects;

public abstract class BaseDialog extends Dialog {
    public abstract void adjustLayoutParams(WindowManager.LayoutParams layoutParams);

    public abstract void configureWindow(Window window);

    public abstract int getLayoutId();

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseNoTitleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        // Throws NullPointerException if the dialog has no window, before any hook runs.
        Objects.requireNonNull(window);
        configureWindow(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        adjustLayoutParams(layoutParams);
        // Writing the edited attributes back is what applies the new size and animation to the
        // window.
        window.setAttributes(layoutParams);
    }
}
