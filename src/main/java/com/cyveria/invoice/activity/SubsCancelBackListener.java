/*
 * Closes the subscription cancel confirmation screen when the toolbar back button is pressed; the
 * right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class SubsCancelBackListener implements ToolbarView.OnToolbarClick {

    public final SubsCancelConfirmActivity activity;

    public SubsCancelBackListener(SubsCancelConfirmActivity a) {
        activity = a;
    }

    @Override
    public void onRightClicked(View v) {
    }

    @Override
    public void onBackClicked(View v) {
        activity.finish();
    }

}
