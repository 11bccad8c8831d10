/*
 * Holds int ids for this package's layout resources: activity and fragment layouts plus several
 * rv_ cell layouts.
 */
package com.soltador.module.study.center;

/**
 * Layout resource ids for this module. activity_study_center is the content layout of
 * CytaLiaActivity.
 */
public final class R$layout {
    public static final int activity_purchased_course = 2131492957;

    /**
     * CytaLiaActivity returns the common library's R.layout.activity_study_center from
     * getContentLayoutId, not this constant.
     */
    public static final int activity_study_center = 2131492971;

    public static final int fragment_purchased_course = 2131493083;

    public static final int fragment_study_center = 2131493086;

    public static final int purchased_course_label = 2131493212;

    public static final int rv_bought_course_cell = 2131493224;

    public static final int rv_purchased_course_bottom_cell = 2131493334;

    public static final int rv_purchased_course_cell = 2131493335;

    public static final int rv_study_center_recommend_cell = 2131493355;

    public static final int rv_watch_history_cell = 2131493370;

    private R$layout() {
    }
}
