/*
 * Base for fragment-hosted dialogs. Subclasses supply a layout id and may override three empty
 * hooks. Android calls onCreate, onCreateView and onViewCreated in that order. So the theme is set
 * first, then the layout is inflated and passed to setupView, and then the dialog window goes
 * through setupWindow and setupLayoutParams. Both show and dismiss tolerate state loss, so calling
 * them after the host has saved its state does not throw.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbsDialogFragment extends DialogFragment {
    public Context context;
    public View rootView;
    /**
     * Integer-keyed view map kept in insertion order; clearViews empties it when the view is
     * destroyed.
     */
    public Map<Integer, View> views = new LinkedHashMap();
    public final String TAG = "AbsDialogFragment";

    public void clearViews() {
        this.views.clear();
    }

    public abstract int getLayoutId();

    @Override
    public void dismiss() {
        // Skips the state-loss check, so dismissing after the host has saved its state does not
        // throw.
        super.dismissAllowingStateLoss();
    }

    public final String getTAG() {
        return this.TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // Style 0 is the normal dialog style, combined with the title-less base theme.
        setStyle(0, R.style.BaseNoTitleDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container);
        setupView(this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        if (getView() instanceof ViewGroup) {
            View view = getView();
            ((ViewGroup) view).removeAllViews();
        }
        super.onDestroyView();
        clearViews();
    }

    public void setupLayoutParams(WindowManager.LayoutParams layoutParams) {
    }

    public void setupView(View view) {
    }

    public void setupWindow(Window window) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // When the fragment is used without a dialog, window and layoutParams stay null and both
        // hooks receive null, so overrides must check for it.
        WindowManager.LayoutParams layoutParams = null;
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }
        setupWindow(window);
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        setupLayoutParams(layoutParams);
        if (window != null) {
            window.setAttributes(layoutParams);
        }
    }

    // Adds the dialog only if no fragment with this tag is present yet
    @Override
    public void show(FragmentManager manager, String tag) {
        // Runs queued transactions first, so an add committed moments ago under the same tag is
        // found. This stops two quick calls from stacking two copies of the dialog.
        manager.executePendingTransactions();
        if (manager.findFragmentByTag(tag) == null) {
            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.add(this, tag);
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
