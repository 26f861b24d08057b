/*
 * Click listener that closes the dialog it was built with, and only does so while that dialog is
 * non-null and currently showing.
 */
package app.dialog3;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final MaterialDialog dialog;

    public DialogDismissListener2(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
