/*
 * Shows a preview image with a time label, and show and hide switch its visibility. Every
 * constructor calls initViews, which inflates the layout into this view and then binds the two
 * child views that the setters write to.
 */
package com.soltador.video.view.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soltador.lib.player.R;

public class ThumbnailView extends LinearLayout {

    /**
     * Both fields stay null until bindViews runs, so setTime and setThumbnailPicture rely on a
     * constructor having finished.
     */
    public TextView positionView;
    public ImageView thumbnailView;

    public void show() {

        setVisibility(View.VISIBLE);
    }

    public void hide() {

        setVisibility(View.GONE);
    }

    public ImageView getThumbnailImageView() {
        return thumbnailView;
    }

    public void setThumbnailPicture(Bitmap thumbnail) {

        thumbnailView.setImageBitmap(thumbnail);
    }

    public void setTime(String time) {

        positionView.setText(time);
    }

    public ThumbnailView(Context context) {
        super(context);

        initViews();
    }

    public ThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_view_thumbnail, this, true);

        bindViews();
    }

    public final void bindViews() {

        // The casts throw if the layout gives these ids other view types, and findViewById only
        // finds them after the inflate in initViews has attached the layout.
        positionView = (TextView) findViewById(R.id.tv_position);
        thumbnailView = (ImageView) findViewById(R.id.iv_thumbnail);
    }
}
