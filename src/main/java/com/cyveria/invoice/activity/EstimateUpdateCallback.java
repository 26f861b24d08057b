package com.cyveria.invoice.activity;

import app.dialog3.DialogHelper;
import com.cyveria.invoice.App;

public final class EstimateUpdateCallback implements DialogHelper.TextCallback {

    public EstimateUpdateCallback() {
    }

    @Override
    public void onTextConfirmed(String text) {
        // The entered text is ignored. Confirming only hands EstimateStatusUpdateTask to App.instance.executor.
        App.instance.executor.execute(new EstimateStatusUpdateTask());
    }
}
