/*
 * Starts saving the drawn signature. The save button shows a loading dialog and hands
 * SignatureSaveRunnable to App.instance.executor, which does the save and later dismisses the
 * dialog through SignatureSaveResultRunnable.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SignatureSaveClickListener implements ToolbarView.OnToolbarRight2Click {

    public final SignatureActivity activity;

    public SignatureSaveClickListener(SignatureActivity a) {
        activity = a;
    }

    @Override
    public void onRight2Clicked(View v) {
        String loading =
            App.instance.getResources().getString(R.string.edit_loading);

        activity.showProgressDialog(activity, loading);
        App.instance.executor.execute(new SignatureSaveRunnable(this));
    }
}
