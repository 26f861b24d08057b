/*
 * A TypeToken subclass that keeps List<Payment>, so Gson can parse a JSON array into typed
 * payments.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Payment;

import java.util.List;

class PaymentListType extends TypeToken<List<Payment>> {
    public PaymentListType() {
    }
}
