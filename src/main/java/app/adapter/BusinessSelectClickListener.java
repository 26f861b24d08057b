/*
 * Selects a business card. It moves selectedPosition and asks the adapter to rebind the previously
 * selected row, which hides that row's ring. It shows the ring on this row directly, then stores
 * the business's create time on the host activity.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.activity.CompanyAdapterListener;
import com.cyveria.invoice.model.Business;

public final class BusinessSelectClickListener implements View.OnClickListener
{
    public final BusinessListAdapter2 adapter;
    public final int position;
    public final BusinessListAdapter2.BusinessViewHolder holder;
    public final Business business;

    public BusinessSelectClickListener(BusinessListAdapter2 adapter, int position, BusinessListAdapter2.BusinessViewHolder holder, Business business)
    {
        this.adapter = adapter;
        // This is the position at bind time; the adapter builds a new listener on each bind, so
        // the value matches the row's binding.
        this.position = position;
        this.holder = holder;
        this.business = business;
    }

    @Override
    public final void onClick(View v)
    {
        if (adapter.selectedPosition != position)
        {
            // The bounds check keeps notifyItemChanged within the current item count. For example,
            // with row 0 selected, tapping row 2 rebinds row 0 without a ring and sets
            // selectedPosition to 2.
            if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.getItemCount())
            {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = position;
        }
        // The ring is set directly instead of through a rebind. It also runs when the tapped row
        // was already selected.
        holder.ringView.setVisibility(View.VISIBLE);
        BusinessListAdapter2.BusinessSelectListener listener = adapter.listener;
        if (listener != null)
        {
            CompanyAdapterListener companyListener = (CompanyAdapterListener) listener;
            // Assumes the adapter's listener is a CompanyAdapterListener, as the other click
            // listeners do.
            companyListener.activity.createTime = business.getCreateTime();
        }
    }
}
