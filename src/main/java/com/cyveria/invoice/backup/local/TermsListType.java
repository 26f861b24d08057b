package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Terms;

import java.util.List;

/**
 * Gson type token, so the list deserializes with Terms elements.
 */
class TermsListType extends TypeToken<List<Terms>> {
    public TermsListType() {
    }
}
