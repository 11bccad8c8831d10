/*
 * Holds the resource id of this module's feedback-type string array.
 */
package com.soltador.module.customer.service;

public final class R$array {
    private R$array() {
    }

    public static final int customer_service_feedback_types = 2130903045;

}
