/*
 * Dialog text callback for the export/import screen: once text is confirmed, it ignores the text
 * and opens the zip picker on its activity.
 */
package com.cyveria.invoice.activity;

import app.dialog3.DialogHelper;

public final class ExportImportCallback
        implements DialogHelper.TextCallback {
    public final ExportImportActivity activity;

    public ExportImportCallback(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextConfirmed(String content) {
        ExportImportActivity.openZipPicker(activity);
    }
}
