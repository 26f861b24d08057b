/*
 * Builds the client or item sales report for a ReportPieActivity on a worker thread. It loads the
 * invoices for the activity's time range, totals those in the selected currency per client and per
 * item, sorts and colours the slices, and fills the activity's shared pdfData with page text and
 * table rows. It reads fields that initView sets (historyTimeRange, fromHistory, currencyCode,
 * reportType, currencyData, amountFormat). It then passes the results to the UI thread through
 * UpdateViewRunnable, or through HideDelayRunnable when anything throws. Either way, the loading
 * dialog that loadData showed gets dismissed.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ReportPdfData;
import com.cyveria.invoice.model.ReportPdfItemData;
import com.cyveria.invoice.model.ReportPieData;

import app.invoice.dao.InvoiceRepositoryHolder;
import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs once per loadData call on App.instance.executor; its only state is the activity it reports
 * on, which both threads touch.
 */
public final class LoadDataRunnable implements Runnable {
    /**
     * Source of every input and the target of every output; UpdateViewRunnable and
     * HideDelayRunnable reach the activity back through this field.
     */
    public final ReportPieActivity activity;

    public LoadDataRunnable(ReportPieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReportPieActivity activity = this.activity;
        List<Invoice> invoices;
        // Any failure while building the report only hides the loading dialog
        try {
            // pdfData is written here off the UI thread, and it is the same object that the send,
            // print, export and share actions hand on.
            ReportPdfData pdfData = activity.pdfData;
            long startTime = activity.historyTimeRange[0];
            long endTime = activity.historyTimeRange[1];
            // When the activity was opened with the "from" flag, invoices come from
            // getMockInvoices. Otherwise the repository is queried with the primary business's
            // creation time, fixed filter arguments, today's start of day and the selected start
            // and end times.
            if (activity.fromHistory) {
                invoices = InvoiceManager.getInstance().getMockInvoices(
                        startTime, endTime);
            } else {
                long createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
                invoices = InvoiceRepositoryHolder.getInstance().repository.getInvoiceByCondition(
                        createTime, new int[]{1, 2, 3}, 0,
                        InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()),
                        false, "",
                        false, null, startTime, endTime);
            }
            // Each map is keyed by name so repeated currencies, clients or items merge into one
            // entry; the matching lists receive the map values after the loop.
            HashMap currencyHash = new HashMap();
            ArrayList currencyList = new ArrayList();
            HashMap clientData = new HashMap();
            ArrayList clientList = new ArrayList();
            HashMap itemData = new HashMap();
            ArrayList itemList = new ArrayList();
            // totalSales sums invoice totals for the client shares, while totalItemSales and
            // totalQuantity sum item lines for the item shares, so the two money totals can
            // differ.
            double totalSales = 0.0;
            double totalItemSales = 0.0;
            double totalQuantity = 0.0;
            int invoiceCount = 0;

            int index = 0;
            while (index < invoices.size()) {
                Invoice invoice = invoices.get(index);

                // Every invoice's currency is recorded, including ones skipped below, so the
                // currency picker lists all currencies present in the range.
                String currency = invoice.getBusinessCurrencyCode();
                currencyHash.put(currency, currency);

                // Only invoices in the selected currency count toward totals, clients and items;
                // with USD selected, for example, a EUR invoice only adds EUR to the picker.
                if (TextUtils.equals(this.activity.currencyCode, currency)) {
                    double totalValue = 0.0;
                    try {
                        String total = invoice.getTotal();
                        if (total != null && total.length() > 0) {
                            // A null or empty total, or one whose parsing throws, stays 0.0, so
                            // the invoice still counts toward invoiceCount and its client's count
                            // without adding money.
                            totalValue = ViewUtils.parseDoubleSafe(total);
                        }

                        try {
                            String partlyTotal = invoice.getPartlyTotal();
                            if (partlyTotal != null && partlyTotal.length() > 0) {
                                ViewUtils.parseDoubleSafe(partlyTotal);
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                    totalSales += totalValue;

                    if (invoice.getStatus() != 2) {
                        invoice.getStatus();
                    }
                    ++invoiceCount;
                    String clientName = invoice.getClientName();
                    ReportPieData clientPieData = (ReportPieData) clientData.get(clientName);
                    // The first invoice for a client starts its entry at count 1, and later ones
                    // add 1 plus their total, so count is invoices per client and never falls
                    // below 1. A null client name is a valid HashMap key, so all such invoices
                    // share one entry.
                    if (clientPieData == null) {
                        clientPieData = new ReportPieData();
                        clientPieData.setType(1);
                        clientPieData.setName(clientName);
                        clientPieData.setCount(1.0);
                        clientPieData.setMoney(totalValue);
                        clientData.put(clientName, clientPieData);
                    } else {
                        clientPieData.setCount(clientPieData.getCount() + 1.0);
                        clientPieData.setMoney(clientPieData.getMoney() + totalValue);
                    }

                    try {
                        // The item list is rebuilt from the itemsInfo JSON. If parsing throws,
                        // clear is skipped and the existing list is kept; a null result leaves the
                        // list empty.
                        List items = new Gson().fromJson(invoice.getItemsInfo(),
                                new TypeToken<List<Items>>() {
                                }.getType());
                        invoice.getItemsList().clear();
                        if (items != null) {
                            invoice.getItemsList().addAll(items);
                        }

                    } catch (Exception e) {
                    }

                    if (invoice.getItemsList().size() > 0) {

                        for (int i = 0; i < invoice.getItemsList().size(); i++) {
                            Items item = (Items) invoice.getItemsList().get(i);
                            String itemName = item.getName();
                            double itemAmount = 0.0;
                            // A blank amount or quantity, or one whose parse throws, counts as 0.0
                            // instead of dropping the line.
                            try {
                                String amount = item.getAmount();
                                if (amount != null && amount.length() > 0) {
                                    itemAmount = ViewUtils.parseDoubleSafe(amount);
                                }
                            } catch (Exception e) {
                            }

                            double itemQuantity = 0.0;
                            try {
                                String quantity = item.getQuantity();
                                if (quantity != null && quantity.length() > 0) {
                                    itemQuantity = ViewUtils.parseDoubleSafe(quantity);
                                }
                            } catch (Exception e) {
                            }

                            // Items merge by name across all invoices, with count summing
                            // quantities and money summing amounts; for example, two "Paint" lines
                            // with quantities 3 and 1 and amounts 30 and 10 give count 4 and money
                            // 40.
                            ReportPieData itemPieData = (ReportPieData) itemData.get(itemName);
                            if (itemPieData == null) {
                                itemPieData = new ReportPieData();
                                itemPieData.setType(2);
                                itemPieData.setName(itemName);
                                itemPieData.setCount(itemQuantity);
                                itemPieData.setMoney(itemAmount);
                                itemData.put(itemName, itemPieData);
                            } else {
                                itemPieData.setCount(itemPieData.getCount() + itemQuantity);
                                itemPieData.setMoney(itemPieData.getMoney() + itemAmount);
                            }

                            totalItemSales += itemAmount;
                            totalQuantity += itemQuantity;
                        }
                    }

                }
                ++index;
            }

            // HashMap iteration order is unspecified, so the order of currencies in the picker is
            // not guaranteed between loads.
            Iterator currencyKey = currencyHash.entrySet().iterator();
            while (currencyKey.hasNext()) {
                Map.Entry currency = (Map.Entry) currencyKey.next();
                currencyList.add((String) currency.getValue());
            }

            // With no invoices at all, the picker still offers the activity's current currency.
            if (currencyList.size() == 0) {
                currencyList.add(activity.currencyCode);
            }

            Iterator clientKey2 = clientData.entrySet().iterator();
            while (clientKey2.hasNext()) {
                Map.Entry client = (Map.Entry) clientKey2.next();
                clientList.add((ReportPieData) client.getValue());
            }

            Iterator itemKey2 = itemData.entrySet().iterator();
            while (itemKey2.hasNext()) {
                Map.Entry item = (Map.Entry) itemKey2.next();
                itemList.add((ReportPieData) item.getValue());
            }

            // Sorting uses ReportPieData's own ordering, and the row order, colour assignment and
            // table order all follow from it.
            Collections.sort(clientList);
            Collections.sort(itemList);

            // Colours cycle through ResManager.defaultColors by position; with a five-colour
            // palette, for example, the seventh slice (i = 6) reuses colour 1. Each slice also
            // gets the grand total that its share is measured against.
            for (int i = 0; i < clientList.size(); i++) {
                ReportPieData clientPieData = (ReportPieData) clientList.get(i);
                int idx = i % ResManager.defaultColors.size();
                String color = (String) ResManager.defaultColors.get(idx);
                clientPieData.setColor(color);
                clientPieData.setMoneyTotal(totalSales);
            }

            for (int i = 0; i < itemList.size(); i++) {
                ReportPieData itemPieData = (ReportPieData) itemList.get(i);
                int idx = i % ResManager.defaultColors.size();
                String color = (String) ResManager.defaultColors.get(idx);
                itemPieData.setColor(color);
                itemPieData.setMoneyTotal(totalItemSales);
            }

            // Full dates go into the page heading and short dates into the PDF name.
            String startDate = InvoiceManager.getInstance().formatDate(startTime);
            String startShortDate = InvoiceManager.getInstance().formatShortDate(startTime);
            String endDate = InvoiceManager.getInstance().formatDate(endTime);
            String endShortDate = InvoiceManager.getInstance().formatShortDate(endTime);
            pdfData.type = activity.reportType;
            pdfData.pageDate = App.instance.getResources().getString(R.string.report_date) + ": " +
                    startDate + " - " + endDate;
            pdfData.pageCurrency = App.instance.getResources().getString(R.string.input_invoice_currency) +
                    ": " + this.activity.currencyCode;
            pdfData.pageChartTab1 = App.instance.getResources().getString(R.string.report_date);
            pdfData.pageChartTab3 = App.instance.getResources().getString(R.string.input_invoice_discount_percentage);
            pdfData.pageChartTab4 = App.instance.getResources().getString(R.string.report_sales);
            pdfData.pageChartBottom1 = App.instance.getResources().getString(R.string.input_invoice_items_total);
            pdfData.pageChartBottom3 = "100%";


            // reportType 1 builds the per-client table, and any other value builds the per-item
            // table.
            if (activity.reportType == 1) {
                pdfData.name = App.instance.getResources().getString(R.string.report_sales_client)
                        + "_" + startShortDate + "_" + endShortDate;
                pdfData.pageTitle = App.instance.getResources().getString(R.string.report_sales_client);
                pdfData.pageChartTab2 = App.instance.getResources().getString(R.string.vip_invoice);
                // For clients, the count column total is the number of invoices in the selected
                // currency.
                pdfData.pageChartBottom2 = "" + invoiceCount;
                pdfData.pageChartBottom4 = ViewUtils.formatAmount(1,
                        activity.currencyData, ViewUtils.formatDecimal(totalSales));

                pdfData.itemList.clear();
                for (int i = 0; i < clientList.size(); i++) {
                    ReportPieData clientPieData = (ReportPieData) clientList.get(i);
                    // Client counts start at 1, so this check keeps every client row.
                    if (clientPieData.getCount() != 0) {
                        ReportPdfItemData itemData2 = new ReportPdfItemData();
                        itemData2.pageItem1 = clientPieData.getName();
                        // The cast truncates the double count to a whole number of invoices.
                        itemData2.pageItem2 = "" + ((int) clientPieData.getCount());
                        double percent = 0.0;
                        // Percent is this slice's share of the total: 30 of 120 gives 25.0, which
                        // amountFormat renders as "25.0". A zero total yields 0.0 instead of NaN
                        // or Infinity.
                        if (clientPieData.getMoneyTotal() != 0) {
                            percent = clientPieData.getMoney()
                                    / clientPieData.getMoneyTotal()
                                    * 100;
                        }
                        String percentStr = this.activity.amountFormat.format(percent);
                        // A full share would print as "100.0", so it is shortened to "100".
                        if (TextUtils.equals("100.0", percentStr)) {
                            percentStr = "100";
                        }
                        itemData2.pageItem3 = percentStr + "%";
                        itemData2.pageItem4 = ViewUtils.formatAmount(1,
                                activity.currencyData, ViewUtils.formatDecimal(clientPieData.getMoney()));
                        pdfData.itemList.add(itemData2);
                    }
                }

            } else {
                pdfData.name = App.instance.getResources().getString(R.string.report_sales_item)
                        + "_" + startShortDate + "_" + endShortDate;
                pdfData.pageTitle = App.instance.getResources().getString(R.string.report_sales_item);
                pdfData.pageChartTab2 = App.instance.getResources().getString(R.string.template_item_qty);
                // Concatenating the double uses Java's default text, so a quantity of 3 becomes
                // "3.0".
                pdfData.pageChartBottom2 = "" + totalQuantity;
                pdfData.pageChartBottom4 = ViewUtils.formatAmount(1, activity.currencyData, ViewUtils.formatDecimal(totalItemSales));

                pdfData.itemList.clear();
                for (int i = 0; i < itemList.size(); i++) {
                    ReportPieData itemPieData = (ReportPieData) itemList.get(i);
                    // Items whose summed quantity is exactly 0 are left out of the table, even if
                    // they carry money.
                    if (itemPieData.getCount() != 0) {
                        ReportPdfItemData itemData2 = new ReportPdfItemData();
                        itemData2.pageItem1 = itemPieData.getName();
                        // Quantity goes through formatAmount with mode 0 and no CurrencyData,
                        // while the money columns use mode 1 with the activity's currencyData.
                        itemData2.pageItem2 = ViewUtils.formatAmount(0, null,
                                ViewUtils.formatDecimal(itemPieData.getCount()));
                        double percent = 0.0;
                        if (itemPieData.getMoneyTotal() != 0) {
                            percent = itemPieData.getMoney()
                                    / itemPieData.getMoneyTotal()
                                    * 100;
                        }
                        String percentStr = this.activity.amountFormat.format(percent);
                        if (TextUtils.equals("100.0", percentStr)) {
                            percentStr = "100";
                        }
                        itemData2.pageItem3 = percentStr + "%";
                        itemData2.pageItem4 = ViewUtils.formatAmount(1, activity.currencyData,
                                ViewUtils.formatDecimal(itemPieData.getMoney()));
                        pdfData.itemList.add(itemData2);
                    }
                }
            }

            // An empty table still gets a single placeholder row of "- -" cells so the PDF has a
            // body.
            if (pdfData.itemList.size() == 0) {
                ReportPdfItemData itemData2 = new ReportPdfItemData();
                itemData2.pageItem1 = "- -";
                itemData2.pageItem2 = "- -";
                itemData2.pageItem3 = "- -";
                itemData2.pageItem4 = "- -";
                pdfData.itemList.add(itemData2);
            }

            // On success the UI update takes over hiding the dialog, and the return keeps
            // HideDelayRunnable from also running.
            activity.runOnUiThread(new UpdateViewRunnable(this, currencyList, clientList, invoiceCount,
                    totalSales, itemList, totalQuantity, totalItemSales));
            return;
        } catch (Exception ex) {
        }
        // Reached only after an exception; it dismisses the dialog without touching the adapters.
        activity.runOnUiThread(new HideDelayRunnable(this));
    }
}
