/*
 * Hands out the activity's viewModelStore on demand, reading the property at each call instead of
 * at construction.
 */
package com.soltador.module.course.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LazyViewModelStoreC(
    val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
