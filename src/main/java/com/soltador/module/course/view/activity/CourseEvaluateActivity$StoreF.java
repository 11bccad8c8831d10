/*
 * Returns the ViewModelStore of the activity given to it. CourseEvaluateActivity hands it to the
 * ViewModelLazy for CommentViewModel, so that view model is kept in the activity's own store and
 * is created on first use.
 */
package com.soltador.module.course.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CourseEvaluateActivity$StoreF extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public CourseEvaluateActivity$StoreF(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
