/*
 * A TypeToken subclass that keeps List<Estimate>, so Gson can parse a JSON array into typed
 * estimates.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Estimate;

import java.util.List;

class EstimateListType extends TypeToken<List<Estimate>> {
    public EstimateListType() {
    }
}
