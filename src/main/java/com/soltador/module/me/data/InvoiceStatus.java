/*
 * Holds integer codes for invoice states, pairing single and multiple invoices for not invoiced,
 * invoicing and invoiced as 3 through 8, with single always odd.
 */
package com.soltador.module.me.data;

public final class InvoiceStatus {
    /**
     * @desc：单张已开票  <br>
     */
    public static final int INVOICED_SINGLE = 7;
    /**
     * @desc：多张 已开票 <br>
     */
    public static final int INVOICED_MULTI = 8;
    /**
     * @desc：单张开票中  <br>
     */
    public static final int INVOICING_SINGLE = 5;
    /**
     * @desc：多张开票中  <br>
     */
    public static final int INVOICING_MULTI = 6;
    /**
     * @desc：单张未开票  <br>
     */
    public static final int NOT_INVOICED_SINGLE = 3;
    /**
     * @desc：多张未开票  <br>
     */
    public static final int NOT_INVOICED_MULTI = 4;
    /**
     * This is the sole instance, since the constructor is private, though the static constants
     * need none.
     */
    public static final InvoiceStatus INSTANCE = new InvoiceStatus();

    private InvoiceStatus() {
    }
}
