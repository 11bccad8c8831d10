/*
 * Each callback receives the control that was tapped, typed as ImageView for icon controls such as
 * back, share and next and as TextView for text controls such as buy, retry and speed, so a host
 * can change that view directly.
 */
package listener;

import android.widget.ImageView;
import android.widget.TextView;

/** Clicks on the player's controls (PlayCtrlView). Hosts override what they use. */
public interface PlayViewListener {

    default void onBackClick(ImageView v) {
    }

    default void onPictureInPictureClick(ImageView v) {
    }

    default void onShareClick(ImageView v) {
    }

    default void onFullScreenClick(ImageView v) {
    }

    default void onBuyClick(TextView v) {
    }

    default void onNextClick(ImageView v) {
    }

    default void onRetryClick(TextView v) {
    }

    default void onTitleClick(TextView v) {
    }

    default void onPracticeClick(TextView v) {
    }

    default void onPlayListClick(ImageView v) {
    }

    default void onSpeedClick(TextView v) {
    }

    default void onOutlineClick(ImageView v) {
    }

    default void onTextClick(TextView v) {
    }
}
