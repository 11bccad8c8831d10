/*
 * Holds the visitor id, nickname and head picture address used to create a trainee account,
 * through plain getters and setters. All three fields stay null until set.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 *@描述 创建实习生账号信息
 */
public final class TraineeUserInfoParm extends BaseParm {
    // 来访人id
    private String visitorId;
    // 个人昵称
    private String nickName;
    // 头像地址
    private String headPicture;

    public final String getHeadPicture() {
        return headPicture;
    }

    public final String getNickName() {
        return nickName;
    }

    public final String getVisitorId() {
        return visitorId;
    }

    public final void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
