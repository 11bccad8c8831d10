/** Stand-in for the QiYu customer-service SDK (not served): how an app's event handler answers the SDK. */
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    /** Go on with the event (for a permission request: ask the system). */
    void onProcessEventSuccess(T entry);

    /** Drop the event. */
    void onInterceptEvent();
}
