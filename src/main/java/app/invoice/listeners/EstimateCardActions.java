/*
 * Backs the action dialog for one estimate card. onDialogReady labels five action rows and hides
 * row4, and onAction1 to onAction5 delete, email, print, duplicate and convert to an invoice. The
 * fragment is reached through fragmentListener each time. Duplicate and convert put the document
 * into InvoiceManager's current-estimate or current-invoice slot and open an input activity. Both
 * are allowed for VIP users, or while a usage count is below VipBillingHelper.getVipStyle();
 * otherwise they open VIP billing. Print and email each build a new Invoice from the estimate and
 * hand it to DataManager.
 */
package app.invoice.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.dialog3.DataManager;

public final class EstimateCardActions implements DialogHelper.AddFileListener {

    /**
     * fragmentListener gives access to the EstimateFragment; estimate is the card's document that
     * every action works on.
     */
    public final EstimateFragmentListener fragmentListener;
    public final Estimate estimate;

    public EstimateCardActions(EstimateFragmentListener fragmentListener, Estimate estimate) {
        this.fragmentListener = fragmentListener;
        this.estimate = estimate;
    }

    @Override
    public void onAction4() {
        EstimateFragment fragment = fragmentListener.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        // The free path is allowed while the stored estimate count is below getVipStyle(). For
        // example, with a count of 2 and a limit of 3 it duplicates; at 3 it opens billing with
        // code 17 instead. VIP users skip the count.
        if (App.instance.isVip() || App.instance.preferences.getEstimateTimes() < VipBillingHelper.getVipStyle()) {
            // dupEstimate is a new object filled by dulipcate from the card's estimate, and that
            // new object becomes the current estimate.
            Estimate dupEstimate = new Estimate();
            dupEstimate.dulipcate(estimate);
            // The invoice slot is cleared before the estimate is set, so InvoiceManager holds an
            // estimate and no invoice when EstimateInputActivity starts.
            InvoiceManager.getInstance().setInvoice(null);
            InvoiceManager.getInstance().setEstimate(dupEstimate);

            Intent intent = new Intent(fragment.getActivity(), EstimateInputActivity.class);
            intent.putExtra("from", "home");
            fragment.startActivity(intent);
        } else {
            VipBillingHelper.startVipBilling(17, fragment.getActivity(), null);
        }
        // Logged on both the open and the billing branch, but not when the activity is gone.
        Analytics.getInstance().logEvent("est_card_duplicate");
    }

    @Override
    public void onAction5() {
        EstimateFragment fragment = fragmentListener.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        // Same gate as duplicate, but it compares getInvoiceTimes with the same getVipStyle()
        // limit, and it falls back to billing code 18.
        if (App.instance.isVip() || App.instance.preferences.getInvoiceTimes() < VipBillingHelper.getVipStyle()) {
            // invoiceEstimate is the card's own estimate, not a copy, so the made-invoice flag is
            // set on it and saved before the invoice is built.
            Estimate invoiceEstimate = estimate;
            invoiceEstimate.setMadeInvoice(true);
            InvoiceManager.getInstance().saveEstimate(invoiceEstimate);

            Invoice invoice = new Invoice();
            // The business table name is set after copy, so a primary business overrides the
            // copied value; without one, the copied value stays.
            invoice.copy(invoiceEstimate);
            Business business = InvoiceManager.getInstance().getPrimaryBusiness();
            if (business != null) {
                invoice.setBusinessTableName(business.getInvoiceName());
            }
            // This is the reverse of the duplicate path: the invoice becomes current and the
            // estimate slot is cleared before InvoiceInputActivity opens.
            InvoiceManager.getInstance().setInvoice(invoice);
            InvoiceManager.getInstance().setEstimate(null);

            Intent intent = new Intent(fragment.getActivity(), InvoiceInputActivity.class);
            intent.putExtra("from", "home");
            fragment.startActivity(intent);
        } else {
            VipBillingHelper.startVipBilling(18, fragment.getActivity(), null);
        }
        Analytics.getInstance().logEvent("est_card_made_invoice");
    }

    /**
     * onDialogReady labels no sixth action, and this callback does nothing.
     */
    @Override
    public void onAction6() {
    }

    @Override
    public void onAction3() {
        EstimateFragment fragment = fragmentListener.fragment;
        // Printing checks fragment.context rather than getActivity, and it passes that context to
        // printInvoice.
        if (fragment.context == null) {
            return;
        }
        // Print and email both build an Invoice from the estimate and mark it with source 1. They
        // run parseInvoiceInfo on it before the template id is read from it.
        Invoice invoice = new Invoice();
        invoice.copy(estimate);
        invoice.setSource(1);
        InvoiceManager.parseInvoiceInfo(invoice);
        DataManager.getInstance().printInvoice(invoice.getBusinessTemplateId(), fragment.context, invoice);
        Analytics.getInstance().logEvent("est_card_print");
    }

    @Override
    public void onAction2() {
        EstimateFragment fragment = fragmentListener.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        Invoice invoice = new Invoice();
        invoice.copy(estimate);
        invoice.setSource(1);
        InvoiceManager.parseInvoiceInfo(invoice);
        DataManager.getInstance().exportInBackground(fragment.getActivity(), invoice, invoice.getBusinessTemplateId());
        Analytics.getInstance().logEvent("est_card_email");
    }

    @Override
    public void onAction1() {
        FragmentActivity activity = fragmentListener.fragment.getActivity();
        // The delete callback is wrapped in DialogConfirmListener and attached only to the
        // positive button; Cancel gets no listener.
        DeleteEstimateCallback dialog3Callback = new DeleteEstimateCallback(this, estimate);
        if (activity != null) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
            builder.setTitle(R.string.delete_items_title, null);
            builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(dialog3Callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
        }
        // The delete event is logged even when there is no activity and no dialog is shown.
        Analytics.getInstance().logEvent("est_card_delete");
    }

    /**
     * Fills the action dialog for this estimate. It sets five icon and label pairs in the order of
     * onAction1 to onAction5, puts the estimate's name in name, and hides row4. Each findViewById
     * result is used without a null check, so a layout missing one of these ids throws on the
     * setter.
     */
    @Override
    public void onDialogReady(View view, TextView name, View row1, View row2, View row3, View row4) {
        ImageView action1Img = view.findViewById(R.id.dialog_action1_img);
        ImageView action2Img = view.findViewById(R.id.dialog_action2_img);
        ImageView action3Img = view.findViewById(R.id.dialog_action3_img);
        ImageView action4Img = view.findViewById(R.id.dialog_action4_img);
        ImageView action5Img = view.findViewById(R.id.dialog_action5_img);
        TextView action1Text = view.findViewById(R.id.dialog_action1_text);
        TextView action2Text = view.findViewById(R.id.dialog_action2_text);
        TextView action3Text = view.findViewById(R.id.dialog_action3_text);
        TextView action4Text = view.findViewById(R.id.dialog_action4_text);
        TextView action5Text = view.findViewById(R.id.dialog_action5_text);
        action1Img.setImageResource(R.drawable.ic_action_delete);
        action2Img.setImageResource(R.drawable.ic_action_send);
        action3Img.setImageResource(R.drawable.ic_action_print);
        action4Img.setImageResource(R.drawable.ic_action_duplicate);
        action5Img.setImageResource(R.drawable.ic_input_invoice);
        action1Text.setText(R.string.global_delete);
        action2Text.setText(R.string.action_send_email);
        action3Text.setText(R.string.action_print);
        action4Text.setText(R.string.duplicate);
        action5Text.setText(R.string.estimate_invoice);
        name.setText(estimate.getName());
        row4.setVisibility(View.GONE);
    }
}
