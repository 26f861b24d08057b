/*
 * Handles a tap on a terms row when the adapter has a listener, which must be a
 * TermsPickerCallback. It opens the terms editor when the host activity came from settings. If the
 * checkbox is visible, it toggles it, limiting non-VIP users to one checked term.
 */
package app.adapter;

import android.view.View;

import app.billing.VipBillingHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.input.InputAddTermsActivity;
import com.cyveria.invoice.activity.input.TermsPickerCallback;
import com.cyveria.invoice.model.Terms;

public final class TermsCheckClickListener implements View.OnClickListener {

    public final TermsAdapter adapter;
    public final Terms terms;
    /**
     * Despite its name, this field is the row's view holder.
     */
    public final TermsAdapter.TermsViewHolder listener;

    public TermsCheckClickListener(TermsAdapter adapter, Terms terms, int position, TermsAdapter.TermsViewHolder listener) {
        this.adapter = adapter;
        this.terms = terms;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            if (((TermsPickerCallback) adapter.listener).activity.fromSetting) {
                InputAddTermsActivity.editTerms(((TermsPickerCallback) adapter.listener).activity, terms);
            }
            boolean checked = listener.checkBox.isChecked();
            // The number of terms currently checked in the adapter.
            int selection = adapter.checkedPositions.size();
            if (listener.checkBox.getVisibility() == View.VISIBLE) {
                // Unchecking is always allowed, and so is checking when nothing is checked. For
                // example, with one term already checked, checking a second needs VIP.
                if (checked || selection < 1) {
                    listener.checkBox.setChecked(!checked);
                } else {
                    // Checking more than one term requires VIP
                    if (App.instance.isVip()) {
                        listener.checkBox.setChecked(!checked);
                    } else {
                        // Non-VIP users get the VIP purchase flow instead of the toggle, and the
                        // box stays as it was.
                        VipBillingHelper.startVipBilling(22,
                                listener.itemView.getContext(), null);
                    }
                }
            }
        }
    }
}
