package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Signature;

import java.util.List;

/**
 * Gson type token, so the list deserializes with Signature elements.
 */
class SignatureListType extends TypeToken<List<Signature>> {
    public SignatureListType() {
    }
}
