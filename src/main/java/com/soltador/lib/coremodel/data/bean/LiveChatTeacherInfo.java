/*
 * Mutable per-member record for a live chat list: member identity and picture, activity counters
 * (listen duration, speech times, goods clicks, coupons received, unread count), and status flags.
 * The class only stores values; it never increments counters or links flags, so every change comes
 * from a setter call. Unset int fields read as 0, booleans as false and strings as null.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveChatTeacherInfo {
    private int colorMark;

    /**
     * The counters are plain ints with no bounds check, so negative values are accepted, and a sum
     * a caller builds from them can wrap past Integer.MAX_VALUE.
     */
    private int goodsClickNum;

    private boolean isAmuse;

    /**
     * isBlackList and isShutUp are separate flags; setting one neither sets nor clears the other.
     */
    private boolean isBlackList;

    private boolean isOnline;

    private boolean isShutUp;

    /**
     * listenDuration has no unit in this class; it stores whatever number the caller supplies.
     */
    private int listenDuration;

    private String memberId;

    private String memberName;

    private String memberPic;

    private int memberType;

    private int receiveCouponNum;

    private int speechTimes;

    private String teacherLiveRoomAlias;

    /**
     * traineeRemark and teacherLiveRoomAlias are free text stored as given, with null meaning
     * never set.
     */
    private String traineeRemark;

    /**
     * unreadCount is never reset here; it changes only when a caller passes a new value to
     * setUnreadCount.
     */
    private int unreadCount;

    public final int getColorMark() {
        return colorMark;
    }

    public final int getGoodsClickNum() {
        return goodsClickNum;
    }

    public final int getListenDuration() {
        return listenDuration;
    }

    public final String getMemberId() {
        return memberId;
    }

    public final String getMemberName() {
        return memberName;
    }

    public final String getMemberPic() {
        return memberPic;
    }

    public final int getMemberType() {
        return memberType;
    }

    public final int getReceiveCouponNum() {
        return receiveCouponNum;
    }

    public final int getSpeechTimes() {
        return speechTimes;
    }

    public final String getTeacherLiveRoomAlias() {
        return teacherLiveRoomAlias;
    }

    public final String getTraineeRemark() {
        return traineeRemark;
    }

    public final int getUnreadCount() {
        return unreadCount;
    }

    public final boolean isAmuse() {
        return isAmuse;
    }

    public final boolean isBlackList() {
        return isBlackList;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final boolean isShutUp() {
        return isShutUp;
    }

    public final void setAmuse(boolean isAmuse) {
        this.isAmuse = isAmuse;
    }

    public final void setBlackList(boolean isBlackList) {
        this.isBlackList = isBlackList;
    }

    public final void setColorMark(int colorMark) {
        this.colorMark = colorMark;
    }

    public final void setGoodsClickNum(int goodsClickNum) {
        this.goodsClickNum = goodsClickNum;
    }

    public final void setListenDuration(int listenDuration) {
        this.listenDuration = listenDuration;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public final void setMemberPic(String memberPic) {
        this.memberPic = memberPic;
    }

    public final void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setReceiveCouponNum(int receiveCouponNum) {
        this.receiveCouponNum = receiveCouponNum;
    }

    public final void setShutUp(boolean isShutUp) {
        this.isShutUp = isShutUp;
    }

    public final void setSpeechTimes(int speechTimes) {
        this.speechTimes = speechTimes;
    }

    public final void setTeacherLiveRoomAlias(String teacherLiveRoomAlias) {
        this.teacherLiveRoomAlias = teacherLiveRoomAlias;
    }

    public final void setTraineeRemark(String traineeRemark) {
        this.traineeRemark = traineeRemark;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
