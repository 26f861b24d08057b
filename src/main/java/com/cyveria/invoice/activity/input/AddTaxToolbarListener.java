/*
 * Toolbar handler for the add-tax screen: back always closes the activity without setting a
 * result, and the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class AddTaxToolbarListener implements ToolbarView.OnToolbarClick {
    public final InputAddTaxActivity activity;

    public AddTaxToolbarListener(InputAddTaxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        activity.finish();
    }

    @Override
    public void onRightClicked(View view) {
    }
}
