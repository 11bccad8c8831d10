/**
 * Stand-in for the Aliyun VOD player SDK (not served): the player the factory hands out; it also
 * takes a VidAuth source.
 */
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends UrlPlayer {

    enum Status { Valid }

    interface OnVerifyTimeExpireCallback {
        Status onVerifySts(StsInfo stsInfo);

        Status onVerifyAuth(VidAuth vidAuth);
    }

    void setDataSource(VidAuth source);

    void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback callback);
}
