/*
 * A TypeToken subclass that keeps List<Items>, so Gson can parse a JSON array into typed items.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Items;

import java.util.List;

class ItemsListType extends TypeToken<List<Items>> {
    public ItemsListType() {
    }
}
