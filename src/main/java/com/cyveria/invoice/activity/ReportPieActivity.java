/*
 * Shows a sales report for one currency and date range, either per client or per item, with send,
 * print, export and share actions for the matching PDF data. initView reads the intent, resolves
 * the currency and time range, and wires the date and currency spinners and the report list. It
 * then calls loadData, which shows a loading dialog and runs LoadDataRunnable on
 * App.instance.executor. That worker reads the public fields set here and writes pdfData, and
 * UpdateViewRunnable later fills reportAdapter and currencyAdapter on the UI thread.
 */
package com.cyveria.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.ReportPdfData;
import com.cyveria.invoice.view.ReportSpinner;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.ChooseListAdapter2;
import app.adapter.ReportAdapter;
import analytics.Analytics;
import app.constants.AppConstants;
import event.EventMessage;
import permission.PermissionRequester;
import app.dialog3.ExportTask2;
import app.dialog3.PermissionSelector;
import app.dialog3.ReportPdfExporter;
import app.dialog3.EmailReportTask;
import app.dialog3.ReportPdfTask;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReportPieActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_ZERO = 0;


    /**
     * LoadDataRunnable fills this object and every click action reads it; being final, it is
     * reused rather than replaced on each load.
     */
    public final ReportPdfData pdfData = new ReportPdfData();
    public ReportAdapter reportAdapter;
    public ChooseListAdapter2 currencyAdapter;
    public Context attachedContext;
    public TextView currencyText;
    public TextView dateText;
    /**
     * 1 selects the per-client report and any other value selects the per-item report, both here
     * and in LoadDataRunnable.
     */
    public int reportType = 1;
    /**
     * Set from the intent's "from" extra; when true, invoices come from getMockInvoices and the
     * *_demo analytics events are logged.
     */
    public boolean fromHistory = false;
    public String currencyCode = "";
    /**
     * Index into AppConstants.reportDayLabels; 8 marks a custom range whose times come from the
     * intent.
     */
    public int dateRangeType = 1;
    public final CurrencyData currencyData = new CurrencyData();
    /**
     * Holds the [start, end] report times, filled in initView and read by LoadDataRunnable; both
     * stay 0 until then.
     */
    public final long[] historyTimeRange = new long[2];
    /**
     * Formats percentages with one decimal place, so 25 becomes "25.0".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public final void attachBaseContext(Context newBase) {
        // Kept for print, which receives this base context rather than the activity.
        attachedContext = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    public int getResID() {
        return R.layout.activity_report_pie;
    }

    public final void loadData() {
        // Posting through runOnUiThread lets loadData be called from any thread, while the heavy
        // work runs on App.instance.executor.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(ReportPieActivity.this, App.instance.getResources().getString(R.string.global_Loading));
            }
        });
        App.instance.executor.execute(new LoadDataRunnable(this));
    }

    @Override
    public void onEvent(EventMessage msg) {

    }

    @Override
    public void initView(View view) {
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        // Without a primary business, nothing is set up; LoadDataRunnable also reads this
        // business's creation time.
        if (business == null) {
            finish();
            return;
        }
        if (getIntent() != null) {
            // Missing extras default to the client report, range 1 and not-from-history, and an
            // empty currency extra falls back to the business currency.
            reportType = getIntent().getIntExtra("type", 1);
            String currency = getIntent().getStringExtra("currency");
            dateRangeType = getIntent().getIntExtra("select", 1);
            long[] historyTime = getIntent().getLongArrayExtra("history_time");
            fromHistory = getIntent().getBooleanExtra("from", false);
            if (!TextUtils.isEmpty(currency)) {
                currencyCode = currency;
            } else {
                currencyCode = business.getCurrencyCode();
            }

            // A custom range comes with its own start and end times
            if (dateRangeType == 8) {
                historyTimeRange[0] = historyTime[0];
                historyTimeRange[1] = historyTime[1];
            }
        }
        ToolbarView toolbar = findViewById(R.id.toolbar);
        if (reportType == 1) {
            toolbar.setToolbarTitle(R.string.report_sales_client);
        } else {
            toolbar.setToolbarTitle(R.string.report_sales_item);
        }
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new ReportPieToolbarListener(this));

        View currencyLayout = findViewById(R.id.report_currency);
        View dateLayout = findViewById(R.id.report_date);
        ImageView currencyArrow = findViewById(R.id.report_currency_arrow);
        ImageView dateArrow = findViewById(R.id.report_date_arrow);

        currencyText = findViewById(R.id.report_currency_text);
        dateText = findViewById(R.id.report_date_text);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Popup width is half of the shorter screen side minus two 16dp margins and one 8dp gap.
        // For example, 1080 px with 16dp = 48 px and 8dp = 24 px gives (1080 − 96 − 24) / 2 = 480
        // px.
        int toolbarWidth = Math.min(dm.widthPixels, dm.heightPixels) -
                App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp) * 2
                - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp);

        int reportPopwidth = toolbarWidth / 2;

        dateText.setText(AppConstants.reportDayLabels[dateRangeType]);
        InvoiceManager.getInstance().fillDateRange(historyTimeRange, dateRangeType);

        ChooseListAdapter2 dateSelectAdapter = new ChooseListAdapter2();
        dateSelectAdapter.setItemsFromResIds(AppConstants.reportDayLabels);
        dateSelectAdapter.selectedIndex = dateRangeType;

        ReportSpinner dateSelectSpinner = new ReportSpinner(this, reportPopwidth);
        dateSelectSpinner.setSelectedTextView(dateLayout, dateArrow, null);
        dateSelectSpinner.setPopupAnchorView(dateLayout);
        dateSelectSpinner.setAdapter(dateSelectAdapter);

        // A preset range takes its label and times from reportDayLabels and fillDateRange, while
        // the custom range keeps the intent times and shows them as a short-date span.
        if (dateRangeType != 8) {
            dateText.setText(AppConstants.reportDayLabels[dateRangeType]);
            InvoiceManager.getInstance().fillDateRange(historyTimeRange, dateRangeType);
        } else {
            dateText.setText(InvoiceManager.getInstance().formatShortDate(historyTimeRange[0]) + " - " +
                    InvoiceManager.getInstance().formatShortDate(historyTimeRange[1]));
        }

        dateSelectSpinner.setOnItemSelectedListener(new ReportPieTimeSelectListener(ReportPieActivity.this, dateSelectAdapter));

        currencyText.setText(currencyCode);
        // This runs before the first load so that currencyData holds the formatting for
        // currencyCode when amounts are rendered.
        matchCurrency(currencyCode);
        currencyAdapter = new ChooseListAdapter2();
        ArrayList<String> currencyCodes = new ArrayList<>();
        // Until the first load finishes, the picker offers only the current currency;
        // UpdateViewRunnable then swaps in every currency found.
        currencyCodes.add(currencyCode);
        currencyAdapter.setItems(currencyCodes);
        currencyAdapter.selectedIndex = 0;

        ReportSpinner currencySpinner = new ReportSpinner(this, reportPopwidth);
        currencySpinner.setSelectedTextView(currencyLayout, currencyArrow, null);
        currencySpinner.setPopupAnchorView(currencyLayout);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setOnItemSelectedListener(new ReportPieCurrencySelectListener(ReportPieActivity.this));

        RecyclerView recyclerView = findViewById(R.id.report_recyclerview);

        reportAdapter = new ReportAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        View sendLayout = findViewById(R.id.report_send);
        View printLayout = findViewById(R.id.report_print);
        View exportLayout = findViewById(R.id.report_export);
        View shareLayout = findViewById(R.id.report_share);
        sendLayout.setOnClickListener(this);
        printLayout.setOnClickListener(this);
        exportLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // Loading starts only after reportAdapter and currencyAdapter exist, because
        // UpdateViewRunnable skips adapters that are null.
        loadData();

        // The analytics event name is chosen by data source and report type.
        if (fromHistory) {
            if (reportType == 1) {
                Analytics.Companion.getInstance().logEvent("report_client_show_demo");
            } else {
                Analytics.Companion.getInstance().logEvent("report_item_show_demo");
            }
        } else {
            if (reportType == 1) {
                Analytics.Companion.getInstance().logEvent("report_client_show");
            } else {
                Analytics.Companion.getInstance().logEvent("report_item_show");
            }
        }
    }

    public void matchCurrency(String code) {
        // Linear search for the first entry whose currenyCode equals code, whose values are copied
        // into currencyData. With no match, currencyData keeps its previous values.
        ArrayList<CurrencyData> currencyList = InvoiceManager.getInstance().currencyList2;
        for (int i = 0; i < currencyList.size(); i++) {
            CurrencyData currency = currencyList.get(i);
            if (TextUtils.equals(code, currency.currenyCode)) {
                currencyData.copy(currency);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Send and share build their output on the executor, while print runs directly on the UI
        // thread with the stored base context.
        if (id == R.id.report_send) {
            ReportPdfExporter exporter = ReportPdfExporter.getInstance();
            App.instance.executor.execute(new EmailReportTask(exporter, this, pdfData));

        } else if (id == R.id.report_print) {
            ReportPdfExporter.getInstance().print(attachedContext, pdfData);

        } else if (id == R.id.report_export) {
            // Export hands ExportTask2 to PermissionRequester together with the permission set
            // chosen by PermissionSelector, instead of submitting it to the executor.
            ReportPdfExporter exporter = ReportPdfExporter.getInstance();
            // Storage permissions differ by platform version
            PermissionRequester.request(this,
                    PermissionSelector.pickPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"},
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}),
                    new ExportTask2(exporter, this, pdfData));

        } else if (id == R.id.report_share) {
            ReportPdfExporter exporter = ReportPdfExporter.getInstance();
            App.instance.executor.execute(new ReportPdfTask(exporter, this, pdfData));

        }
    }

}
