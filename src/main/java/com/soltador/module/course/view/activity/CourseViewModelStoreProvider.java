package com.soltador.module.course.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import yd.a_2;
import app.util2.m_2;

/**
 * Supplies the activity's own ViewModelStore, so CourseVM lives as long as this activity, across
 * configuration changes.
 */
public final class CourseViewModelStoreProvider extends m_2<ViewModelStore> implements a_2<ViewModelStore> {

   public final ComponentActivity $activity;

   public CourseViewModelStoreProvider(ComponentActivity $activity) {
      super(0);
      this.$activity = $activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.$activity.getViewModelStore();
      return viewModelStore;
   }
}
