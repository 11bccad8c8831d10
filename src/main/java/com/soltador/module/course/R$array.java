/*
 * Holds four int constants for array entries, and the final class with a private constructor
 * leaves static access as its only use.
 */
package com.soltador.module.course;

public final class R$array {
    public static final int course_feedback_types = 2130903041;
    public static final int course_types = 2130903042;
    public static final int course_video_detail_hw_tab_titles = 2130903043;
    public static final int course_video_detail_tab_titles = 2130903044;

    private R$array() {
    }
}
