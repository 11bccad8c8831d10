/*
 * Application base whose onCreate and onTerminate only call the platform's own handlers, leaving
 * app-wide setup to subclasses.
 */
package com.soltador.lib.common.base;

import android.app.Application;

/**
 * Base of the app's Application class.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
