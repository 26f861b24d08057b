/*
 * Holds the client-adding activity for the client list adapter's selection listener, and declares
 * no methods of its own.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.ClientListAdapter;

public final class ClientPickerCallback implements ClientListAdapter.OnClientSelectListener {
    public final InputAddClientActivity activity;

    public ClientPickerCallback(InputAddClientActivity activity) {
        this.activity = activity;
    }
}
