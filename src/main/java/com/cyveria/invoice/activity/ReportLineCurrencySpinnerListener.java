/*
 * Applies a currency picked in the line report's spinner. The chosen code is read from the
 * currency adapter's list at the selected position and shown in the currency text. It is then
 * matched by the activity and marked as selected in the adapter, and the report data is reloaded.
 * A click event is logged, under a separate name for the demo report.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import java.util.ArrayList;

public final class ReportLineCurrencySpinnerListener
        implements AdapterView.OnItemSelectedListener {
    public final ReportLineActivity activity;

    public ReportLineCurrencySpinnerListener(
            ReportLineActivity reportLineActivity) {
        this.activity = reportLineActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> object, View view, int n, long l) {
        if (this.activity.currencyText != null && this.activity.currencyAdapter != null) {
            ArrayList items = this.activity.currencyAdapter.items;
            // An empty or missing list skips the update but still logs the click.
            if (items != null && items.size() > 0) {
                this.activity.currencyCode = (String) items.get(n);
                this.activity.currencyText.setText(this.activity.currencyCode);
                this.activity.matchCurrency(this.activity.currencyCode);
                this.activity.currencyAdapter.selectedIndex = n;
                this.activity.loadReportData();
            }
            if (this.activity.fromDemo) {
                Analytics.Companion.getInstance().logEvent("report_detail_currency_click_demo");
            } else {
                Analytics.Companion.getInstance().logEvent("report_detail_currency_click");
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
