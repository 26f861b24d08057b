/*
 * Handles the toolbar's right0 action on the item screen. When the screen was opened from the
 * manage list, it shows a confirmation dialog. On confirm it submits an ItemsSaveTask for the
 * edited item to the app executor, lowers the item count, clears the edit item and finishes with
 * RESULT_OK. Otherwise it clears the edit item and finishes with RESULT_OK straight away.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.ItemsSaveTask;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InputItemsDeleteOrSaveListener implements ToolbarView.OnToolbarRight0Click {
    public final InputItemsInfoActivity activity;

    public InputItemsDeleteOrSaveListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight0Clicked(View view) {
        if (this.activity.fromManage) {
            DialogHelper.TextCallback dialogCallback = new DialogHelper.TextCallback() {
                @Override
                public final void onTextConfirmed(String text) {
                    // The item is read from InvoiceManager when the user confirms, not when the
                    // dialog opened.
                    Items item = InvoiceManager.getInstance().getEditItem();
                    if (item != null) {
                        App app = App.instance;
                        ItemsSaveTask task = new ItemsSaveTask(item);
                        app.executor.execute(task);
                        // The count drops only if an item was present, but clearing and finishing
                        // happen in both cases.
                        InvoiceManager.getInstance().itemCount--;
                    }
                    InvoiceManager.getInstance().setEditItem(null);
                    InputItemsDeleteOrSaveListener.this.activity.setResult(-1);
                    InputItemsDeleteOrSaveListener.this.activity.finish();
                }
            };

            DialogBuilder.Builder builder = new DialogBuilder.Builder(this.activity);
            builder.setTitle(R.string.delete_items_title, null);
            builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(dialogCallback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
        } else {
            // Unlike the client screen, this path also clears the edit item and reports RESULT_OK.
            InvoiceManager.getInstance().setEditItem(null);
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }
}
