/*
 * A TypeToken subclass that keeps List<Invoice>, so Gson can parse a JSON array into typed
 * invoices.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Invoice;

import java.util.List;

class InvoiceListType extends TypeToken<List<Invoice>> {
    public InvoiceListType() {
    }
}
