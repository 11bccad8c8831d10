/*
 * Mutable result of checking a lottery entry condition: the condition code, the required comment
 * text, and whether it matched. The class does no matching itself; isMatch holds only what a
 * caller sets and defaults to false.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveLotteryMatchConditionData  {
    private String assignedComment; // 指定评论

    private boolean isMatch;

    private int participationCondition; // 参与条件

    public final String getAssignedComment() {
        return assignedComment;
    }

    public final int getParticipationCondition() {
        return participationCondition;
    }

    public final boolean isMatch() {
        return isMatch;
    }

    public final void setAssignedComment(String assignedComment) {
        this.assignedComment = assignedComment;
    }

    public final void setMatch(boolean isMatch) {
        this.isMatch = isMatch;
    }

    public final void setParticipationCondition(int participationCondition) {
        this.participationCondition = participationCondition;
    }
}
