/*
 * Carries the shipping details for a physical-goods prize, with a plain getter and setter per
 * field and no checks on any of them.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * Where physical goods won in a live lottery are sent.
 */
public final class LivePrizeAddressParm extends BaseParm {
    /**
     * Identifies the win being shipped; it matches the winnerLogsId of a LivePrizeData entry.
     */
    private String winnerLogsId;
    private String addressee;
    /**
     * Stored as given; no phone format is enforced here.
     */
    private String addresseePhone;
    private String recipientAddress;

    public final String getWinnerLogsId() {
        return winnerLogsId;
    }

    public final void setWinnerLogsId(String winnerLogsId) {
        this.winnerLogsId = winnerLogsId;
    }

    public final String getAddressee() {
        return addressee;
    }

    public final void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public final String getAddresseePhone() {
        return addresseePhone;
    }

    public final void setAddresseePhone(String addresseePhone) {
        this.addresseePhone = addresseePhone;
    }

    public final String getRecipientAddress() {
        return recipientAddress;
    }

    public final void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }
}
