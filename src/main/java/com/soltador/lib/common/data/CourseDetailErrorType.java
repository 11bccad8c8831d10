/*
 * Constant holder for two course detail error codes, course not found and course taken off
 * shelves.
 */
package com.soltador.lib.common.data;

public final class CourseDetailErrorType {
    public static final CourseDetailErrorType INSTANCE = new CourseDetailErrorType();
    public static final int TYPE_COURSE_404 = 1;
    public static final int TYPE_COURSE_OFF_SHELVES = 2;

    private CourseDetailErrorType() {
    }
}
