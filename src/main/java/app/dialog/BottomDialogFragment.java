/*
 * Fragment version of the bottom sheet. It uses the base class's window hooks to pin the window to
 * the bottom with the slide animation.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BottomDialogFragment extends AbsDialogFragment {

    public Map<Integer, View> views2 = new LinkedHashMap();

    @Override
    public void clearViews() {
        // The base onDestroyView also calls this override, so views2 is emptied there and again in
        // this class's onDestroyView.
        this.views2.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.setupLayoutParams(layoutParams);
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.BottomDialogAnimShow;
        }
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        if (window != null) {
            // 80 is Gravity.BOTTOM; this is skipped when the fragment has no dialog window.
            window.setGravity(80);
        }
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
