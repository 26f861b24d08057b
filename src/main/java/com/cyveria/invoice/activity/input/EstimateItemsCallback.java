/*
 * Connects the item list adapter to the estimate input screen. A reorder replaces the activity's
 * items and stores them as JSON on the estimate before saving it. Tapping an item stores it in
 * InvoiceManager and opens the item editor.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;

import app.adapter.ItemsInputAdapter;

import com.google.gson.Gson;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Items;

import java.util.ArrayList;

public final class EstimateItemsCallback implements ItemsInputAdapter.ItemsChangeListener {
    public final EstimateInputActivity activity;

    public EstimateItemsCallback(EstimateInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsReordered(ArrayList<Items> reordered) {
        EstimateInputActivity a = activity;
        // Cleared and refilled in place, so the activity keeps the same list object in the new
        // order.
        a.items.clear();
        a.items.addAll(reordered);
        String itemsInfo = new Gson().toJson(a.items);
        a.estimate.setItemsInfo(itemsInfo);
        a.updateEstimate();
    }

    @Override
    public void onItemSelected(Items i) {
        InvoiceManager.getInstance().setItem(i);
        InvoiceManager.getInstance().setEditItem(i);
        Intent intent = new Intent(activity, InputItemsInfoActivity.class);
        // Request code 10 identifies this launch when the editor's result returns to the activity.
        activity.startActivityForResult(intent, 10);
    }
}
