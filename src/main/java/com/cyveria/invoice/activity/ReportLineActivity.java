/*
 * Shows a per-day sales trend for the primary business over a chosen date range and currency, and
 * turns the same figures into PDF report data for emailing, printing, exporting or sharing.
 * initView reads the intent extras, resolves the range into historyRange, builds the date and
 * currency spinners and the list, then calls loadReportData. loadReportData queries invoices on
 * the App executor and totals them per day for the selected currency. It fills reportData and
 * posts the results back to the UI thread, where the currency spinner and list adapter are
 * refreshed. reportData, historyRange, currency and currencyCode are shared between the UI thread,
 * the background task and the click handlers.
 */
package com.cyveria.invoice.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.ReportLineData;
import com.cyveria.invoice.model.ReportPdfData;
import com.cyveria.invoice.model.ReportPdfItemData;
import com.cyveria.invoice.view.ReportSpinner;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.ChooseListAdapter2;
import app.adapter.ReportLineAdapter;
import app.adapter.ReportLineDiffCallback;
import analytics.Analytics;
import app.constants.AppConstants;
import app.dialog3.EmailReportTask;
import app.dialog3.ExportTask2;
import app.dialog3.PermissionSelector;
import app.dialog3.ReportPdfExporter;
import app.dialog3.ReportPdfTask;
import event.EventMessage;
import app.invoice.dao.InvoiceRepositoryHolder;
import permission.PermissionRequester;
import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportLineActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Base context captured in attachBaseContext; onClick passes it to the print call.
     */
    public Context context;
    /**
     * Primary business at the time initView ran; when it is null the activity finishes before any
     * view is set up.
     */
    public Business business;
    /**
     * Formatting data for currencyCode, filled in place by matchCurrency; it stays a fresh
     * CurrencyData if no entry in InvoiceManager's list matches.
     */
    public final CurrencyData currency = new CurrencyData();
    /**
     * PDF content rebuilt by each successful loadReportData run on the background thread and read
     * by the send, print, export and share actions.
     */
    public final ReportPdfData reportData = new ReportPdfData();

    /**
     * Set from the "from" extra; true loads mock invoices instead of querying the repository, and
     * changes the analytics event name.
     */
    public boolean fromDemo = false;
    /**
     * Currency the totals are filtered on; it comes from the "currency" extra, or from the
     * business currency when that extra is null or empty.
     */
    public String currencyCode = "";
    /**
     * Index into AppConstants.reportDayLabels and the date spinner, also passed to fillDateRange;
     * it defaults to 1 when the intent has no "select" extra.
     */
    public int selectType = 1;
    /**
     * Start and end of the report range in epoch milliseconds, index 0 the start and 1 the end;
     * copied from "history_time" for the custom range, otherwise filled by fillDateRange.
     */
    public final long[] historyRange = new long[2];
    public TextView currencyText;
    public TextView dateText;

    /**
     * List adapter whose rows and chart data are replaced on the UI thread at the end of
     * loadReportData.
     */
    public ReportLineAdapter reportAdapter;
    /**
     * Currency spinner adapter; it starts with only currencyCode and is refilled with the
     * currencies found in the loaded invoices.
     */
    public ChooseListAdapter2 currencyAdapter;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Stored before super runs, so the field is set from the earliest point in the lifecycle.
        context = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    public int getResID() {
        return R.layout.activity_report_line;
    }

    /**
     * Empty, so this screen ignores event messages.
     */
    @Override
    public void onEvent(EventMessage event) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        // Resolved first because both the currency fallback and the invoice query depend on a
        // primary business; finish() plus return stops setup when there is none.
        business = InvoiceManager.getInstance().getPrimaryBusiness();
        if (business == null) {
            finish();
            return;
        }
        if (getIntent() != null) {
            String currencyTmp = getIntent().getStringExtra("currency");
            selectType = getIntent().getIntExtra("select", 1);
            long[] historyTime = getIntent().getLongArrayExtra("history_time");
            fromDemo = getIntent().getBooleanExtra("from", false);
            if (!TextUtils.isEmpty(currencyTmp)) {
                currencyCode = currencyTmp;
            } else {
                currencyCode = business.getCurrencyCode();
            }
            // 8 is the custom date range
            if (selectType == 8) {
                historyRange[0] = historyTime[0];
                historyRange[1] = historyTime[1];
            }
        }

        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.report_sales_trending);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new ReportLineToolbarListener(this));

        View currencyLayout = findViewById(R.id.report_currency);
        View dateLayout = findViewById(R.id.report_date);
        ImageView xArrow = findViewById(R.id.report_currency_arrow);
        ImageView yArrow = findViewById(R.id.report_date_arrow);
        currencyText = findViewById(R.id.report_currency_text);
        dateText = findViewById(R.id.report_date_text);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width for the two side-by-side spinners. It uses the shorter screen side, so rotation
        // does not change it, minus two 16dp margins and an 8dp gap. At a density where 16dp is
        // 48px and 8dp is 24px, a 1080px short side gives 1080 - 96 - 24 = 960, and each picker
        // item gets 480.
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels) - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp) * 2 - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        int pickerItemWidht = screenWidth / 2;

        dateText.setText(AppConstants.reportDayLabels[selectType]);
        InvoiceManager.getInstance().fillDateRange(historyRange, selectType);
        ChooseListAdapter2 dateAdapter = new ChooseListAdapter2();
        dateAdapter.setItemsFromResIds(AppConstants.reportDayLabels);
        // The adapter's rows come from the same label array, so selectType indexes both the label
        // and the highlighted row.
        dateAdapter.selectedIndex = selectType;
        ReportSpinner yz = new ReportSpinner(this, pickerItemWidht);
        yz.setSelectedTextView(dateLayout, yArrow, null);
        yz.setPopupAnchorView(dateLayout);
        yz.setAdapter(dateAdapter);
        // For the custom range the label shows the two stored dates in short format, joined by " -
        // ", instead of a preset name.
        if (selectType != 8) {
            dateText.setText(AppConstants.reportDayLabels[selectType]);
            InvoiceManager.getInstance().fillDateRange(historyRange, selectType);
        } else {
            dateText.setText(InvoiceManager.getInstance().formatShortDate(historyRange[0]) + " - " + InvoiceManager.getInstance().formatShortDate(historyRange[1]));
        }
        yz.setOnItemSelectedListener(new ReportLineSpinnerListener(this, dateAdapter));

        currencyText.setText(currencyCode);
        // Loads the formatting data for the initial currency before the first load formats any
        // amounts.
        matchCurrency(currencyCode);
        currencyAdapter = new ChooseListAdapter2();
        ArrayList<String> currencyListTmp = new ArrayList<>();
        // The currency spinner starts with just the current code, so it is not empty before the
        // invoices are scanned.
        currencyListTmp.add(currencyCode);
        currencyAdapter.setItems(currencyListTmp);
        currencyAdapter.selectedIndex = 0;
        ReportSpinner xz = new ReportSpinner(this, pickerItemWidht);
        xz.setSelectedTextView(currencyLayout, xArrow, null);
        xz.setPopupAnchorView(currencyLayout);
        xz.setAdapter(currencyAdapter);
        xz.setOnItemSelectedListener(new ReportLineCurrencySpinnerListener(this));

        RecyclerView recyclerView = findViewById(R.id.report_recyclerview);
        reportAdapter = new ReportLineAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setLayoutManager(manager);

        View sendBtn = findViewById(R.id.report_send);
        View printBtn = findViewById(R.id.report_print);
        View exportBtn = findViewById(R.id.report_export);
        View shareBtn = findViewById(R.id.report_share);
        // All four action buttons share this activity's onClick, which dispatches on the view id.
        sendBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        // The first load runs after both adapters exist, so its UI step finds them non-null.
        loadReportData();

        if (fromDemo) {
            Analytics.getInstance().logEvent("report_trending_show_demo");
        } else {
            Analytics.getInstance().logEvent("report_trending_show");
        }
    }

    /**
     * Rebuilds the report for the current historyRange, currencyCode and currency. It shows a
     * loading dialog, runs the query and aggregation on App.instance.executor, then applies the
     * results on the UI thread and closes the dialog 300 ms later. Any exception in the background
     * step skips the list update and only closes the dialog.
     */
    public final void loadReportData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(ReportLineActivity.this, App.instance.getResources().getString(R.string.global_Loading));
            }
        });
        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The range is read once at the start of the task, so later changes to
                    // historyRange do not affect this run.
                    long startTime = historyRange[0];
                    long endTime = historyRange[1];
                    List<Invoice> list;
                    if (fromDemo) {
                        list = InvoiceManager.getInstance().getMockInvoices(startTime, endTime);
                    } else {
                        long startDate = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
                        // Only statuses 1, 2 and 3 are requested; of these, status 2 and status 3
                        // add to the paid totals below.
                        int[] statusList = {1, 2, 3};
                        // Besides startTime and endTime, passed as the last two arguments, the
                        // query is bounded by the business creation time and the start of today.
                        long endDate = InvoiceManager.getInstance().startOfDay(System.currentTimeMillis());
                        list = InvoiceRepositoryHolder.getInstance().repository.getInvoiceByCondition(startDate, statusList, 0, endDate, false
                                , "", false, null, startTime, endTime);
                    }
                    // Used as a set of the distinct currency codes across all loaded invoices,
                    // whatever currencyCode is; the key and the value are the same string.
                    Map<String, String> currencyMap = new HashMap<>();
                    List<String> currencyList = new ArrayList<>();
                    // Keyed by each day's start time in milliseconds, so an invoice can be matched
                    // to its day through getCreateDate.
                    Map<Long, ReportLineData> reportMap = new HashMap<>();
                    List<ReportLineData> reportList = new ArrayList<>();
                    // one entry per day of the range
                    for (long time = startTime; time < endTime; ) {
                        ReportLineData item = new ReportLineData();
                        item.setDayStart(time);
                        // Each day spans 86,400,000 ms, and its end is the last millisecond of
                        // that span. For a range of exactly three days starting at T, the keys are
                        // T, T+86400000 and T+172800000, and the loop stops once time reaches
                        // endTime.
                        item.setDayEnd(time + 86400000L - 1);
                        item.setTimeName(InvoiceManager.getInstance().formatShortDate(time));
                        reportMap.put(time, item);
                        time = time + 86400000L;
                    }

                    int totalCount = 0;
                    double totalPaid = 0;
                    double totalSales = 0;
                    for (int i = 0; i < list.size(); i++) {
                        Invoice invoice = list.get(i);
                        String currency1 = invoice.getBusinessCurrencyCode();
                        currencyMap.put(currency1, currency1);

                        // Only invoices in the selected currency count toward the totals and the
                        // day buckets; invoices in other currencies only feed the spinner list.
                        if (TextUtils.equals(currencyCode, currency1)) {
                            double total = 0;
                            double partlyTotal = 0;
                            try {
                                String totalTmp = invoice.getTotal();
                                // Null or empty amounts are not parsed and stay 0; if parsing
                                // throws, the invoice is still counted with whatever was parsed
                                // before the failure.
                                if (totalTmp != null && totalTmp.length() > 0) {
                                    total = ViewUtils.parseDoubleSafe(totalTmp);
                                }
                                String partlyTotalTmp = invoice.getPartlyTotal();
                                if (partlyTotalTmp != null && partlyTotalTmp.length() > 0) {
                                    partlyTotal = ViewUtils.parseDoubleSafe(partlyTotalTmp);
                                }
                            } catch (Exception e) {
                                // no op.
                            }
                            totalSales = totalSales + total;
                            // Status 2 adds the full total to paid, and status 3 adds only its
                            // partly total. Status 1 counts toward sales and count but not toward
                            // paid. For example, a total of 100 with status 3 and a partly total
                            // of 40 adds 100 to sales and 40 to paid.
                            if (invoice.getStatus() == 2) {
                                totalPaid = totalPaid + total;
                            } else if (invoice.getStatus() == 3) {
                                totalPaid = totalPaid + partlyTotal;
                            }
                            totalCount++;

                            // The lookup is exact: an invoice whose create date is not one of the
                            // day-start keys still adds to the overall totals above, but to no day
                            // row.
                            ReportLineData reportLineData = reportMap.get(invoice.getCreateDate());
                            if (reportLineData != null) {
                                reportLineData.setCount(reportLineData.getCount() + 1);
                                reportLineData.setMoneySales(reportLineData.getMoneySales() + total);
                                if (invoice.getStatus() == 2) {
                                    reportLineData.setMoneyPaid(reportLineData.getMoneyPaid() + total);
                                } else if (invoice.getStatus() == 3) {
                                    reportLineData.setMoneyPaid(reportLineData.getMoneyPaid() + partlyTotal);
                                }
                            }
                        }
                    }

                    // HashMap iteration order is unspecified, so the order of currencies in the
                    // spinner can differ between loads.
                    for (Map.Entry<String, String> entry : currencyMap.entrySet()) {
                        currencyList.add(entry.getValue());
                    }
                    // Falls back to the current code when no invoices were found, so the spinner
                    // always has at least one entry.
                    if (currencyList.size() == 0) {
                        currencyList.add(currencyCode);
                    }

                    for (Map.Entry<Long, ReportLineData> entry : reportMap.entrySet()) {
                        reportList.add(entry.getValue());
                    }
                    // Sorted with ReportLineData's own ordering, because the HashMap returns the
                    // days in no set order.
                    Collections.sort(reportList);

                    // Final copies, so the UI Runnable can capture the totals.
                    final int futureCount = totalCount;
                    final double futurePaid = totalPaid;
                    final double futureSales = totalSales;

                    String fromDate = InvoiceManager.getInstance().formatDate(startTime);
                    String fromDateShort = InvoiceManager.getInstance().formatShortDate(startTime);
                    String toDate = InvoiceManager.getInstance().formatDate(endTime);
                    String toDateShort = InvoiceManager.getInstance().formatShortDate(endTime);
                    // The file name is built from the title and the short start and end dates.
                    reportData.name = App.instance.getResources().getString(R.string.report_sales_trending) + "_" + fromDateShort + "_" + toDateShort;
                    reportData.pageTitle = App.instance.getResources().getString(R.string.report_sales_trending);
                    reportData.pageDate = App.instance.getResources().getString(R.string.report_date) + ": " + fromDate + " - " + toDate;
                    reportData.pageCurrency = App.instance.getResources().getString(R.string.input_invoice_currency) + ": " + currencyCode;
                    reportData.pageChartTab1 = App.instance.getResources().getString(R.string.report_date);
                    reportData.pageChartTab2 = App.instance.getResources().getString(R.string.vip_invoice);
                    reportData.pageChartTab3 = App.instance.getResources().getString(R.string.report_sales);
                    reportData.pageChartTab4 = App.instance.getResources().getString(R.string.invoice_status_paid);
                    reportData.pageChartBottom1 = App.instance.getResources().getString(R.string.input_invoice_items_total);
                    reportData.pageChartBottom2 = totalCount + "";
                    // Totals are formatted with the data matchCurrency copied into currency, so
                    // that must be set before a load.
                    reportData.pageChartBottom3 = ViewUtils.formatAmount(1, currency, ViewUtils.formatDecimal(totalSales));
                    reportData.pageChartBottom4 = ViewUtils.formatAmount(1, currency, ViewUtils.formatDecimal(totalPaid));
                    // The item list is cleared and refilled on each run.
                    reportData.itemList.clear();
                    for (int i = 0; i < reportList.size(); i++) {
                        ReportLineData item = reportList.get(i);
                        // Days without invoices are left out of the PDF table but kept in the
                        // chart data below.
                        if (item.getCount() != 0) {
                            ReportPdfItemData dataItem = new ReportPdfItemData();
                            dataItem.pageItem1 = InvoiceManager.getInstance().formatDate(item.getDayStart());
                            dataItem.pageItem2 = item.getCount() + "";
                            dataItem.pageItem3 = ViewUtils.formatAmount(1, currency, ViewUtils.formatDecimal(item.getMoneySales()));
                            dataItem.pageItem4 = ViewUtils.formatAmount(1, currency, ViewUtils.formatDecimal(item.getMoneyPaid()));
                            reportData.itemList.add(dataItem);
                        }
                    }
                    // A single "- -" row is added when no day has invoices, so the PDF table never
                    // has zero rows.
                    if (reportData.itemList.size() == 0) {
                        ReportPdfItemData dataItem = new ReportPdfItemData();
                        dataItem.pageItem1 = "- -";
                        dataItem.pageItem2 = "- -";
                        dataItem.pageItem3 = "- -";
                        dataItem.pageItem4 = "- -";
                        reportData.itemList.add(dataItem);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currencyAdapter != null) {
                                currencyAdapter.setItems(currencyList);
                                currencyAdapter.selectedIndex = currencyList.indexOf(currencyCode);
                            }
                            if (reportAdapter != null) {
                                int filterType = selectType;
                                List<ReportLineData> lineList = reportList;
                                if (lineList == null) {
                                    lineList = new ArrayList<>();
                                }
                                reportAdapter.currency.copy(currency);
                                reportAdapter.totalCount = futureCount;
                                reportAdapter.totalPaid = futurePaid;
                                reportAdapter.totalSales = futureSales;
                                reportAdapter.filterType = filterType;
                                // chartItems takes every day of the range, empty ones included, so
                                // the chart has a point for each day.
                                reportAdapter.chartItems.clear();
                                reportAdapter.chartItems.addAll(lineList);

                                // The list rows get only the days with at least one invoice.
                                ArrayList<ReportLineData> list2 = new ArrayList<>();
                                for (int i = 0; i < lineList.size(); i++) {
                                    ReportLineData item = lineList.get(i);
                                    if (item.getCount() != 0) {
                                        list2.add(item);
                                    }
                                }
                                ReportLineData dataItem1 = new ReportLineData();
                                dataItem1.setType(0);
                                ReportLineData dataItem2 = new ReportLineData();
                                dataItem2.setType(1);
                                ReportLineData dataItem3 = new ReportLineData();
                                dataItem3.setType(3);
                                ReportLineData dataItem4 = new ReportLineData();
                                dataItem4.setType(4);
                                ReportLineData dataItem5 = new ReportLineData();
                                dataItem5.setType(5);
                                // Inserting dataItem2 and then dataItem1 at index 0 leaves type 0
                                // first and type 1 second.
                                list2.add(0, dataItem2);
                                list2.add(0, dataItem1);
                                // A size of 2 means no day rows were added, so the type 3 row goes
                                // between the header rows and the trailing rows. With two active
                                // days the list is type 0, type 1, day, day, type 4, type 5; with
                                // none it is type 0, type 1, type 3, type 4, type 5.
                                if (list2.size() == 2) {
                                    list2.add(dataItem3);
                                }
                                list2.add(dataItem4);
                                list2.add(dataItem5);

                                ArrayList<ReportLineData> oldList = reportAdapter.items;
                                ArrayList<ReportLineData> newList = list2;
                                // The diff is computed before oldList, the adapter's own items
                                // list, is cleared and refilled in place, so the callback still
                                // sees the previous rows when it compares.
                                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                                        new ReportLineDiffCallback(oldList, newList));
                                oldList.clear();
                                oldList.addAll(newList);
                                result.dispatchUpdatesTo(reportAdapter);
                            }
                            // The dialog closes 300 ms after the update, through App's handler.
                            App.instance.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            }, 300);
                        }
                    });

                } catch (Exception e) {
                    // On any failure only the loading dialog is closed, after the same 300 ms
                    // delay.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            App.instance.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            }, 300);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the first CurrencyData whose currenyCode equals the given code into currency. With no
     * match, currency keeps its previous contents; TextUtils.equals also treats two nulls as
     * equal.
     */
    public void matchCurrency(String currencyCode) {
        ArrayList<CurrencyData> currencyData = InvoiceManager.getInstance().currencyList;
        for (int i = 0; i < currencyData.size(); i++) {
            CurrencyData data = currencyData.get(i);
            if (TextUtils.equals(currencyCode, data.currenyCode)) {
                currency.copy(data);
                return;
            }
        }
    }

    /**
     * Each action gets the shared reportData as last filled by loadReportData. Send and share run
     * on the executor, print runs here with the stored base context, and export first goes through
     * a permission request.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.report_send) {// 邮件发送
            App.instance.executor.execute(new EmailReportTask(ReportPdfExporter.getInstance(), this, reportData));
        } else if (v.getId() == R.id.report_print) {// 打印
            ReportPdfExporter.getInstance().print(context, reportData);
        } else if (v.getId() == R.id.report_export) {// 导出
            // PermissionSelector picks from the media-images permission and the read/write storage
            // pair, and PermissionRequester gets that choice together with the export task.
            PermissionRequester.request(this,
                    PermissionSelector.pickPermissions(
                        new String[]{"android.permission.READ_MEDIA_IMAGES"},
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}
                    ),
                    new ExportTask2(ReportPdfExporter.getInstance(), this, reportData)
            );
        } else if (v.getId() == R.id.report_share) {// 分享
                App.instance.executor.execute(new ReportPdfTask(ReportPdfExporter.getInstance(), this, reportData));
        }
    }
}
