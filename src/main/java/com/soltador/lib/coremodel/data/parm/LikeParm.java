/*
 * Pairs a comment id with a like flag, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class LikeParm extends BaseParm {

    /**
     * Both fields are boxed, so either can be null when unset, unlike the primitive flags in
     * classes such as CollectParm.
     */
    private Long commentId;
    private Boolean likeFlag;

    public final Long getCommentId() {
        return this.commentId;
    }

    public final Boolean getLikeFlag() {
        return this.likeFlag;
    }

    public final void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public final void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }
}
