/*
 * Serializable IM login values: SDK app id, user id and user signature.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveImAccountInfo implements java.io.Serializable {
    private int sdkAppId;

    /** The user's IM login in the room. */
    private String userId;
    /**
     * userSig, like userId, has no setter here, so it stays null unless field-level
     * deserialization fills it.
     */
    private String userSig;

    public final String getUserId() {
        return userId;
    }

    public final String getUserSig() {
        return userSig;
    }

    public final int getSdkAppId() {
        return sdkAppId;
    }

    public final void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
