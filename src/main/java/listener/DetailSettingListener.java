package listener;

/** Taps on the items of the player's settings sheet (DetailSettingDialog). */
public interface DetailSettingListener {
    void onSpeedClick();

    void onQualityClick();

    void onCastClick();

    void onFullscreenClick();

    void onBackgroundPlayChanged();

    void onPictureInPictureClick();

    void onSettingsClick();

    void onDownloadClick();

    void onShareFriendClick();

    void onShareFriendCircleClick();

    void onShareCopyLinkClick();
}
