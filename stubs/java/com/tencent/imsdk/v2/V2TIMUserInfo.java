/** Stand-in for the Tencent IM SDK (not served): the sender of a message. */
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
