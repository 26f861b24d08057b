/*
 * Click handler for a tax row. When the row is opened from settings, it first opens the tax for
 * editing. It then toggles the row's visible checkbox, but checking a second tax while one is
 * already checked needs a VIP account. Without one, it starts the VIP purchase flow and the box
 * stays unchecked.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.input.InputAddTaxActivity;
import com.cyveria.invoice.activity.input.TaxAdapterListener;
import com.cyveria.invoice.model.Tax;

import app.billing.VipBillingHelper;

public final class TaxItemClickListener implements android.view.View.OnClickListener {
    public final TaxListAdapter2 adapter;
    public final Tax tax;
    public final TaxListAdapter2.TaxViewHolder holder;

    public TaxItemClickListener(TaxListAdapter2 adapter, Tax tax, int position, TaxListAdapter2.TaxViewHolder holder) {
        this.adapter = adapter;
        this.tax = tax;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        TaxListAdapter2 adapter = this.adapter;
        TaxListAdapter2.OnTaxClickListener listener = adapter.listener;
        // Nothing happens until the adapter has a listener, which must be a TaxAdapterListener so
        // that its activity can be read.
        if (listener != null) {
            InputAddTaxActivity activity = ((TaxAdapterListener) listener).activity;
            // The edit is opened from settings, but the checkbox logic below still runs
            // afterwards.
            if (activity.fromSetting) {
                InputAddTaxActivity.editTax(activity, tax);
            }
            TaxListAdapter2.TaxViewHolder holder = this.holder;
            boolean isChecked = holder.checkBox.isChecked();
            // The count of checked taxes, from the list that TaxCheckChangeListener keeps.
            int size = adapter.checkedPositions.size();
            android.widget.CheckBox checkBox = holder.checkBox;
            // 0 is View.VISIBLE; a hidden checkbox means taps change no selection.
            if (checkBox.getVisibility() == 0) {
                // Unchecking is always allowed, and so is checking while none are checked. For
                // example, with one tax already checked, tapping an unchecked row goes on to the
                // VIP test below.
                if (isChecked || size < 1) {
                    checkBox.setChecked(!isChecked);
                    return;
                }
                if (App.instance.isVip()) {
                    checkBox.setChecked(!isChecked);
                } else {
                    VipBillingHelper.startVipBilling(24, holder.itemView.getContext(), null);
                }
            }
        }
    }
}
