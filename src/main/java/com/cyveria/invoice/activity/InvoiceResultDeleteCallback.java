package com.cyveria.invoice.activity;

import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;

/**
 * Confirmed delete on a result screen: removes the current invoice off the UI thread; the reset
 * task's event 304 then closes the result screens.
 */
public final class InvoiceResultDeleteCallback implements DialogHelper.TextCallback {
    @Override
    public final void onTextConfirmed(String text) {
        App.instance.executor.execute(new InvoiceResultResetTask());
    }
}
