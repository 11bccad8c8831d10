/*
 * Stand-in for the Tencent IM SDK (not served). It keeps the IM of this process only: a user logs
 * in with the user id and signature the app got from its backend, joins groups (live rooms), and a
 * text sent to a group is delivered, on the main thread, to every listener of this process whose
 * user has joined that group, the sender included (as the real IM echoes to other devices). A
 * one-to-one text is delivered to the listeners when its receiver is the user logged in here.
 * Nothing leaves the process.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMManager {
    /** Error codes the stand-in reports. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_IN_GROUP = 10007;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<V2TIMSimpleMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> groups = new HashSet<>();
    private final AtomicLong seq = new AtomicLong();
    private int sdkAppID;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context and config are ignored and nothing is set up, so any positive sdkAppID counts as
     * initialized, whereas the real SDK uses the context and config to start itself.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, Object config) {
        this.sdkAppID = sdkAppID;
        return sdkAppID > 0;
    }

    public synchronized void unInitSDK() {
        sdkAppID = 0;
        loginUser = null;
        groups.clear();
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            // Any non-empty signature is accepted here, while the real SDK has its server verify
            // userSig for the app id.
            code = sdkAppID <= 0 ? ERR_SDK_NOT_INITIALIZED
                    : TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig) ? ERR_INVALID_PARAMETERS : 0;
            if (code == 0) {
                if (!userID.equals(loginUser)) {
                    groups.clear();
                }
                loginUser = userID;
            }
        }
        finish(callback, code);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            groups.clear();
        }
        finish(callback, 0);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN : TextUtils.isEmpty(groupID) ? ERR_INVALID_PARAMETERS : 0;
            if (code == 0) {
                groups.add(groupID);
            }
        }
        finish(callback, code);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = groups.remove(groupID) ? 0 : ERR_NOT_IN_GROUP;
        }
        finish(callback, code);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }

    /** Sends text to a group the user has joined; returns the message id (null when refused). */
    public String sendGroupTextMessage(String text, String groupID, int priority,
                                       V2TIMValueCallback<V2TIMMessage> callback) {
        // The priority argument is ignored here, while the real SDK uses it to decide which group
        // messages to keep when the send rate is limited.
        final V2TIMMessage message;
        int code;
        synchronized (this) {
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN : !groups.contains(groupID) ? ERR_NOT_IN_GROUP
                    : TextUtils.isEmpty(text) ? ERR_INVALID_PARAMETERS : 0;
            message = code == 0 ? newMessage(text) : null;
            if (message != null) {
                message.groupID = groupID;
            }
        }
        if (message == null) {
            fail(callback, code);
            return null;
        }
        main.post(() -> {
            succeed(callback, message);
            boolean joined;
            synchronized (this) {
                joined = groups.contains(groupID);
            }
            if (joined) {
                V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
                sender.userID = message.sender;
                sender.nickName = message.nickName;
                for (V2TIMSimpleMsgListener l : listeners) {
                    l.onRecvGroupTextMessage(message.msgID, groupID, sender, text);
                }
            }
        });
        return message.msgID;
    }

    /** Sends text to one user; it arrives here only when that user is the one logged in. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        final V2TIMMessage message;
        int code;
        synchronized (this) {
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN
                    : TextUtils.isEmpty(userID) || TextUtils.isEmpty(text) ? ERR_INVALID_PARAMETERS : 0;
            message = code == 0 ? newMessage(text) : null;
            if (message != null) {
                message.userID = userID;
            }
        }
        if (message == null) {
            fail(callback, code);
            return null;
        }
        main.post(() -> {
            succeed(callback, message);
            boolean toMe;
            synchronized (this) {
                toMe = userID.equals(loginUser);
            }
            if (toMe) {
                V2TIMUserInfo sender = new V2TIMUserInfo();
                sender.userID = message.sender;
                sender.nickName = message.nickName;
                for (V2TIMSimpleMsgListener l : listeners) {
                    l.onRecvC2CTextMessage(message.msgID, sender, text);
                }
            }
        });
        return message.msgID;
    }

    private V2TIMMessage newMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = sdkAppID + "-" + seq.incrementAndGet();
        m.sender = loginUser;
        // The nickname is set to the user id because the stub keeps no profile, whereas the real
        // SDK takes it from the sender's profile.
        m.nickName = loginUser;
        m.text = text;
        m.timestamp = System.currentTimeMillis() / 1000L;
        return m;
    }

    private void finish(V2TIMCallback callback, int code) {
        if (callback == null) {
            return;
        }
        main.post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, "error " + code);
            }
        });
    }

    private void succeed(V2TIMValueCallback<V2TIMMessage> callback, V2TIMMessage message) {
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    private void fail(V2TIMValueCallback<V2TIMMessage> callback, int code) {
        if (callback != null) {
            main.post(() -> callback.onError(code, "error " + code));
        }
    }
}
