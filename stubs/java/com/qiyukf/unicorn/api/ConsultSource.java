/** Stand-in for the QiYu customer-service SDK (not served): where a chat was opened from and for which shop. */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    /** Screen or page the user came from. */
    public final String sourceTitle;
    /** Shop (merchant) the chat is with; null for the platform's own service. */
    public String shopId;
    public String shopName;
    /** Extra facts for the agent, as JSON. */
    public String custom;

    public ConsultSource(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }
}
