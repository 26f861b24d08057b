/*
 * A TypeToken subclass that keeps List<Business>, so Gson can parse a JSON array into typed
 * businesses.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Business;

import java.util.List;

class BusinessListType extends TypeToken<List<Business>> {
    public BusinessListType() {
    }
}
