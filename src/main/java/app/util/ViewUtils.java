package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();

    public final View inflateLayout(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, null);
        return view;
    }

    public final void makeInvisible(View view) {
        // 4 is INVISIBLE: hidden but still takes layout space.
        view.setVisibility(4);
    }

    public final void hide(View view) {
        // 8 is GONE: hidden and takes no layout space.
        view.setVisibility(8);
    }

    public final void show(View view) {
        view.setVisibility(0);
    }

    public final Bitmap toBitmap(View view) {
        // Mode 0 is UNSPECIFIED, so the view takes its own content size. Layout must run before
        // draw, and createBitmap throws if that size comes out zero.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
