/** Stand-in for the QiYu customer-service SDK (not served): an app's handler for one kind of SDK event. */
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);

    /** The user refused; true when the handler told the user itself. */
    boolean onDenyEvent(Context context, T entry);
}
