/*
 * Pairs an answer text with the question text and the asker, as three strings held with plain
 * getters and setters.
 */
package com.soltador.lib.coremodel.data.bean;

public final class AnswerMessageInfo {
    private String answerContent;
    private String askContent;
    /**
     * All three fields start as null, and the setters accept null as well.
     */
    private String whoAsk;

    public final String getAnswerContent() {
        return this.answerContent;
    }

    public final String getAskContent() {
        return this.askContent;
    }

    public final String getWhoAsk() {
        return this.whoAsk;
    }

    public final void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public final void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public final void setWhoAsk(String whoAsk) {
        this.whoAsk = whoAsk;
    }
}
