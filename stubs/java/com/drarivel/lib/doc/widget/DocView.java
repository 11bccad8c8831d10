/**
 * Stand-in for the document viewer library (renamed package, not served): it renders no office or
 * PDF pages; it shows the name and address of the file it was asked to load.
 */
package com.drarivel.lib.doc.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DocView extends FrameLayout {

    private final TextView label;
    private String url;
    private int type;

    public DocView(Context context) {
        this(context, null);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the file at url; type says where it comes from (the app passes 1 for an online file). */
    public void loadFile(Activity activity, String url, int type) {
        this.url = url;
        this.type = type;
        String name = url != null ? Uri.parse(url).getLastPathSegment() : null;
        label.setText(url == null ? "" : (name != null ? name : url) + "\n" + url);
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
