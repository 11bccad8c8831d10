/*
 * Holds one node of a course schedule, with chapter identity, ordering, live-room, material, lock
 * and progress fields, and can nest further nodes of the same type through childrenChapter to form
 * a tree. Every accessor directly reads or writes one field, with no validation or derived values.
 * Parent id, level, sort order and the children list therefore stay consistent only if callers set
 * them that way. Display flags such as expand, first item and last item sit beside the data fields
 * and change only through their setters.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so any List assigned to childrenChapter or
 * imageUrls must itself be serializable, or writing fails with NotSerializableException. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing
 * members stops older serialized instances from being read back.
 */
public final class ScheduleCourseInfo implements Serializable {
    private int chapterId;
    private String chapterName;
    private int chapterType;
    /**
     * Holds nested nodes of the same type and is null until set. Each child can hold its own
     * children, so walking the tree needs a recursive or stack-based pass with a null check at
     * every level.
     */
    private List<ScheduleCourseInfo> childrenChapter;
    /**
     * Boxed, so it stays null when never set, and unboxing it to a primitive float at that point
     * throws NullPointerException.
     */
    private Float effectiveCompleteRate;
    private String effectiveTime;
    private String goodsId;
    private List<String> imageUrls;
    /**
     * The only field with a non-default initializer, so a fresh node reads as expanded (true)
     * until setExpand(false) is called.
     */
    private boolean isExpand = true;
    /**
     * These is-prefixed fields are read through isFinish, isFirstItem and isLastItem and written
     * through setFinish, setFirstItem and setLastItem. Bean-style introspection therefore names
     * the properties finish, firstItem and lastItem while the fields keep the is prefix, so a
     * mapper working by field name and one working by accessors use different keys.
     */
    private boolean isFinish;
    private boolean isFirstItem;
    private boolean isLastItem;
    private int learnedRatio;
    private int level;
    private int livePlaybackDuration;
    private int liveRoomActualStartTime;
    private String liveRoomCoverUrl;
    private String liveRoomId;
    private int liveRoomStartTime;
    private int liveRoomStatus;
    private boolean locked;
    private String materialDes;
    private String materialId;
    private int materialSize;
    /**
     * Kept separately from the childrenChapter nesting. No code here sets it when a node is placed
     * in a parent's list, and level is not derived from tree depth either.
     */
    private int parentChapterId;
    private boolean playbackAble;
    private String punchTaskId;
    private int saleUserId;
    /**
     * Boxed like effectiveCompleteRate, so null means never set and must be checked before it is
     * compared with an int.
     */
    private Integer scheduleCompleteFlag;
    private int scheduleSort;
    private int sort;
    private String unlockTime;

    public final int getChapterId() {
        return chapterId;
    }

    public final String getChapterName() {
        return chapterName;
    }

    public final int getChapterType() {
        return chapterType;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this node's
     * children directly.
     */
    public final List<ScheduleCourseInfo> getChildrenChapter() {
        return childrenChapter;
    }

    public final Float getEffectiveCompleteRate() {
        return effectiveCompleteRate;
    }

    public final String getEffectiveTime() {
        return effectiveTime;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final List<String> getImageUrls() {
        return imageUrls;
    }

    public final int getLearnedRatio() {
        return learnedRatio;
    }

    public final int getLevel() {
        return level;
    }

    public final int getLivePlaybackDuration() {
        return livePlaybackDuration;
    }

    public final int getLiveRoomActualStartTime() {
        return liveRoomActualStartTime;
    }

    public final String getLiveRoomCoverUrl() {
        return liveRoomCoverUrl;
    }

    public final String getLiveRoomId() {
        return liveRoomId;
    }

    public final int getLiveRoomStartTime() {
        return liveRoomStartTime;
    }

    public final int getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public final boolean getLocked() {
        return locked;
    }

    public final String getMaterialDes() {
        return materialDes;
    }

    public final String getMaterialId() {
        return materialId;
    }

    public final int getMaterialSize() {
        return materialSize;
    }

    public final int getParentChapterId() {
        return parentChapterId;
    }

    public final boolean getPlaybackAble() {
        return playbackAble;
    }

    public final String getPunchTaskId() {
        return punchTaskId;
    }

    public final int getSaleUserId() {
        return saleUserId;
    }

    public final Integer getScheduleCompleteFlag() {
        return scheduleCompleteFlag;
    }

    public final int getScheduleSort() {
        return scheduleSort;
    }

    public final int getSort() {
        return sort;
    }

    public final String getUnlockTime() {
        return unlockTime;
    }

    public final boolean isExpand() {
        return isExpand;
    }

    public final boolean isFinish() {
        return isFinish;
    }

    public final boolean isFirstItem() {
        return isFirstItem;
    }

    public final boolean isLastItem() {
        return isLastItem;
    }

    public final void setChapterId(final int value) {
        this.chapterId = value;
    }

    public final void setChapterName(final String value) {
        this.chapterName = value;
    }

    public final void setChapterType(final int value) {
        this.chapterType = value;
    }

    /**
     * Stores the given reference without copying it. Later changes to the caller's list show
     * through getChildrenChapter, and passing null clears the children.
     */
    public final void setChildrenChapter(final List<ScheduleCourseInfo> value) {
        this.childrenChapter = value;
    }

    public final void setEffectiveCompleteRate(final Float value) {
        this.effectiveCompleteRate = value;
    }

    public final void setEffectiveTime(final String value) {
        this.effectiveTime = value;
    }

    public final void setExpand(final boolean value) {
        this.isExpand = value;
    }

    public final void setFinish(final boolean value) {
        this.isFinish = value;
    }

    public final void setFirstItem(final boolean value) {
        this.isFirstItem = value;
    }

    public final void setGoodsId(final String value) {
        this.goodsId = value;
    }

    public final void setImageUrls(final List<String> value) {
        this.imageUrls = value;
    }

    public final void setLastItem(final boolean value) {
        this.isLastItem = value;
    }

    public final void setLearnedRatio(final int value) {
        this.learnedRatio = value;
    }

    public final void setLevel(final int value) {
        this.level = value;
    }

    public final void setLivePlaybackDuration(final int value) {
        this.livePlaybackDuration = value;
    }

    public final void setLiveRoomActualStartTime(final int value) {
        this.liveRoomActualStartTime = value;
    }

    public final void setLiveRoomCoverUrl(final String value) {
        this.liveRoomCoverUrl = value;
    }

    public final void setLiveRoomId(final String value) {
        this.liveRoomId = value;
    }

    public final void setLiveRoomStartTime(final int value) {
        this.liveRoomStartTime = value;
    }

    public final void setLiveRoomStatus(final int value) {
        this.liveRoomStatus = value;
    }

    public final void setLocked(final boolean value) {
        this.locked = value;
    }

    public final void setMaterialDes(final String value) {
        this.materialDes = value;
    }

    public final void setMaterialId(final String value) {
        this.materialId = value;
    }

    public final void setMaterialSize(final int value) {
        this.materialSize = value;
    }

    public final void setParentChapterId(final int value) {
        this.parentChapterId = value;
    }

    public final void setPlaybackAble(final boolean value) {
        this.playbackAble = value;
    }

    public final void setPunchTaskId(final String value) {
        this.punchTaskId = value;
    }

    public final void setSaleUserId(final int value) {
        this.saleUserId = value;
    }

    public final void setScheduleCompleteFlag(final Integer value) {
        this.scheduleCompleteFlag = value;
    }

    public final void setScheduleSort(final int value) {
        this.scheduleSort = value;
    }

    public final void setSort(final int value) {
        this.sort = value;
    }

    public final void setUnlockTime(final String value) {
        this.unlockTime = value;
    }
}
