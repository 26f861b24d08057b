/*
 * DialogHelper confirm callback that finishes the activity passed to its constructor whenever
 * onConfirmed runs.
 */
package app.billing;

import android.app.Activity;

import app.dialog3.DialogHelper;

public final class FinishActivityCallback implements DialogHelper.ConfirmCallback {

    public final Activity activity;

    public FinishActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmed() {
        activity.finish();
    }
}
