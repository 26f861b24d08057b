/*
 * Handles the edit button on a business card. A VIP-marked business tapped by a user without VIP
 * opens VIP billing. Any other case opens the business input screen for a result, passing the
 * business's create time as the "info" extra, so a business not marked VIP can be edited by every
 * user.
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
import com.cyveria.invoice.model.Business;

public final class BusinessEditClickListener implements View.OnClickListener
{
    public final BusinessListAdapter2 adapter;
    /**
     * This is the business bound to the card when the listener was made. The adapter builds a new
     * listener on every bind, so this field follows the row's current data.
     */
    public final Business business;

    public BusinessEditClickListener(BusinessListAdapter2 adapter, Business business)
    {
        this.adapter = adapter;
        this.business = business;
    }

    @Override
    public final void onClick(View v)
    {
        BusinessListAdapter2.BusinessSelectListener listener = adapter.listener;
        if (listener != null)
        {
            // As in the add listener, the adapter's listener must be a CompanyAdapterListener, or
            // this cast throws.
            CompanyAdapterListener companyListener = (CompanyAdapterListener) listener;
            ComponentActivity activity = companyListener.activity;
            // VIP businesses can only be edited by VIP users
            if (business.getVip() && !App.instance.isVip())
            {
                VipBillingHelper.startVipBilling(5, activity, null);
            }
            else
            {
                // Clears both edit slots first, so the input screen loads the business named by
                // the create time and not a stale edit copy.
                InvoiceManager.getInstance().setEditBusiness(null);
                InvoiceManager.getInstance().setEditBusinessCopy(null);
                Intent intent = new Intent(activity, InputBusinessInfoActivity.class);
                intent.putExtra("info", business.getCreateTime());
                // Request code 15 lets the activity tell an edit result apart from the add flow,
                // which uses 14.
                activity.startActivityForResult(intent, 15);
            }
        }
    }
}
