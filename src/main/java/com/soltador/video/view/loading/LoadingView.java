/*
 * Wraps the loading layout in a FrameLayout. Both constructors end in the three-argument one,
 * which inflates the layout and attaches it as this view's child.
 */
package com.soltador.video.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.soltador.lib.player.R;

public final class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.player_view_loading, this, true);
    }
}
