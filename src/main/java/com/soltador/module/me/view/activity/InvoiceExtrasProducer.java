/*
 * Produces the CreationExtras for the InvoiceViewModel lazy in InvoiceDetailActivity. It returns
 * whatever the optional extrasProducer gives, and falls back to the activity's default creation
 * extras when there is no producer or the producer returns null.
 */
package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvoiceExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * Optional. InvoiceDetailActivity passes null here, so the activity's defaults are always used
     * there.
     */
    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    @Override // Function0
    public CreationExtras invoke() {
        Function0 callback = this.extrasProducer;
        CreationExtras creationExtras = callback != null ? (CreationExtras) callback.invoke() : null;
        if (creationExtras != null) {
            return creationExtras;
        }
        // Read on each invoke rather than captured at construction.
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }

    public InvoiceExtrasProducer(Function0 callback, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback;
        this.activity = componentActivity;
    }
}
