/*
 * Applies LoadDataRunnable's results on the UI thread. It refreshes the currency picker and feeds
 * the client or item slices and totals to reportAdapter. It then dismisses the loading dialog 300
 * ms later through HideLoadingDelayRunnable.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.App;

import java.util.ArrayList;
import java.util.List;

public final class UpdateViewRunnable implements Runnable {
    public final LoadDataRunnable task;
    public final List currencyCodes;
    public final List clientData;
    public final int invoiceCount;
    public final double totalSales;
    public final List itemData;
    public final double totalQuantity;
    public final double totalItemSales;

    public UpdateViewRunnable(LoadDataRunnable task, ArrayList currencyCodes,
                       ArrayList clientData, int invoiceCount,
                       double totalSales, ArrayList itemData,
                       double totalQuantity, double totalItemSales) {
        this.task = task;
        this.currencyCodes = currencyCodes;
        this.clientData = clientData;
        this.invoiceCount = invoiceCount;
        this.totalSales = totalSales;
        this.itemData = itemData;
        this.totalQuantity = totalQuantity;
        this.totalItemSales = totalItemSales;
    }

    @Override
    public final void run() {
        LoadDataRunnable task = this.task;
        if (task.activity.currencyAdapter != null) {
            task.activity.currencyAdapter.setItems(this.currencyCodes);
            // indexOf returns -1 when the current currency is not in the loaded list, for example
            // when every invoice in range uses another currency.
            task.activity.currencyAdapter.selectedIndex = this.currencyCodes.indexOf(task.activity.currencyCode);
        }

        ReportPieActivity activity = task.activity;
        if (activity.reportAdapter != null) {
            // Client reports pass the invoice count as the count total, and item reports pass the
            // summed quantity, matching how LoadDataRunnable filled pdfData.
            if (activity.reportType == 1) {
                activity.reportAdapter.setData(this.clientData, activity.currencyData,
                        this.invoiceCount, this.totalSales, activity.reportType);
            } else {
                activity.reportAdapter.setData(this.itemData, activity.currencyData,
                        this.totalQuantity, this.totalItemSales, activity.reportType);
            }
        }
        // Dismissal is delayed even on success, matching the 300 ms delay of the failure path.
        App.instance.handler.postDelayed(new HideLoadingDelayRunnable(this), 300L);
    }
}
