/*
 * Bridges a dialog's ConfirmListener to the Qiyu SDK's permission EventCallback. It holds the
 * callback together with its request entry, so confirming resumes the request with that entry and
 * cancelling intercepts it.
 */
package app.event;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import callback.ConfirmListener;

public final class PermissionDialogCallback implements ConfirmListener {
    public final EventCallback<RequestPermissionEventEntry> callback;
    public final RequestPermissionEventEntry entry;

    public PermissionDialogCallback(EventCallback<RequestPermissionEventEntry> callback, RequestPermissionEventEntry entry) {
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public void onConfirm() {
        callback.onProcessEventSuccess(entry);
    }

    @Override
    public void onCancel() {
        callback.onInterceptEvent();
    }
}
