/*
 * Holds an ask text and the asker's nickname as two strings with plain getters and setters.
 */
package com.soltador.lib.coremodel.data.bean;

public final class AskMessageInfo {
    private String askContent;
    private String askNickname;

    public final String getAskContent() {
        return this.askContent;
    }

    public final String getAskNickname() {
        return this.askNickname;
    }

    public final void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public final void setAskNickname(String askNickname) {
        this.askNickname = askNickname;
    }
}
