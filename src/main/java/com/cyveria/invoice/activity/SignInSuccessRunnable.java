/*
 * Runs after a successful sign-in on the sync screen. It shows the account email, starts a Drive
 * backup lookup in the background when online, and shows a success toast.
 */
package com.cyveria.invoice.activity;

import android.widget.TextView;

import com.cyveria.invoice.App;

import app.dialog3.CommonUtils;
import app.dialog3.ToastDismissListener;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SignInSuccessRunnable implements Runnable {
    public final SyncActivity.SignInListener callback;

    public SignInSuccessRunnable(SyncActivity.SignInListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        SyncActivity a = callback.activity;
        TextView textView = a.accountHintView;
        if (textView != null) {
            textView.setText(a.account.getEmail());
        }
        SyncActivity syncActivity = callback.activity;
        // The Drive lookup needs both a connection and an account; the toast is shown either way.
        if (CommonUtils.isNetworkConnected(syncActivity) && syncActivity.account != null) {
            App.instance.executor.execute(new DriveSyncRunnable(syncActivity));
        }
        ToastDismissListener.showToast(R.string.sync_login_success);
    }
}
