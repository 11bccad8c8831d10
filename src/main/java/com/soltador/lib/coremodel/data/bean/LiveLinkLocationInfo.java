/*
 * Mutable layout settings for one live room: a room id, landscape and vertical screen mode codes,
 * and the main-screen text. The mode codes are ints that default to 0 and accept any value; the
 * class maps none of them to a layout.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveLinkLocationInfo {
    private int landscapeModel;

    private String liveRoomId;

    /**
     * mainScreenCharacters is stored as given and is null when unset.
     */
    private String mainScreenCharacters;

    private int verticalScreenModel;

    public final int getLandscapeModel() {
        return landscapeModel;
    }

    public final String getLiveRoomId() {
        return liveRoomId;
    }

    public final String getMainScreenCharacters() {
        return mainScreenCharacters;
    }

    public final int getVerticalScreenModel() {
        return verticalScreenModel;
    }

    public final void setLandscapeModel(int landscapeModel) {
        this.landscapeModel = landscapeModel;
    }

    public final void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setMainScreenCharacters(String mainScreenCharacters) {
        this.mainScreenCharacters = mainScreenCharacters;
    }

    public final void setVerticalScreenModel(int verticalScreenModel) {
        this.verticalScreenModel = verticalScreenModel;
    }
}
