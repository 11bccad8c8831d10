/*
 * Static view helpers: inflating a layout without a parent, switching visibility, drawing a view
 * into a bitmap, detaching a view from its parent, and turning off a WebView's cache. The alias
 * methods at the end only forward to these.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();
    public static final ViewUtils Companion = INSTANCE;

    public static View inflateLayout(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout's root layout params are not applied; the caller sets them
        // when adding the view.
        View view = inflater.inflate(layoutId, null);
        return view;
    }

    public static void makeInvisible(View view) {
        view.setVisibility(4);
    }

    public static void hide(View view) {
        view.setVisibility(8);
    }

    public static void show(View view) {
        view.setVisibility(0);
    }

    public static Bitmap toBitmap(View view) {
        // Measures with size 0 and mode 0 on both axes, then lays the view out at the measured
        // size so draw has bounds; a view measuring zero width or height makes createBitmap throw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static void removeSelfFromParent(View view) {
        // Only a ViewGroup parent is detached from; with no parent, nothing happens.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void settingNoCacheWebView(WebView webView) {
        // Only the cache mode changes; other settings stay as they are.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    // The names callers use
    public static void gone(View view) { hide(view); }
    public static void hideView(View view) { hide(view); }
    public static void visible(View view) { show(view); }
    public static void showView(View view) { show(view); }
    public static void invisible(View view) { makeInvisible(view); }
    public static void setInvisible(View view) { makeInvisible(view); }
    public static View inflate(Context context, int layoutId) { return inflateLayout(context, layoutId); }
}
