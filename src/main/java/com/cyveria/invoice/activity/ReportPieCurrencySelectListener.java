/*
 * Reacts to a currency choice on the pie report. It stores the chosen code on the activity, shows
 * it, matches it, marks it selected in the adapter and reloads the report data. It then logs a
 * click event whose name differs for the history demo.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import analytics.Analytics;

public final class ReportPieCurrencySelectListener implements AdapterView.OnItemSelectedListener {
    public final ReportPieActivity activity;

    public ReportPieCurrencySelectListener(ReportPieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ReportPieActivity pieActivity = activity;
        // A missing text view or adapter ends the handler early, and then no event is logged
        // either.
        if (pieActivity.currencyText == null) {
            return;
        }
        if (pieActivity.currencyAdapter == null) {
            return;
        }
        ArrayList arrayList = pieActivity.currencyAdapter.items;
        // A null or empty item list skips the update but still logs the event; position must be
        // within the list.
        if (arrayList != null && arrayList.size() > 0) {
            pieActivity.currencyCode = (String) arrayList.get(position);
            pieActivity.currencyText.setText(pieActivity.currencyCode);
            pieActivity.matchCurrency(pieActivity.currencyCode);
            pieActivity.currencyAdapter.selectedIndex = position;
            pieActivity.loadData();
        }
        if (pieActivity.fromHistory) {
            Analytics.Companion.getInstance().logEvent("report_detail_currency_click_demo");
        } else {
            Analytics.Companion.getInstance().logEvent("report_detail_currency_click");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
