package app.dialog3;

import android.view.View;

import h1.d_2;

/**
 * Click handler that closes the given dialog if it is currently visible.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final d_2 dialog;

    public DialogDismissListener2(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        d_2 dialog = this.dialog;
        // A null or already hidden dialog makes the click do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
