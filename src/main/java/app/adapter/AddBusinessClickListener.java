/*
 * Handles a tap on the adapter's trailing "add" card. A user without VIP is sent to VIP billing. A
 * VIP user gets both edit slots in InvoiceManager cleared, and then the business input screen
 * opens for a result. Nothing happens while the adapter has no listener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.billing.VipBillingHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.CompanyAdapterListener;
import com.cyveria.invoice.activity.input.InputBusinessInfoActivity;

public final class AddBusinessClickListener implements View.OnClickListener
{
    /**
     * The host activity is reached through this adapter's listener. The listener is read at click
     * time, so a listener set after binding still takes effect.
     */
    public final BusinessListAdapter2 adapter;

    public AddBusinessClickListener(BusinessListAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
        BusinessListAdapter2.BusinessSelectListener listener = adapter.listener;
        if (listener != null)
        {
            // The adapter's listener must be a CompanyAdapterListener; a listener of any other
            // type throws ClassCastException here.
            CompanyAdapterListener companyListener = (CompanyAdapterListener) listener;
            boolean vip = App.instance.isVip();
            ComponentActivity activity = companyListener.activity;
            // Adding another business requires VIP
            if (!vip)
            {
                VipBillingHelper.startVipBilling(4, activity, null);
            }
            else
            {
                // Both edit slots are cleared before launching, so the input screen does not start
                // from a business left over from an earlier edit.
                InvoiceManager.getInstance().setEditBusiness(null);
                InvoiceManager.getInstance().setEditBusinessCopy(null);
                Intent intent = new Intent(activity, InputBusinessInfoActivity.class);
                // The add flow sends -1 in the "info" extra, where BusinessEditClickListener sends
                // the chosen business's create time. The result comes back under request code 14.
                intent.putExtra("info", -1L);
                activity.startActivityForResult(intent, 14);
            }
        }
    }
}
