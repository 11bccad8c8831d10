/*
 * Holds int codes for offline course list rows: a course, a banner and three kinds of title; the
 * private constructor leaves INSTANCE as the only object.
 */
package com.soltador.module.home.data;

/**
 * 课程类型
 */
public final class OfflineCourseType {
  public static final OfflineCourseType INSTANCE = new OfflineCourseType();
  public static final int TYPE_COURSE = 7;
  public static final int TYPE_BANNER = 3;
  public static final int TYPE_TITLE_ONE_2_ONE = 5;
  public static final int TYPE_TITLE_PUBLIC = 4;
  public static final int TYPE_TITLE_LANDING = 6;

  private OfflineCourseType() {
  }
}
