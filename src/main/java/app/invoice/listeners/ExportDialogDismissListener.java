/*
 * Dismisses the held ExportDialogFragment on a click of its view, with the same body as
 * ExportDialogCloseListener.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ExportDialogFragment;

public final class ExportDialogDismissListener implements View.OnClickListener {

    public final ExportDialogFragment dialog;

    public ExportDialogDismissListener(ExportDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
