/*
 * Routes a click to one of two hosts, chosen by mode. Mode 0 starts estimate creation on an
 * EstimateFragment, and any other value dismisses a CustomDialog.
 */
package app.invoice.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.view.CustomDialog;

public final class DialogOrEstimateClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, so the fragment passed in must match it or the cast there
     * throws ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    public DialogOrEstimateClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((EstimateFragment) fragment).onCreateEstimate("est_create_click_plus");
                return;
            default:
                ((CustomDialog) fragment).dismiss();
                return;
        }
    }
}
