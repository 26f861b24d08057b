/*
 * Backs the action dialog for one invoice card. onDialogReady fills the action rows, and onAction1
 * to onAction5 share, delete, email, print and duplicate the invoice. When flag RESULT0307 is 0,
 * share, email and print run only for VIP users or invoices exported fewer than 3 times; otherwise
 * billing opens with a per-action source. With any other flag value these three actions always
 * run. Duplicate is limited separately by the stored invoice count. Delete goes through a confirm
 * dialog whose DeleteInvoiceCallback deletes the invoice and then removes its card.
 */
package app.invoice.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.Invoice;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.billing.VipBillingHelper;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.dialog3.DataManager;
import analytics.Analytics;
import app.config.FeatureFlags;

public final class InvoiceActionHandler implements DialogHelper.AddFileListener {
    public final InvoiceFragmentListener owner;
    public final Invoice invoice;

    public InvoiceActionHandler(InvoiceFragmentListener owner, Invoice invoice) {
        this.owner = owner;
        this.invoice = invoice;
        // parseInvoiceInfo runs once per handler, before any action reads the invoice.
        InvoiceManager.parseInvoiceInfo(invoice);
    }

    @Override
    public final void onAction4() {
        // Print checks the fragment's context, not its activity, and reads the context again
        // before printing.
        if (this.owner.fragment.context != null) {
            Analytics.Companion.getInstance().logEvent("invoice_card_print");
            // A flag value of 0 turns on the export limit, and any other value lets printing
            // through.
            boolean flag = FeatureFlags.getLong("RESULT0307") == 0;
            if (flag) {
                int count = invoice.getExportTimes();
                // A non-VIP invoice exported 2 times still prints. At 3 exports, billing opens
                // with source 41.
                if (App.instance.isVip() || count < 3) {
                    InvoiceFragment fragment = this.owner.fragment;
                    if (fragment.context != null) {
                        DataManager.getInstance().printInvoice(invoice.getBusinessTemplateId(), fragment.context, invoice);
                    }
                } else {
                    VipBillingHelper.startVipBilling(41, this.owner.fragment.getActivity(), null);
                }
            } else {
                InvoiceFragment fragment = this.owner.fragment;
                if (fragment.context != null) {
                    DataManager.getInstance().printInvoice(invoice.getBusinessTemplateId(), fragment.context, invoice);
                }
            }
        }
    }

    @Override
    public final void onAction5() {
        // The method returns before logging, so a detached fragment records no duplicate event.
        if (this.owner.fragment.getActivity() == null) {
            return;
        }
        // This limit compares the invoice count kept in preferences with
        // VipBillingHelper.getVipStyle(), not this invoice's export count.
        if (App.instance.isVip() || App.instance.preferences.getInvoiceTimes() < VipBillingHelper.getVipStyle()) {
            Invoice d2 = new Invoice();
            // The copy is a new Invoice filled by dulipcate, so InvoiceManager's current invoice
            // is the copy, not the card's invoice.
            d2.dulipcate(invoice);
            InvoiceManager.getInstance().setInvoice(d2);
            // The estimate is cleared so that only the duplicated invoice is current.
            InvoiceManager.getInstance().setEstimate(null);
            Intent intent = new Intent(this.owner.fragment.getActivity(), InvoiceInputActivity.class);
            intent.putExtra("from", "home");
            this.owner.fragment.startActivity(intent);
        } else {
            VipBillingHelper.startVipBilling(2, this.owner.fragment.getActivity(), null);
        }
        // The event is logged on both the editor path and the billing path.
        Analytics.Companion.getInstance().logEvent("invoice_card_duplicate");
    }

    @Override
    public final void onAction3() {
        if (this.owner.fragment.getActivity() != null) {
            // The email event is logged before the limit check, so it is recorded even when
            // billing opens with source 38.
            Analytics.Companion.getInstance().logEvent("invoice_card_email");
            boolean flag = FeatureFlags.getLong("RESULT0307") == 0;
            if (flag) {
                int count = invoice.getExportTimes();
                if (App.instance.isVip() || count < 3) {
                    DataManager.getInstance().exportInBackground(this.owner.fragment.getActivity(), invoice, invoice.getBusinessTemplateId());
                } else {
                    VipBillingHelper.startVipBilling(38, this.owner.fragment.getActivity(), null);
                }
            } else {
                DataManager.getInstance().exportInBackground(this.owner.fragment.getActivity(), invoice, invoice.getBusinessTemplateId());
            }
        }
    }

    /**
     * No sixth action exists, so this does nothing.
     */
    @Override
    public final void onAction6() {
    }

    @Override
    public final void onAction1() {
        if (this.owner.fragment.getActivity() != null) {
            // The event is logged before the limit check. Blocked shares open billing with source
            // 39.
            Analytics.Companion.getInstance().logEvent("invoice_result_share");
            boolean flag = FeatureFlags.getLong("RESULT0307") == 0;
            if (flag) {
                int count = invoice.getExportTimes();
                if (App.instance.isVip() || count < 3) {
                    DataManager.getInstance().exportPdfAsync(this.owner.fragment.getActivity(), invoice, invoice.getBusinessTemplateId());
                } else {
                    VipBillingHelper.startVipBilling(39, this.owner.fragment.getActivity(), null);
                }
            } else {
                DataManager.getInstance().exportPdfAsync(this.owner.fragment.getActivity(), invoice, invoice.getBusinessTemplateId());
            }
        }
    }

    @Override
    public final void onAction2() {
        FragmentActivity activity = this.owner.fragment.getActivity();
        // The callback is built even without an activity. The dialog appears only when an activity
        // exists, and the delete event is logged either way.
        DeleteInvoiceCallback callback = new DeleteInvoiceCallback(this, invoice);
        if (activity != null) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
            builder.setTitle(R.string.delete_items_title, null);
            // Deletion runs only from the positive button, which wraps DeleteInvoiceCallback.
            builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
        }
        Analytics.Companion.getInstance().logEvent("invoice_card_delete");
    }

    @Override
    public final void onDialogReady(View view, TextView nameView, View action2Button, View action3Button, View action4Button, View action5Button) {
        ImageView dialog_action1_img = view.findViewById(R.id.dialog_action1_img);
        ImageView dialog_action2_img = view.findViewById(R.id.dialog_action2_img);
        ImageView dialog_action3_img = view.findViewById(R.id.dialog_action3_img);
        ImageView dialog_action4_img = view.findViewById(R.id.dialog_action4_img);
        ImageView dialog_action5_img = view.findViewById(R.id.dialog_action5_img);
        TextView dialog_action1_text = view.findViewById(R.id.dialog_action1_text);
        TextView dialog_action2_text = view.findViewById(R.id.dialog_action2_text);
        TextView dialog_action3_text = view.findViewById(R.id.dialog_action3_text);
        TextView dialog_action4_text = view.findViewById(R.id.dialog_action4_text);
        TextView dialog_action5_text = view.findViewById(R.id.dialog_action5_text);
        View dialog_action1_vip = view.findViewById(R.id.dialog_action1_vip);
        View dialog_action3_vip = view.findViewById(R.id.dialog_action3_vip);
        View vip4 = view.findViewById(R.id.dialog_action4_vip);
        dialog_action1_img.setImageResource(R.drawable.ic_share_black_dialog);
        dialog_action2_img.setImageResource(R.drawable.ic_action_delete);
        dialog_action3_img.setImageResource(R.drawable.ic_action_send);
        dialog_action4_img.setImageResource(R.drawable.ic_action_print);
        dialog_action5_img.setImageResource(R.drawable.ic_action_duplicate);
        dialog_action1_text.setText(R.string.global_share);
        dialog_action2_text.setText(R.string.global_delete);
        dialog_action3_text.setText(R.string.action_send_email);
        dialog_action4_text.setText(R.string.action_print);
        dialog_action5_text.setText(R.string.duplicate);
        nameView.setText(invoice.getName());
        // Badges on share, email and print appear only when the limit is on and a non-VIP invoice
        // has reached 3 exports. With any other flag value, the badges keep the visibility set by
        // the layout.
        if (FeatureFlags.getLong("RESULT0307") == 0L) {
            if (App.instance.isVip() || invoice.getExportTimes() < 3) {
                dialog_action1_vip.setVisibility(View.GONE);
                dialog_action3_vip.setVisibility(View.GONE);
                vip4.setVisibility(View.GONE);
            } else {
                dialog_action1_vip.setVisibility(View.VISIBLE);
                dialog_action3_vip.setVisibility(View.VISIBLE);
                vip4.setVisibility(View.VISIBLE);
            }
        }
        // action5Button is hidden whatever the flag or VIP state.
        action5Button.setVisibility(View.GONE);
    }
}
