/** Stand-in for the Tencent IM SDK (not served): the result of a call that returns nothing. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
