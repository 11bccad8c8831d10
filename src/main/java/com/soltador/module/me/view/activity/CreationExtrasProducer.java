/*
 * Supplies CreationExtras for a view model lookup as a no-argument Kotlin Function0. invoke first
 * asks the optional extras producer given to the constructor, and falls back to the activity's
 * default creation extras when that producer is absent or returns null. InvoiceActivity passes
 * null, so it gets the defaults.
 */
package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0<CreationExtras> $extrasProducer;
    public final ComponentActivity $this_viewModels;

    @Override
    public final CreationExtras invoke() {
        Function0<CreationExtras> extrasProducer = $extrasProducer;
        CreationExtras creationExtras;
        if (extrasProducer != null) {
            creationExtras = extrasProducer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        creationExtras = $this_viewModels.getDefaultViewModelCreationExtras();
        return creationExtras;
    }

    public CreationExtrasProducer(Function0<CreationExtras> extrasProducer, ComponentActivity componentActivity) {
        // super(0) sets the lambda's arity to zero, matching invoke, which takes no arguments.
        super(0);
        $extrasProducer = extrasProducer;
        $this_viewModels = componentActivity;
    }
}
