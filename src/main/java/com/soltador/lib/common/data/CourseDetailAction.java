/*
 * Seven distinct int codes, 0 through 6, naming how a course detail click is routed; callers
 * compare a value against these constants.
 */
package com.soltador.lib.common.data;

/**
 * @desc：课程详情点击跳转方式
 */
public final class CourseDetailAction {
    /**
     * One shared instance; the private constructor below stops any other from being created.
     */
    public final static CourseDetailAction INSTANCE = new CourseDetailAction();
    private CourseDetailAction() {}
    public final static int GRAPHIC = 0; // 图文
    public final static int TRY_PLAY = 1; // 视频试听
    public final static int ONLINE = 2; // 在线直播
    public final static int ONLINE_PLAY = 3; // 在线直播回放
    public final static int OFFLINE = 4; // 线下
    public final static int OFFLINE_UN_PLAY = 5; // 线下未开始
    public final static int OFFLINE_PLAY = 6; // 线下已开始
}
