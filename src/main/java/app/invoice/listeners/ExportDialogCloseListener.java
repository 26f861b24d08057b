/*
 * Click listener that dismisses the ExportDialogFragment given at construction; its body matches
 * ExportDialogDismissListener.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ExportDialogFragment;

public final class ExportDialogCloseListener implements View.OnClickListener {

    public final ExportDialogFragment dialog;

    public ExportDialogCloseListener(ExportDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
