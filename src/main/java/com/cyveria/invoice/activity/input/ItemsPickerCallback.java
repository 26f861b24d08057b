/*
 * Holds the add-items activity for the items adapter's selection listener, and declares no methods
 * of its own.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.ItemsAdapter;

public final class ItemsPickerCallback implements ItemsAdapter.ItemsSelectListener {
    public final InputAddItemsActivity activity;

    public ItemsPickerCallback(InputAddItemsActivity activity) {
        this.activity = activity;
    }
}
