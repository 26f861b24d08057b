/*
 * Handles the toolbar's right0 action on the client screen. When the screen was opened from the
 * manage list, it asks for confirmation in a dialog. On confirm it submits a ClientSaveTask for
 * the edited client to the app executor, lowers the client count, clears the edit client and
 * finishes with RESULT_OK. Otherwise the screen just finishes, with no result set and the edit
 * client untouched.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.ClientSaveTask;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InputClientDeleteOrSaveListener implements ToolbarView.OnToolbarRight0Click {
    public final InputClientInfoActivity activity;

    public InputClientDeleteOrSaveListener(InputClientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight0Clicked(View view) {
        if (this.activity.fromManage) {
            DialogHelper.TextCallback dialogCallback = new DialogHelper.TextCallback() {
                @Override
                public final void onTextConfirmed(String text) {
                    // The client is read from InvoiceManager at confirm time, not when the dialog
                    // opened.
                    Client client = InvoiceManager.getInstance().getEditClient();
                    if (client != null) {
                        App app = App.instance;
                        ClientSaveTask task = new ClientSaveTask(client);
                        app.executor.execute(task);
                        // The count drops only when there was a client to hand off, but the edit
                        // client is cleared and the screen closed either way.
                        InvoiceManager.getInstance().clientCount--;
                    }
                    InvoiceManager.getInstance().setEditClient(null);
                    InputClientDeleteOrSaveListener.this.activity.setResult(-1);
                    InputClientDeleteOrSaveListener.this.activity.finish();
                }
            };

            DialogBuilder.Builder builder = new DialogBuilder.Builder(this.activity);
            builder.setTitle(R.string.delete_client_title, null);
            // Only the delete button carries the callback; cancel passes no listener.
            builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(dialogCallback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
        } else {
            this.activity.finish();
        }
    }
}
