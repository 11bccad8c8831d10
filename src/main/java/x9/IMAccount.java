package x9;

import java.io.Serializable;

/**
 * The Tencent IM login of the current user: user id and its signature.
 */
public final class IMAccount implements Serializable {
    private String userId;
    private String userSig;

    public IMAccount(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }
}
