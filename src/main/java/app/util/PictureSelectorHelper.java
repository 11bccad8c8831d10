/*
 * Opens the PictureSelector gallery with one fixed configuration. createPictureSelector makes a
 * picker bound to a fragment or an activity, then openPictureGallery chains the options and starts
 * it with forResult(188), so the chosen media comes back to the host's result callback under that
 * request code. openImagePicker joins the two steps for activities.
 */
package app.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.soltador.lib.common.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import app.event.GlideImageEngine;

public final class PictureSelectorHelper {
    public static final PictureSelectorHelper INSTANCE = new PictureSelectorHelper();

    public final void openPictureGallery(PictureSelector selector, boolean showCamera, boolean videoOnly, boolean imageOnly, boolean cropEnabled, boolean fixAspectRatio, int maxSelectNum) {
        if (selector == null) return;
        // videoOnly picks video media, otherwise images; there is no mixed mode.
        PictureSelectionModel selectionModel = selector.openGallery(videoOnly ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
        // selectionMode is 1 when imageOnly, else 2; the crop ratio is 1:1 when fixAspectRatio,
        // else 0:0. Video length is bounded to 2 to 15 seconds.
        selectionModel.theme(R.style.picture_default_style)
                .loadImageEngine(GlideImageEngine.companion.getInstance())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(imageOnly ? 1 : 2)
                .previewImage(true)
                .isCamera(showCamera)
                .isZoomAnim(true)
                .enableCrop(cropEnabled)
                .withAspectRatio(fixAspectRatio ? 1 : 0, fixAspectRatio ? 1 : 0)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .compress(true)
                .minimumCompressSize(800)
                .compressQuality(80)
                .synOrAsy(true)
                .videoMinSecond(2)
                .videoMaxSecond(15)
                .forResult(188);
    }

    public final PictureSelector createPictureSelector(Activity activity, Fragment fragment) {
        // A fragment wins over an activity; with both null the result is null, which
        // openPictureGallery treats as a no-op.
        PictureSelector selector = activity != null ? PictureSelector.create(activity) : null;
        return fragment != null ? PictureSelector.create(fragment) : selector;
    }

    public final void openImagePicker(Activity activity, boolean showCamera, boolean videoOnly, boolean cropEnabled, boolean fixAspectRatio, int maxSelectNum) {
        PictureSelector selector = createPictureSelector(activity, null);
        // maxSelectNum 1 turns on imageOnly (selectionMode 1) and passes 2 as the limit;
        // maxSelectNum 9 keeps mode 2 with a limit of 9.
        boolean imageOnly = maxSelectNum == 1;
        openPictureGallery(selector, showCamera, videoOnly, imageOnly, cropEnabled, fixAspectRatio, imageOnly ? 2 : maxSelectNum);
    }
}
