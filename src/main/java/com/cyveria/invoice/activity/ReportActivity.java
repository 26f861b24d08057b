/*
 * Builds a sales report for the primary business: paid and sales totals, a daily sales line chart,
 * and pie charts with short lists for the top clients and top items. initView fills dateRange from
 * rangeType and sets up the spinners, charts and adapters, then calls loadReportData.
 * loadReportData reads invoices on App.instance.executor (mock invoices in demo mode, the
 * repository otherwise) and counts only those in currencyCode. It then fills the views back on the
 * UI thread. The background task reads currencyCode, dateRange, rangeType and fromDemo as they are
 * when it runs. The UI step writes to the views, adapters and currencyData that initView created.
 * For users who are not VIP and not in demo mode, the client and item sections stay on their
 * placeholders behind a blurred lock view.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ReportLineData;
import com.cyveria.invoice.model.ReportPieData;
import com.cyveria.invoice.view.CustomDialog;
import com.cyveria.invoice.view.LineChartMarkerView;
import com.cyveria.invoice.view.ReportSpinner;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.ChooseListAdapter2;
import app.adapter.ReportPieAdapter;
import analytics.Analytics;
import app.constants.AppConstants;
import app.invoice.dao.InvoiceRepositoryHolder;
import app.dialog3.CloseDialogClickListener;
import app.dialog3.CloseDialogClickListener2;
import app.dialog3.DialogHelper;
import app.dialog3.DismissOnClickListener;
import app.dialog3.LanguageManager;
import app.dialog3.SilentDismissListener;
import app.dialog3.ToastDismissListener;
import event.EventMessage;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;
import app.preferences.AppPreferences;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listener classes are built with this activity as an argument, and the fields are public so those
 * classes can reach the views, adapters and report state from outside.
 */
public class ReportActivity extends BaseActivity {

    /**
     * Set in initView from InvoiceManager. When it is null the activity finishes before any view
     * is touched.
     */
    public Business business;
    /**
     * Read from the "from" extra. When true, mock invoices are used, the toolbar shows the demo
     * title, the demo button is hidden, the client and item lock views stay hidden, and a welcome
     * dialog appears.
     */
    public boolean fromDemo = false;
    /**
     * Starts with only the business currency. After each load it is refilled with the currencies
     * found in that load.
     */
    public ChooseListAdapter2 currencySpinnerAdapter;
    /**
     * Only invoices whose business currency equals this code go into the totals, the line and the
     * pies. Every invoice still adds its currency to the spinner list.
     */
    public String currencyCode = "";
    /**
     * Final, so the instance handed to both adapters and to the amount formatting stays the same.
     * matchCurrency overwrites its contents by copying.
     */
    public final CurrencyData currencyData = new CurrencyData();

    public TextView currencyText;
    public TextView dateText;

    public TextView totalPaidText;
    public TextView totalSalesText;

    public TextView salesTrendingDateText;
    public LineChart salesTrendingChart;
    public LineChartMarkerView markerView;

    public View clientVipGroup;
    public PieChart clientPieChart;
    public RecyclerView clientRecyclerView;
    public View clientHolder;
    public View clientLockView;
    public ReportPieAdapter clientAdapter;

    public View itemVipGroup;
    public PieChart itemPieChart;
    public RecyclerView itemRecyclerView;
    public View itemHolder;
    public View itemLockView;
    public ReportPieAdapter itemAdapter;

    /**
     * With defaultIndex at 0, rangeType starts at 1.
     */
    public static final int defaultIndex = 0;
    /**
     * Used as an index into AppConstants.reportDayLabels, passed to fillDateRange, and read by the
     * switch that sets how many days the line chart shows at once.
     */
    public int rangeType = defaultIndex + 1;
    /**
     * fillDateRange writes into this array. loadReportData reads element 0 as the first day start
     * and element 1 as the end, and the day loop stops before the end.
     */
    public final long[] dateRange = new long[2];
    public long timeStamp;

    @Override
    public int getResID() {
        return R.layout.activity_report;
    }

    /**
     * The order matters: read the demo flag, bail out without a business, wire every view and
     * adapter, start the first load, then show the guide or welcome dialogs and mark the guide as
     * shown.
     */
    @Override
    public void initView(View view) {

        // The extra defaults to false, so a plain launch opens the real report.
        if (getIntent() != null) {
            fromDemo = getIntent().getBooleanExtra("from", false);
        }

        business = InvoiceManager.getInstance().getPrimaryBusiness();
        // Without a primary business there is nothing to report on. Returning right after finish
        // keeps the code below from running.
        if (business == null) {
            finish();
            return;
        }

        ToolbarView toolbarView = findViewById(R.id.toolbar);
        // The demo screen hides the second toolbar button, so a demo activity can't open another
        // demo from its toolbar.
        if (fromDemo) {
            toolbarView.setToolbarTitle(R.string.report_demo);
            toolbarView.setToolbarRightBtn2Show(false);
        } else {
            toolbarView.setToolbarTitle(R.string.report);
            toolbarView.setToolbarRightBtn2Show(true);
            toolbarView.setToolbarRightBtn2Res(R.drawable.ic_report_demo);
        }
        toolbarView.setToolbarBackShow(true);
        toolbarView.setOnToolbarClickListener(new ReportToolbarListener(this));
        toolbarView.setOnToolbarRight2ClickListener(new ReportDemoClickListener(this));

        View currencyGroup = findViewById(R.id.report_currency);
        View dateGroup = findViewById(R.id.report_date);
        ImageView currencyArrow = findViewById(R.id.report_currency_arrow);
        ImageView dateArrow = findViewById(R.id.report_date_arrow);
        currencyText = findViewById(R.id.report_currency_text);
        dateText = findViewById(R.id.report_date_text);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Spinner popup width is half of what is left of the shorter screen side after two 16dp
        // margins and one 8dp gap. For example, at density 3 with a 1080 px shorter side: (1080 −
        // 96 − 24) / 2 = 480 px.
        int width = (Math.min(dm.widthPixels, dm.heightPixels) - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp) * 2 - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp)) / 2;

        // time
        rangeType = defaultIndex + 1;
        // The label and dateRange are both set from the same rangeType before loadReportData runs,
        // so the first load matches the text shown.
        dateText.setText(AppConstants.reportDayLabels[rangeType]);
        InvoiceManager.getInstance().fillDateRange(dateRange, rangeType);
        ChooseListAdapter2 dateSpinnerAdapter = new ChooseListAdapter2();
        dateSpinnerAdapter.setItemsFromResIds(AppConstants.reportDayLabels);
        // Setting selectedIndex to rangeType makes the popup mark the same entry as the label.
        dateSpinnerAdapter.selectedIndex = rangeType;
        ReportSpinner dateSpinner = new ReportSpinner(this, width);
        dateSpinner.setSelectedTextView(dateGroup, dateArrow, null);
        dateSpinner.setPopupAnchorView(dateGroup);
        dateSpinner.setAdapter(dateSpinnerAdapter);
        dateSpinner.setOnItemSelectedListener(new ReportTimeSelectedListener(this, dateSpinnerAdapter));

        // currency
        currencyCode = business.getCurrencyCode();
        // matchCurrency copies the first CurrencyData whose code equals this one. If none matches,
        // currencyData keeps whatever it held before.
        currencyText.setText(currencyCode);
        matchCurrency(currencyCode);
        currencySpinnerAdapter = new ChooseListAdapter2();
        // A one-entry list is enough until the first load replaces it with every currency found in
        // the date range.
        ArrayList<String> currencyList = new ArrayList<>();
        currencyList.add(currencyCode);
        currencySpinnerAdapter.setItems(currencyList);
        currencySpinnerAdapter.selectedIndex = 0;
        ReportSpinner currencySpinner = new ReportSpinner(this, width);
        currencySpinner.setSelectedTextView(currencyGroup, currencyArrow, null);
        currencySpinner.setPopupAnchorView(currencyGroup);
        currencySpinner.setAdapter(currencySpinnerAdapter);
        currencySpinner.setOnItemSelectedListener(new ReportCurrencySelectedListener(this));

        // total
        totalPaidText = findViewById(R.id.report_total_paid_text);
        totalSalesText = findViewById(R.id.report_total_sales_text);

        // trending
        View salesTrendingMore = findViewById(R.id.report_sales_trending_more);
        salesTrendingDateText = findViewById(R.id.report_sales_trending_date);
        salesTrendingChart = findViewById(R.id.report_sales_trending_chart_line);
        salesTrendingMore.setOnClickListener(new ReportTrendingMoreListener(this));

        // The marker view shows details for a tapped or dragged point, and highlight-per-drag lets
        // the marker follow the finger along the line.
        salesTrendingChart.getDescription().setEnabled(false);
        salesTrendingChart.setTouchEnabled(true);
        salesTrendingChart.setDrawGridBackground(false);
        salesTrendingChart.setHighlightPerDragEnabled(true);
        markerView = new LineChartMarkerView(this, R.layout.layout_marker_view);
        markerView.setChartView(salesTrendingChart);
        salesTrendingChart.setMarker(markerView);
        // Dragging works along x only and scaling is off, so the visible day window set by
        // loadReportData keeps its width.
        salesTrendingChart.setDragXEnabled(true);
        salesTrendingChart.setScaleEnabled(false);
        salesTrendingChart.setPinchZoom(true);
        XAxis xAxis = salesTrendingChart.getXAxis();
        // X grid lines are off and the axis sits at the bottom. The labels come from a formatter
        // that loadReportData installs for each load.
        xAxis.setGridDashedLine(null);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLinesBehindData(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(App.instance, R.color.theme_text_secondary_black));
        YAxis leftAxis = salesTrendingChart.getAxisLeft();
        // The left axis draws dashed grid lines and a zero line but no labels. 0 to 120 is only a
        // starting range; each load raises the maximum to 1.2 times the largest daily sales.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);
        salesTrendingChart.getAxisRight().setEnabled(false);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{2f, 2f}, 0f));
        leftAxis.setAxisMaximum(120f);
        leftAxis.setAxisMinimum(0f);
        // clamp the label count to the axis limits and force it
        leftAxis.setLabelCount(4, true);

        // client
        View clientMore = findViewById(R.id.report_client_more);
        TextView clientDate = findViewById(R.id.report_client_date);
        clientVipGroup = findViewById(R.id.report_client_vip_group);
        clientPieChart = findViewById(R.id.report_client_chart_pie);
        clientRecyclerView = findViewById(R.id.report_client_recyclerview);
        clientHolder = findViewById(R.id.report_client_holder);
        clientLockView = findViewById(R.id.report_client_lock);

        // Both sections start on their placeholder holder. The UI step of loadReportData shows the
        // list only when there is data and the user may see it.
        clientRecyclerView.setVisibility(View.GONE);
        clientHolder.setVisibility(View.VISIBLE);
        // The lock view covers the client section unless the user is VIP or this is the demo. The
        // blurred snapshot for it is made after each load.
        if (App.instance.isVip() || fromDemo) {
            clientLockView.setVisibility(View.GONE);
        } else {
            clientLockView.setVisibility(View.VISIBLE);
        }

        clientAdapter = new ReportPieAdapter();
        LinearLayoutManager clientLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        // The list sits inside the report's scrolling layout, so nested scrolling stays on.
        clientRecyclerView.setNestedScrollingEnabled(true);
        clientRecyclerView.setAdapter(clientAdapter);
        clientRecyclerView.setLayoutManager(clientLayoutManager);
        clientMore.setOnClickListener(new ReportClientMoreListener(this));
        clientLockView.setOnClickListener(new ReportClickListener(this));

        // Both pies get the same static styling. bindPieChart fills them after each load.
        stylePieChart(clientPieChart);

        // item
        View itemMore = findViewById(R.id.report_item_more);
        TextView itemDate = findViewById(R.id.report_item_date);
        itemVipGroup = findViewById(R.id.report_item_vip_group);
        itemPieChart = findViewById(R.id.report_item_chart_pie);
        itemRecyclerView = findViewById(R.id.report_item_recyclerview);
        itemHolder = findViewById(R.id.report_item_holder);
        itemLockView = findViewById(R.id.report_item_lock);

        itemRecyclerView.setVisibility(View.GONE);
        itemHolder.setVisibility(View.VISIBLE);
        // The item section uses the same lock rule as the client section.
        if (App.instance.isVip() || fromDemo) {
            itemLockView.setVisibility(View.GONE);
        } else {
            itemLockView.setVisibility(View.VISIBLE);
        }

        itemAdapter = new ReportPieAdapter();
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        itemRecyclerView.setNestedScrollingEnabled(true);
        itemRecyclerView.setAdapter(itemAdapter);
        itemRecyclerView.setLayoutManager(itemLayoutManager);
        itemMore.setOnClickListener(new ReportPieClickListener(this));
        itemLockView.setOnClickListener(new ReportClickListener2(this));

        stylePieChart(itemPieChart);

        // init load
        loadReportData();

        // guide
        AppPreferences appPreferences = App.instance.preferences;
        // The guide appears only while the flag is false. The flag is set to true at the end of
        // initView whether or not the dialog was shown, so the guide appears at most once.
        if (!appPreferences.getReportGuideShown()) {
            // The guide offers to open the demo. Its analytics event is logged only when the
            // dialog is about to appear.
            Analytics.Companion.getInstance().logEvent("report_demo_win_show");
            DialogHelper.TextCallback callback = new DialogHelper.TextCallback() {
                @Override
                public void onTextConfirmed(String text) {
                    // Confirming opens a second ReportActivity with "from" set to true, which
                    // makes that instance run in demo mode.
                    Intent demoIntent = new Intent(ReportActivity.this, ReportActivity.class);
                    demoIntent.putExtra("from", true);
                    startActivity(demoIntent);
                    Analytics.getInstance().logEvent("report_demo_win_run");
                }
            };
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_report_guide, null, false);

            View okView = layout.findViewById(R.id.dialog_ok);
            View cancelView = layout.findViewById(R.id.dialog_cancel);

            // The dialog can't be closed by touching outside it, so the user has to pick OK or
            // cancel.
            final CustomDialog customDialog = new CustomDialog
                    .Builder(this)
                    .setView(layout)
                    .setCanceledOnTouchOutside(false)
                    .setDismissListener(new SilentDismissListener())
                    .create();

            customDialog.show();

            // Click listeners are attached after show. Each gets the dialog so it can dismiss it.
            okView.setOnClickListener(new DismissOnClickListener(callback, customDialog));
            cancelView.setOnClickListener(new CloseDialogClickListener2(customDialog));
        }

        // demo
        if (fromDemo) {
            // The welcome dialog appears on every demo launch, apart from the guide.
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_report_welcome, null, false);
            View okView = layout.findViewById(R.id.dialog_ok);
            final CustomDialog customDialog = new CustomDialog
                    .Builder(this)
                    .setView(layout)
                    .setDismissListener(new ToastDismissListener())
                    .create();

            customDialog.show();

            okView.setOnClickListener(new CloseDialogClickListener(customDialog));

            // Demo and real views are logged as separate events.
            Analytics.Companion.getInstance().logEvent("report_show_demo");
        } else {
            Analytics.Companion.getInstance().logEvent("report_show");
        }

        appPreferences = App.instance.preferences;
        // The flag is written on every launch, including demo launches, so the demo activity
        // opened from the guide never shows the guide again.
        appPreferences.setReportGuideShown(true);
    }

    /**
     * Loads and aggregates report data for the current dateRange, currencyCode and fromDemo. The
     * results replace the totals, the currency list, the line chart, both pie charts and both
     * lists. A progress dialog is up for the whole load, and both the success and the failure path
     * dismiss it 300 ms after their last step.
     */
    public final void loadReportData() {
        // The dialog is shown through runOnUiThread so this method works from any thread. The
        // aggregation runs through App.instance.executor, and every view update comes back through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String loadingText = App.instance.getResources().getString(R.string.global_Loading);
                showProgressDialog(ReportActivity.this, loadingText);
            }
        });

        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // dateRange is read when the background task starts, not when loadReportData
                    // was called.
                    long start = dateRange[0];
                    long end = dateRange[1];

                    List<Invoice> invoices;
                    if (fromDemo) {
                        invoices = InvoiceManager.getInstance().getMockInvoices(start, end);
                    } else {
                        // Real invoices are queried by repository condition, including statuses 1,
                        // 2 and 3 and the date range. Below, status 2 adds its full total to paid
                        // and status 3 adds its partly paid amount.
                        long businessCreateTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
                        int[] status = {1, 2, 3};
                        invoices = InvoiceRepositoryHolder.getInstance().repository.getInvoiceByCondition(businessCreateTime,
                                status, 0,
                                InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()),
                                false, "", false, null, start, end);
                    }

                    HashMap<String, String> currencyTempMap = new HashMap<>();
                    ArrayList<String> currencyList = new ArrayList<>();
                    HashMap<Long, ReportLineData> salesLineTempMap = new HashMap<>();
                    ArrayList<ReportLineData> salesLineList = new ArrayList<>();
                    HashMap<String, ReportPieData> clientPieTempMap = new HashMap<>();
                    ArrayList<ReportPieData> clientPieList = new ArrayList<>();
                    HashMap<String, ReportPieData> itemPieTempMap = new HashMap<>();
                    ArrayList<ReportPieData> itemPieList = new ArrayList<>();
                    double totalSales = 0;
                    double totalPaid = 0;
                    double totalItemSales = 0;
                    // Makes one empty bucket per day, keyed by the day start. For example, a 7-day
                    // range gives keys start, start + 86400000, and so on, and each bucket ends 1
                    // ms before the next key. If end is not after start, no buckets are made and
                    // the line chart step is skipped.
                    for (long i = start; i < end; ) {
                        ReportLineData lineData = new ReportLineData();
                        lineData.setDayStart(i);
                        lineData.setDayEnd(i + 86400000L - 1);
                        lineData.setTimeName(InvoiceManager.getInstance().formatShortDate(i));
                        salesLineTempMap.put(i, lineData);
                        i = i + 86400000L;
                    }
                    for (int i = 0; i < invoices.size(); i++) {
                        Invoice invoice = invoices.get(i);
                        double invoiceTotal = 0;
                        double partlyPaid = 0;

                        // currencyCode
                        String businessCurrencyCode = invoice.getBusinessCurrencyCode();
                        // The currency is recorded before the filter, so the spinner can offer
                        // currencies whose invoices are skipped here.
                        currencyTempMap.put(businessCurrencyCode, businessCurrencyCode);
                        // Amounts in other currencies are left out of every total so that
                        // currencies are never added together.
                        if (!TextUtils.equals(currencyCode, businessCurrencyCode)) {
                            continue;
                        }

                        // total, then partly; a bad total skips the partly amount
                        try {
                            // A null or empty total leaves invoiceTotal at 0, so the invoice still
                            // counts once for its client and its day.
                            final String total = invoice.getTotal();
                            if (total != null && total.length() > 0) {
                                invoiceTotal = ViewUtils.parseDoubleSafe(total);
                            }

                            // partly
                            try {
                                final String partlyP = invoice.getPartlyTotal();
                                if (partlyP != null && partlyP.length() > 0) {
                                    partlyPaid = ViewUtils.parseDoubleSafe(partlyP);
                                }
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }

                        // total
                        totalSales += invoiceTotal;
                        // Example: a status 3 invoice with total 100 and partly paid 40 adds 100
                        // to sales and 40 to paid. With status 2 it would add 100 to both.
                        if (invoice.getStatus() == 2) {
                            totalPaid += invoiceTotal;
                        }

                        if (invoice.getStatus() == 3) {
                            totalPaid += partlyPaid;
                        }

                        // line
                        ReportLineData lineData = salesLineTempMap.get(invoice.getCreateDate());
                        if (lineData != null) {
                            lineData.setCount(lineData.getCount() + 1);
                            lineData.setMoneySales(lineData.getMoneySales() + invoiceTotal);
                            if (invoice.getStatus() == 2) {
                                lineData.setMoneyPaid(lineData.getMoneyPaid() + invoiceTotal);
                            } else if (invoice.getStatus() == 3) {
                                lineData.setMoneyPaid(lineData.getMoneyPaid() + partlyPaid);
                            }
                        }

                        // client
                        final String clientName = invoice.getClientName();
                        // Clients are grouped by name string, so different clients with the same
                        // name share one slice. A null name is a valid HashMap key and forms its
                        // own group.
                        ReportPieData clientData = clientPieTempMap.get(clientName);
                        if (clientData == null) {
                            clientData = new ReportPieData();
                            clientData.setType(1);
                            clientData.setName(clientName);
                            clientData.setCount(1);
                            clientData.setMoney(invoiceTotal);
                            clientPieTempMap.put(clientName, clientData);
                        } else {
                            clientData.setCount(clientData.getCount() + 1);
                            clientData.setMoney(clientData.getMoney() + invoiceTotal);
                        }

                        // items
                        try {
                            // fromJson runs before clear. If parsing throws, the invoice's items
                            // list keeps what it already held. If the JSON parses to null, the
                            // list ends up empty.
                            Gson gson = new Gson();
                            List<Items> itemsFromJson = gson.fromJson(invoice.getItemsInfo(), new TypeToken<List<Items>>() {
                            }.getType());
                            invoice.getItemsList().clear();
                            if (itemsFromJson != null) {
                                invoice.getItemsList().addAll(itemsFromJson);
                            }
                        } catch (Exception e) {
                        }
                        if (invoice.getItemsList().size() > 0) {
                            for (int j = 0; j < invoice.getItemsList().size(); j++) {
                                Items it = invoice.getItemsList().get(j);
                                final String itemName = it.getName();
                                // Each item adds its parsed amount to its money and its parsed
                                // quantity to its count. A missing or empty field adds 0.
                                double amount = 0;
                                try {
                                    final String amountCost = it.getAmount();
                                    if (amountCost != null && amountCost.length() > 0) {
                                        amount = ViewUtils.parseDoubleSafe(amountCost);
                                    }
                                } catch (Exception e) {
                                }
                                double qu = 0;
                                try {
                                    final String quantity = it.getQuantity();
                                    if (quantity != null && quantity.length() > 0) {
                                        qu = ViewUtils.parseDoubleSafe(quantity);
                                    }
                                } catch (Exception e) {
                                }

                                // add
                                ReportPieData itemData = itemPieTempMap.get(itemName);
                                if (itemData == null) {
                                    itemData = new ReportPieData();
                                    itemData.setType(2);
                                    itemData.setName(itemName);
                                    itemData.setCount(qu);
                                    itemData.setMoney(amount);
                                    itemPieTempMap.put(itemName, itemData);
                                } else {
                                    itemData.setCount(itemData.getCount() + qu);
                                    itemData.setMoney(itemData.getMoney() + amount);
                                }

                                // sales
                                totalItemSales += amount;
                            }
                        }
                    }

                    // currency
                    for (Map.Entry<String, String> entry : currencyTempMap.entrySet()) {
                        currencyList.add(entry.getValue());
                    }
                    if (currencyList.size() == 0) {
                        currencyList.add(currencyCode);
                    }

                    // line
                    for (Map.Entry<Long, ReportLineData> entry : salesLineTempMap.entrySet()) {
                        salesLineList.add(entry.getValue());
                    }

                    // client pie
                    for (Map.Entry<String, ReportPieData> entry : clientPieTempMap.entrySet()) {
                        clientPieList.add(entry.getValue());
                    }

                    // item pie
                    for (Map.Entry<String, ReportPieData> entry : itemPieTempMap.entrySet()) {
                        itemPieList.add(entry.getValue());
                    }

                    // sort
                    Collections.sort(salesLineList);
                    Collections.sort(clientPieList);
                    Collections.sort(itemPieList);

                    // trans
                    ArrayList<ReportPieData> clientPieSubList = new ArrayList<>();
                    // Colors repeat in a cycle: entry i gets defaultColors[i % size], so with 8
                    // colors the ninth entry reuses the first. Every entry gets totalSales as its
                    // share base, and only the first five go to the chart and list.
                    for (int i = 0; i < clientPieList.size(); i++) {
                        final int colorIndex = i % ResManager.defaultColors.size();
                        ReportPieData pieData = clientPieList.get(i);
                        final String color = ResManager.defaultColors.get(colorIndex);
                        pieData.setColor(color);
                        pieData.setMoneyTotal(totalSales);
                        if (i < 5) {
                            clientPieSubList.add(pieData);
                        }
                    }

                    // trans
                    ArrayList<ReportPieData> itemPieSubList = new ArrayList<>();
                    // Same as for clients, but the base is totalItemSales, so item percentages are
                    // measured against item amounts.
                    for (int i = 0; i < itemPieList.size(); i++) {
                        final int colorIndex = i % ResManager.defaultColors.size();
                        ReportPieData pieData = itemPieList.get(i);
                        final String color = ResManager.defaultColors.get(colorIndex);
                        pieData.setColor(color);
                        pieData.setMoneyTotal(totalItemSales);
                        if (i < 5) {
                            itemPieSubList.add(pieData);
                        }
                    }

                    // These final copies let the UI runnable capture the results. The background
                    // locals are never touched again after this point.
                    final ArrayList<ReportPieData> finalClientList = clientPieSubList;
                    final ArrayList<ReportPieData> finalItemList = itemPieSubList;
                    final double finalTotalPaid = totalPaid;
                    final double finalTotalSales = totalSales;
                    final ArrayList<String> finalCurrencyList = currencyList;
                    final ArrayList<ReportLineData> finalLineList = salesLineList;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (clientAdapter != null && clientRecyclerView != null) {
                                // Users who are not VIP and not in demo mode never get their lists
                                // updated, so the placeholder stays under the lock view. The
                                // adapters are updated even with an empty list, so old rows are
                                // cleared.
                                if (App.instance.isVip() || fromDemo) {
                                    if (finalClientList.size() == 0) {
                                        clientRecyclerView.setVisibility(View.GONE);
                                        clientHolder.setVisibility(View.VISIBLE);
                                    } else {
                                        clientRecyclerView.setVisibility(View.VISIBLE);
                                        clientHolder.setVisibility(View.GONE);
                                    }
                                    clientAdapter.updateData(finalClientList, currencyData);
                                } else {
                                    clientRecyclerView.setVisibility(View.GONE);
                                    clientHolder.setVisibility(View.VISIBLE);
                                }
                            }

                            if (itemAdapter != null && itemRecyclerView != null) {
                                if (App.instance.isVip() || fromDemo) {
                                    if (finalItemList.size() == 0) {
                                        itemRecyclerView.setVisibility(View.GONE);
                                        itemHolder.setVisibility(View.VISIBLE);
                                    } else {
                                        itemRecyclerView.setVisibility(View.VISIBLE);
                                        itemHolder.setVisibility(View.GONE);
                                    }
                                    itemAdapter.updateData(finalItemList, currencyData);
                                } else {
                                    itemRecyclerView.setVisibility(View.GONE);
                                    itemHolder.setVisibility(View.VISIBLE);
                                }
                            }

                            if (totalPaidText != null) {
                                // Both totals are formatted with the currencyData that
                                // matchCurrency last copied.
                                totalPaidText.setText(ViewUtils.formatAmount(1, currencyData, ViewUtils.formatDecimal(finalTotalPaid)));
                            }

                            if (totalSalesText != null) {
                                totalSalesText.setText(ViewUtils.formatAmount(1, currencyData, ViewUtils.formatDecimal(finalTotalSales)));
                            }
                            if (currencySpinnerAdapter != null) {
                                currencySpinnerAdapter.setItems(finalCurrencyList);
                                // indexOf gives -1 when currencyCode is not among the currencies
                                // found, for example when every invoice in the range uses another
                                // currency.
                                currencySpinnerAdapter.selectedIndex = finalCurrencyList.indexOf(currencyCode);
                            }

                            if (salesTrendingChart != null) {
                                ArrayList<ReportLineData> sublist = finalLineList;
                                if (sublist.size() != 0) {
                                    // A single day can't draw a line. This adds a day before and a
                                    // day after with sales of -1. The loop below skips negative
                                    // values, so the real point plots at x = 1 on a three-slot
                                    // axis. This changes finalLineList itself, which the
                                    // formatters also receive.
                                    if (sublist.size() == 1) {
                                        ReportLineData lin = sublist.get(0);
                                        ReportLineData prev = new ReportLineData();
                                        prev.setDayStart(lin.getDayStart() - 86400000L);
                                        prev.setDayEnd(lin.getDayEnd() - 86400000L);
                                        prev.setMoneySales(-1.0);
                                        prev.setTimeName(InvoiceManager.getInstance().formatShortDate(prev.getDayStart()));
                                        ReportLineData next = new ReportLineData();
                                        next.setDayStart(lin.getDayStart() + 86400000L);
                                        next.setDayEnd(lin.getDayEnd() + 86400000L);
                                        next.setMoneySales(-1.0);
                                        next.setTimeName(InvoiceManager.getInstance().formatShortDate(next.getDayStart()));
                                        sublist.add(0, prev);
                                        sublist.add(next);
                                    }

                                    ArrayList<Entry> values = new ArrayList<>();
                                    double max = 0;
                                    // Each bucket's index becomes its x value, and max tracks the
                                    // largest daily sales among the plotted points.
                                    for (int i = 0; i < sublist.size(); i++) {
                                        ReportLineData lineData = sublist.get(i);
                                        double money = lineData.getMoneySales();
                                        if (money >= 0) {
                                            values.add(new Entry(i, (float) money));
                                            if (money > max) {
                                                max = money;
                                            }
                                        }
                                    }
                                    // An all-zero range falls back to 100, giving an axis maximum
                                    // of 120. Otherwise there is 20% headroom: a peak of 250 gives
                                    // 300.
                                    max = max == 0 ? 100 : max;
                                    float zoom = (float) (max * 1.2);
                                    if (!(zoom < 0)) {
                                        salesTrendingChart.getAxisLeft().setAxisMaximum(zoom);
                                        XAxis xAxis1 = salesTrendingChart.getXAxis();
                                        xAxis1.setAxisMinimum(0f);
                                        // The axis runs from 0 to the last bucket index with a
                                        // step of 1, so each label maps to one bucket. The label
                                        // formatter, visible-range listener and marker text all
                                        // get the same list.
                                        xAxis1.setAxisMaximum(sublist.size() - 1);
                                        xAxis1.setGranularity(1f);
                                        xAxis1.setValueFormatter(new ReportLabelFormatter(sublist));
                                        xAxis1.setOnVisibleRangeListener(new ReportXAxisFormatter(ReportActivity.this, sublist));
                                        if (markerView != null) {
                                            markerView.setOnTextShow(new ReportMarkerTextListener(ReportActivity.this, sublist));
                                        }

                                        // After the first load the existing dataset is updated in
                                        // place, so its styling is kept. On the first load the
                                        // else branch creates and styles it.
                                        if (salesTrendingChart.getData() != null && salesTrendingChart.getData().getDataSetCount() > 0) {
                                            LineDataSet set1 = (LineDataSet) salesTrendingChart.getData().getDataSetByIndex(0);
                                            set1.setValues(values);
                                            set1.notifyDataSetChanged();
                                            salesTrendingChart.getData().notifyDataChanged();
                                            salesTrendingChart.notifyDataSetChanged();
                                            salesTrendingChart.invalidate();
                                            // Range types 0, 1, 2 and 5 fit every day on screen.
                                            // Types 3, 4, 6 and 7 show a 30-point window, since a
                                            // span of 29 covers 30 indices. Other types show at
                                            // most 30. For example, 90 buckets under type 3 show
                                            // 30 days, and moveViewToX scrolls to the newest.
                                            switch (rangeType) {
                                                case 0:
                                                case 1:
                                                case 2:
                                                case 5:
                                                    // Here minimum and maximum are both set, which pins
                                                    // the window to exactly this width. The create
                                                    // branch below sets only the maximum.
                                                    salesTrendingChart.setVisibleXRangeMinimum(sublist.size() - 1);
                                                    salesTrendingChart.setVisibleXRangeMaximum(sublist.size() - 1);
                                                    break;
                                                case 3:
                                                case 4:
                                                case 6:
                                                case 7:
                                                    salesTrendingChart.setVisibleXRangeMinimum(29);
                                                    salesTrendingChart.setVisibleXRangeMaximum(29);
                                                    break;
                                                default:
                                                    if (sublist.size() > 30) {
                                                        salesTrendingChart.setVisibleXRangeMinimum(29);
                                                        salesTrendingChart.setVisibleXRangeMaximum(29);
                                                    } else {
                                                        salesTrendingChart.setVisibleXRangeMinimum(sublist.size() - 1);
                                                        salesTrendingChart.setVisibleXRangeMaximum(sublist.size() - 1);
                                                    }
                                                    break;
                                            }
                                            // Scrolls to the last bucket so the most recent days
                                            // are the ones visible.
                                            salesTrendingChart.moveViewToX(sublist.size() - 1);
                                            salesTrendingChart.animateXY(1000, 1000);
                                        } else {
                                            // create a dataset and give it a type
                                            LineDataSet set1 = new LineDataSet(values, "");
                                            set1.setDrawIcons(false);
                                            set1.setDrawValues(false);
                                            int color1 = ContextCompat.getColor(App.instance, R.color.colorAccent);
                                            set1.setColor(color1);
                                            set1.setCircleColor(color1);
                                            set1.setLineWidth(1f);
                                            set1.setCircleRadius(2f);
                                            set1.setDrawCircleHole(false);
                                            set1.setFormLineWidth(1f);
                                            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 40f}, 0f));
                                            set1.setFormSize(15f);
                                            set1.setValueTextSize(9f);

                                            // Tapping or dragging draws a dashed highlight line in
                                            // the accent color, and the marker view shows its text
                                            // there.
                                            set1.enableDashedHighlightLine(10f, 5f, 0f);
                                            set1.setHighLightColor(ContextCompat.getColor(App.instance, R.color.colorAccent));

                                            // The area under the curve is filled with the
                                            // drawable, and ReportAxisMinProvider sets where the
                                            // fill ends.
                                            set1.setDrawFilled(true);
                                            set1.setFillFormatter(new ReportAxisMinProvider(ReportActivity.this));

                                            set1.setFillDrawable(ContextCompat.getDrawable(ReportActivity.this, R.drawable.shape_line_chart_value_bg));
                                            // Horizontal bezier mode draws smooth curves between
                                            // the daily points.
                                            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

                                            ArrayList dataSets = new ArrayList<>();
                                            dataSets.add(set1);

                                            LineData data = new LineData(dataSets);
                                            salesTrendingChart.setData(data);
                                            salesTrendingChart.invalidate();
                                            switch (rangeType) {
                                                case 0:
                                                case 1:
                                                case 2:
                                                case 5:
                                                    salesTrendingChart.setVisibleXRangeMaximum(sublist.size() - 1);
                                                    break;
                                                case 3:
                                                case 4:
                                                case 6:
                                                case 7:
                                                    salesTrendingChart.setVisibleXRangeMaximum(29);
                                                    break;
                                                default:
                                                    if (sublist.size() > 30) {
                                                        salesTrendingChart.setVisibleXRangeMaximum(29);
                                                    } else {
                                                        salesTrendingChart.setVisibleXRangeMaximum(sublist.size() - 1);
                                                    }
                                                    break;
                                            }
                                            salesTrendingChart.moveViewToX(sublist.size() - 1);
                                            salesTrendingChart.animateXY(1000, 1000);
                                        }
                                    }
                                }
                            }

                            // Both pies are bound even when the user is locked out. The blurred
                            // snapshot taken below then shows chart shapes behind the lock.
                            bindPieChart(ReportActivity.this, clientPieChart, finalClientList);
                            bindPieChart(ReportActivity.this, itemPieChart, finalItemList);

                            // After 300 ms the progress dialog is dismissed. For users who are not
                            // VIP and not in demo mode, each section's current drawing is
                            // captured, blurred and set as its lock view background. The solid
                            // holder color is set first, so it stays if no bitmap could be
                            // captured.
                            App.instance.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ReportActivity a = ReportActivity.this;
                                    a.dismissProgressDialog();
                                    if (App.instance.isVip()) {
                                        // all vip
                                    } else {
                                        if (!fromDemo) {
                                            if (clientVipGroup != null) {
                                                clientVipGroup.buildDrawingCache();
                                                Bitmap bm = clientVipGroup.getDrawingCache();
                                                clientLockView.setBackgroundResource(R.color.color_vip_holder_color);
                                                if (bm != null) {
                                                    BitmapDrawable bitmapDrawable = LanguageManager.blurBitmap(a, bm, bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                                                    clientLockView.setBackgroundDrawable(bitmapDrawable);
                                                }
                                            }
                                            if (itemVipGroup != null) {
                                                itemVipGroup.buildDrawingCache();
                                                Bitmap bm = itemVipGroup.getDrawingCache();
                                                itemLockView.setBackgroundResource(R.color.color_vip_holder_color);
                                                if (bm != null) {
                                                    BitmapDrawable bitmapDrawable = LanguageManager.blurBitmap(a, bm, bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                                                    itemLockView.setBackgroundDrawable(bitmapDrawable);
                                                }
                                            }
                                        }
                                    }
                                }
                            }, 300);
                        }
                    });
                    // Returning here keeps the success path from reaching the failure handling
                    // below.
                    return;
                } catch (Exception e) {
                }

                // Any exception in the aggregation or in posting it lands here. Only the progress
                // dialog is dismissed, with the same 300 ms delay, and the views keep what they
                // showed before.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.instance.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseActivity a = ReportActivity.this;
                                a.dismissProgressDialog();
                            }
                        }, 300);
                    }
                });
            }
        });
    }

    /**
     * Linear search of InvoiceManager's currency list by code. The first match is copied into the
     * final currencyData field, and with no match that field is left as it was.
     */
    public void matchCurrency(String code) {
        ArrayList<CurrencyData> currencyList = InvoiceManager.getInstance().currencyList;
        for (int i = 0; i < currencyList.size(); i++) {
            CurrencyData currencyData = currencyList.get(i);
            if (TextUtils.equals(code, currencyData.currenyCode)) {
                this.currencyData.copy(currencyData);
                break;
            }
        }
    }

    @Override
    public void onEvent(EventMessage message) {

    }


    /**
     * Static, so both pies share one style. Values show as percentages, and the hole covers 50% of
     * the radius inside a translucent white ring at 54%.
     */
    public static void stylePieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setExtraLeftOffset(5);
        pieChart.setExtraTopOffset(10);
        pieChart.setExtraRightOffset(5);
        pieChart.setExtraBottomOffset(5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(ContextCompat.getColor(App.instance, R.color.global_content_background));

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(50f);

        pieChart.setTransparentCircleRadius(54f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);

        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateXY(200, 200, Easing.Linear);
    }

    /**
     * Shows one slice per record plus a grey "other" slice for the rest of the share base. For
     * example, with a base of 1000 and five slices summing to 800, the "other" slice holds 200, so
     * the chart reads 80% and 20%. A null chart is ignored.
     */
    public static void bindPieChart(ReportActivity a, PieChart chart, List<ReportPieData> recordList) {
        if (chart == null) {
            return;
        }
        // The base is read from the first record, since the aggregation loops give every record
        // the same moneyTotal. An empty list, or a base of zero or less, counts as empty.
        boolean isEmpty = recordList.size() == 0 || (recordList.size() > 0 && recordList.get(0).getMoneyTotal() <= 0);
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        if (isEmpty) {
            // With no data, one slice of value 1 in the empty color fills the whole ring.
            entries.add(new PieEntry(1));
            colors.add(ContextCompat.getColor(App.instance, R.color.color_pie_empty));
        } else {
            double totalMoney = 0;
            double moneyTotal = recordList.get(0).getMoneyTotal();
            for (int i = 0; i < recordList.size(); i++) {
                ReportPieData pieData = recordList.get(i);
                entries.add(new PieEntry((float) pieData.getMoney()));
                colors.add(Color.parseColor(pieData.getColor()));
                totalMoney += pieData.getMoney();
            }

            double other = moneyTotal - totalMoney;
            if (other > 0) {
                entries.add(new PieEntry((float) other));
                colors.add(Color.parseColor("#939DBE"));
            }
        }

        PieDataSet set = new PieDataSet(entries, "");
        set.setDrawIcons(false);
        set.setSliceSpace(3f);
        set.setColors(colors);

        Typeface tf = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        PieData data = new PieData(set);

        // Passing isEmpty negated sets the formatter up differently for the placeholder chart than
        // for a real one.
        PercentFormatter formatter = new PercentFormatter(!isEmpty);
        data.setValueFormatter(formatter);

        data.setValueTextSize(12f);

        data.setValueTextColor(Color.WHITE);

        data.setValueTypeface(tf);

        chart.setData(data);
        chart.setDrawEntryLabels(false);
        // Clears any highlight left from a tap on the previous data before redrawing and
        // animating.
        chart.highlightValues(null);

        chart.invalidate();
        chart.animateXY(200, 200);
    }
}
