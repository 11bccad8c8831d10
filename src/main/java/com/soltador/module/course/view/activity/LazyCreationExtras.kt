/*
 * Supplies CreationExtras for ViewModel creation on each call: the given producer's result when a
 * producer exists, otherwise the activity's defaultViewModelCreationExtras.
 */
package com.soltador.module.course.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LazyCreationExtras(
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        return factoryPromise ?: activity.defaultViewModelCreationExtras
    }
}
