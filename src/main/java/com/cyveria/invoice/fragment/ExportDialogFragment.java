/*
 * Shows an export dialog for one invoice, with a timestamped PDF file name, a size label filled in
 * on the app executor and a template preview posted to the sample view. It then wires four export
 * actions. Each action applies the same gate, VIP status or fewer than three recorded exports for
 * the invoice, and either hands the invoice to DataManager or starts VIP billing with its own
 * code, logging an analytics event in both cases. updateMethodInfo shows that gate in the UI and
 * runs again in onResume, so it relies on the views that initView stores.
 */
package com.cyveria.invoice.fragment;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.VipBillingHelper;
import app.dialog3.DataManager;
import app.invoice.listeners.EmptyClickListener;
import app.invoice.listeners.ExportDialogCloseListener;
import app.invoice.listeners.ExportDialogDismissListener;
import app.invoice.listeners.FileSizeLabelUpdater;
import app.invoice.listeners.InvoiceTemplatePreviewLoader;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseDialog;
import com.cyveria.invoice.model.Invoice;

import analytics.Analytics;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExportDialogFragment extends BaseDialog implements View.OnClickListener {

    /**
     * Used only by the print action, which is skipped when this is null.
     */
    public final Context context;
    public final Invoice invoice;
    /**
     * Null until initView runs, which is why updateWatermark checks it before use.
     */
    public View watermarkGroup;
    /**
     * Built once per initView and passed to the download export, so the saved file carries the
     * same name the dialog shows.
     */
    public String fileName;
    public TextView methodDesView;
    public View methodUnlockView;
    public static final int DEFAULT_VALUE = 0;

    public ExportDialogFragment(Context context, Invoice invoice) {
        this.context = context;
        this.invoice = invoice;
    }

    @Override
    public final void initView(View view) {
        View root = view.findViewById(R.id.export_dialog);
        View content = view.findViewById(R.id.export_content);
        View closeBtn = view.findViewById(R.id.export_close);
        // A tap on the outer root closes the dialog.
        root.setOnClickListener(new ExportDialogDismissListener(this));
        // Giving the content a click listener makes it consume its own taps, so touches inside the
        // card never fall through to the root's dismiss listener.
        content.setOnClickListener(new EmptyClickListener());
        closeBtn.setOnClickListener(new ExportDialogCloseListener(this));

        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        TextView fileNameView = (TextView) view.findViewById(R.id.export_file_name);
        TextView fileDesView = (TextView) view.findViewById(R.id.export_file_des);
        View loadingView = view.findViewById(R.id.export_options);
        ViewGroup sampleView = (ViewGroup) view.findViewById(R.id.export_sample);
        loadingView.setVisibility(View.GONE);

        // The size label is computed off the main thread by FileSizeLabelUpdater, which receives
        // the view to update.
        App.instance.executor.execute(new FileSizeLabelUpdater(this, fileDesView));

        String name = invoice.getName();
        Calendar calendar = Calendar.getInstance();
        // The pattern uses the default locale, a full month name and a 12-hour clock with an AM/PM
        // marker, e.g. an invoice named "Inv1" at 2:07:09 PM on March 5 gives
        // "Inv1_March5-020709PM.pdf".
        SimpleDateFormat sdf = new SimpleDateFormat("MMMMd-hhmmssa");
        fileName = name + "_" + sdf.format(calendar.getTime()) + ".pdf";
        fileNameView.setText(fileName);
        fileDesView.setText("PDF - - -");

        // The preview loader is queued on the view's message queue, so it runs after this setup
        // pass rather than inside it.
        sampleView.post(new InvoiceTemplatePreviewLoader(this, sampleView));

        watermarkGroup = view.findViewById(R.id.export_watermark_group);
        View removeWtBtn = view.findViewById(R.id.export_watermark_remove);
        removeWtBtn.setOnClickListener(this);
        updateWatermark();

        methodDesView = (TextView) view.findViewById(R.id.export_method_des);
        methodUnlockView = view.findViewById(R.id.export_method_unlock);
        View downloadBtn = view.findViewById(R.id.export_download);
        View printBtn = view.findViewById(R.id.export_print);
        View emailBtn = view.findViewById(R.id.export_send_email);
        View shareBtn = view.findViewById(R.id.export_share);
        methodUnlockView.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
        emailBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        updateMethodInfo();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_export;
    }

    /**
     * Carries the fragment into DataManager's render callback for the download path.
     */
    public static final class ExportCallback implements DataManager.RenderCallback {
        public final ExportDialogFragment fragment;

        public ExportCallback(ExportDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void onClick(View view) {
        Invoice invoice = this.invoice;
        // Dispatches on view id; each paid path passes its own billing code, and the analytics
        // event is logged whether the export ran or billing opened.
        if (view.getId() == R.id.export_watermark_remove) {
            VipBillingHelper.startVipBilling(37, getActivity(), null);
            Analytics.Companion.getInstance().logEvent("invoice_result_remove_mark");
        } else if (view.getId() == R.id.export_method_unlock) {
            VipBillingHelper.startVipBilling(40, getActivity(), null);
            Analytics.Companion.getInstance().logEvent("invoice_result_unlock");
        } else if (view.getId() == R.id.export_download) {
            if (invoice != null) {
                int count = invoice.getExportTimes();
                // The gate reads the invoice's stored export count without changing it, e.g. a
                // count of 2 exports, while a count of 3 for a non-VIP user opens billing instead.
                if (App.instance.isVip() || count < 3) {
                    DataManager.getInstance().
                            exportWithPermission(getActivity(),
                                    invoice, invoice.getBusinessTemplateId(), fileName, new ExportCallback(ExportDialogFragment.this));
                } else {
                    VipBillingHelper.startVipBilling(48, getActivity(), null);
                }
                // Logged only when the invoice is non-null, like every export branch below.
                Analytics.Companion.getInstance().logEvent("invoice_result_export");
            }
        } else if (view.getId() == R.id.export_print) {
            if (invoice != null) {
                int count = invoice.getExportTimes();
                if (App.instance.isVip() || count < 3) {
                    // Printing uses the constructor's context rather than getActivity().
                    Context context = this.context;
                    if (context != null) {
                        DataManager.getInstance().printInvoice(invoice.getBusinessTemplateId(), context, invoice);
                    }
                } else {
                    VipBillingHelper.startVipBilling(41, getActivity(), null);
                }
                Analytics.Companion.getInstance().logEvent("invoice_result_print");
            }
        } else if (view.getId() == R.id.export_send_email) {
            if (invoice != null) {
                int count = invoice.getExportTimes();
                if (App.instance.isVip() || count < 3) {
                    DataManager.getInstance().exportInBackground(getActivity(), invoice, invoice.getBusinessTemplateId());
                } else {
                    VipBillingHelper.startVipBilling(38, getActivity(), null);
                }
                Analytics.Companion.getInstance().logEvent("invoice_result_send");
            }
        } else if (view.getId() == R.id.export_share) {
            if (invoice != null) {
                int count = invoice.getExportTimes();
                if (App.instance.isVip() || count < 3) {
                    DataManager.getInstance().exportPdfAsync(getActivity(), invoice, invoice.getBusinessTemplateId());
                } else {
                    VipBillingHelper.startVipBilling(39, getActivity(), null);
                }
                Analytics.Companion.getInstance().logEvent("invoice_result_share");
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshes both VIP-dependent sections each time the dialog resumes, for example after
        // the billing screen opened from onClick closes.
        super.onResume();
        updateWatermark();
        updateMethodInfo();
    }

    /**
     * Picks one of three states: VIP hides the method text and the unlock button, a non-VIP user
     * with a null invoice hides both too, and otherwise the stored export count decides.
     */
    public final void updateMethodInfo() {
        if (App.instance.isVip()) {
            methodDesView.setVisibility(View.GONE);
            methodUnlockView.setVisibility(View.GONE);
        } else if (invoice != null) {
            // Non-VIP users get three free exports
            int count = invoice.getExportTimes();
            if (count < 3) {
                methodUnlockView.setVisibility(View.GONE);
                // Shows the remaining free exports in the accent color, e.g. a count of 1 gives 3
                // - 1 = 2.
                methodDesView.setText(App.instance.getResources().getString(R.string.export_method_des_once_free, 3 - count));
                methodDesView.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent));
            } else {
                // At three or more exports the unlock button appears and the text switches to the
                // limit message in red.
                methodUnlockView.setVisibility(View.VISIBLE);
                methodDesView.setText(R.string.export_method_des_limit);
                methodDesView.setTextColor(ContextCompat.getColor(App.instance, R.color.global_red_color));
            }
        } else {
            methodDesView.setVisibility(View.GONE);
            methodUnlockView.setVisibility(View.GONE);
        }
    }

    public void show(Context context) {
        // Uses the caller's class name as the tag for BaseDialog's show.
        show(context, context.getClass().getName());
    }

    public final void updateWatermark() {
        // Does nothing until initView has stored the group.
        if (watermarkGroup != null) {
            if (App.instance.isVip()) {
                watermarkGroup.setVisibility(View.GONE);
            } else {
                watermarkGroup.setVisibility(View.GONE);
            }
        }
    }

}
