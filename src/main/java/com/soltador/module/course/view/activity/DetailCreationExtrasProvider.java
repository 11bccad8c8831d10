/*
 * Supplies CreationExtras to the course detail ViewModelLazy. invoke first asks the optional
 * producer and returns its extras when both the producer and its result are non-null. Otherwise it
 * falls back to the activity's default view model creation extras, which Intrinsics checks for
 * null. The detail activity passes a null producer, so there it always returns the defaults.
 */
package com.soltador.module.course.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    public DetailCreationExtrasProvider(Function0 callback, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 callback = this.extrasProducer;
        if (callback != null) {
            creationExtras = (CreationExtras) callback.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        creationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }
}
