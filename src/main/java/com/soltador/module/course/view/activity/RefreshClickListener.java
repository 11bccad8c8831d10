/*
 * Retry tap for the loading helper's error view: it re-posts the activity's current goods id, so
 * the goodsId observer fetches goods detail and recommendations again.
 */
package com.soltador.module.course.view.activity;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RefreshClickListener extends Lambda implements Function1 {

    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        // The value is unchanged, but posting still notifies observers, which is what triggers the
        // reload.
        activity.getCourseDetailViewModel().getGoodsId().postValue((String) activity.getCourseDetailViewModel().getGoodsId().getValue());
    }

    public final CourseGraphicDetailsActivity activity;

    public RefreshClickListener(CourseGraphicDetailsActivity activity) {
        // Arity one matches Function1's single View argument.
        super(1);
        this.activity = activity;
    }
}
