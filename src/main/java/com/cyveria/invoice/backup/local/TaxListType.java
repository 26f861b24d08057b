package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Tax;

import java.util.List;

/**
 * Gson type token, so the list deserializes with Tax elements.
 */
class TaxListType extends TypeToken<List<Tax>> {
    public TaxListType() {
    }
}
