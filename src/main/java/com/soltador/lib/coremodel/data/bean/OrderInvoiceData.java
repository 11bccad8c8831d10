/*
 * Bundles an int amount, a list of InvoiceInfo entries and a boolean flag into one plain holder,
 * and nothing checks that the amount matches the listed entries. Getters return the stored values
 * as they are, so the list is shared with the caller and is null until set, while the flag reads
 * false by default.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * @Description: 发票
 */
public final class OrderInvoiceData {

    private int invoiceAmount;

    private List<InvoiceInfo> invoiceVos;

    private boolean showInvoiceButton;

    public final int getInvoiceAmount() {
        return invoiceAmount;
    }

    public final List<InvoiceInfo> getInvoiceVos() {
        return invoiceVos;
    }

    public final boolean getShowInvoiceButton() {
        return showInvoiceButton;
    }


    public final void setInvoiceAmount(int invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public final void setInvoiceVos(List<InvoiceInfo> invoiceVos) {
        this.invoiceVos = invoiceVos;
    }

    public final void setShowInvoiceButton(boolean showInvoiceButton) {
        this.showInvoiceButton = showInvoiceButton;
    }
}
