/*
 * Opens the VIP limit dialog when the invoice screen's limit banner is clicked. The banner's type,
 * max and remain values are passed on unchanged, and the source string comes from
 * getVipFromSource.
 */
package app.invoice.listeners;

import app.billing.BillingManager;
import app.billing.VipBillingHelper;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.view.BannerLimitVipView;

public final class InvoiceBannerClickListener implements BannerLimitVipView.OnBannerClickListener {
    public final InvoiceFragment fragment;

    public InvoiceBannerClickListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(int type, int max, int remain) {
        InvoiceFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            // The BillingManager is created on the first click and stored on the fragment, so
            // later clicks reuse the same instance instead of building a new one.
            if (fragment.adHelper == null) {
                fragment.adHelper = new BillingManager(fragment.getActivity());
            }
            String from = VipBillingHelper.getVipFromSource(50, "");
            DialogHelper.showVipLimitDialog(fragment.getActivity(), fragment.adHelper, type, max, remain, from, "", null);
        }
    }
}
