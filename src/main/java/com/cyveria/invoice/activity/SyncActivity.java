/*
 * Backs up app data to Google Drive. The screen shows the signed-in account and the backup status,
 * signs the user in or out with Google Sign-In using the Drive app-data scope, and runs a sync
 * through SyncHelper behind a progress dialog that cannot be cancelled. The account field decides
 * each path: when it is null both rows lead to sign-in, and when it is set the backup row starts a
 * sync and the account row offers logout. Sign-in results return through onActivityResult and are
 * handled by SignInListener. syncListener updates the dialog as the sync runs, closes it, toasts
 * the result and reposts SyncStatusRefresher.
 */
package com.cyveria.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cyveria.invoice.App;
import com.cyveria.invoice.backup.drivesync.SyncHelper;
import com.cyveria.invoice.backup.drivesync.SyncListener;
import com.cyveria.invoice.backup.drivesync.SyncResponse;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.SyncViewBar;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import drive.GoogleDriveUtils;
import drive.SignInFailureHandler;
import drive.SignInSuccessHandler;
import app.dialog3.CommonUtils;
import app.dialog3.DialogBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog3.ToastDismissListener;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class SyncActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Holds the one progress dialog: showSyncDialog dismisses any previous one before replacing
     * it, and syncListener reads it to update and close it.
     */
    public MaterialDialog syncDialog = null;
    /**
     * Null means signed out; it is set from the last signed-in account at start and by
     * SignInListener, and cleared on logout.
     */
    public GoogleSignInAccount account = null;

    public TextView backupHintView;
    public TextView accountHintView;


    @Override
    public int getResID() {
        return R.layout.fragment_sync;
    }

    @Override
    public void initView(View view) {

        ToolbarView toolBar = (ToolbarView) view.findViewById(R.id.toolbar);
        toolBar.setToolbarTitle(R.string.sync_title);
        toolBar.setToolbarBackShow(true);
        toolBar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolBar.setOnToolbarClickListener(new SyncToolbarListener(this));

        View accountItem = view.findViewById(R.id.sync_account);
        View backupItem = view.findViewById(R.id.sync_backup);
        accountHintView = (TextView) view.findViewById(R.id.sync_account_hint);
        backupHintView = (TextView) view.findViewById(R.id.sync_backup_hint);
        accountItem.setOnClickListener(this);
        backupItem.setOnClickListener(this);
        // An existing session is restored without a prompt; when there is none, the static
        // GoogleDriveUtils.signInAccount is cleared as well.
        GoogleSignInAccount lastSignIn = GoogleSignIn.getLastSignedInAccount(this);
        account = lastSignIn;
        if (lastSignIn != null) {
            accountHintView.setText(lastSignIn.getEmail());
        } else {
            GoogleDriveUtils.signInAccount = null;
            accountHintView.setText(R.string.sync_account_hint);
        }
        // The backup hint text is filled in by SyncStatusRefresher, not in this method.
        runOnUiThread(new SyncStatusRefresher(this));
    }

    /**
     * Builds the progress dialog at 0% from dialog_progress_percent, not cancelable by back or an
     * outside touch, so it stays until syncListener dismisses it. Any exception while building is
     * swallowed, and the sync in executeBackup still starts.
     */
    public void showSyncDialog() {
        try {
            if (isFinishing()) {
                return;
            }
            if (syncDialog != null) {
                syncDialog.dismiss();
            }
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress_percent, null);
            TextView progressPercent = (TextView) view.findViewById(R.id.progressPercent);
            SyncViewBar syncViewBar = (SyncViewBar) view.findViewById(R.id.progressBar);
            progressPercent.setText("0%");
            syncViewBar.setProgress(0);
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.context = this;
            dialogBuilder.hasCustomView = true;
            dialogBuilder.customView = view;
            dialogBuilder.customViewPadding = null;
            dialogBuilder.wrapInScrollView = true;
            dialogBuilder.canceledOnTouchOutside = false;
            dialogBuilder.cancelable = false;
            syncDialog = dialogBuilder.build();
        } catch (Exception e) {
        }
    }

    /**
     * Guards run in order: a finishing activity does nothing, no account starts sign-in instead,
     * an open progress dialog means a sync is already running so a second tap is ignored, and no
     * network only shows a toast. Only then are the dialog and the sync started.
     */
    public void executeBackup() {
        if (isFinishing()) {
            return;
        }
        if (account == null) {
            toggleAccount();
            return;
        }
        Analytics.Companion.getInstance().logEvent("sync_click");
        if (syncDialog != null && syncDialog.isShowing()) {
            return;
        }
        if (!CommonUtils.isNetworkConnected(this)) {
            ToastDismissListener.showToast(R.string.network_error_and_check);
            return;
        }
        showSyncDialog();
        SyncHelper.getInstance().sync(this, false, syncListener);
    }

    /**
     * Picks sign-in or logout from the account field: null launches the Google sign-in screen, and
     * a signed-in account gets a logout confirmation dialog.
     */
    public final void toggleAccount() {
        if (isFinishing()) {
            return;
        }
        Analytics.Companion.getInstance().logEvent("sync_account_click");
        if (account == null) {
            if (!CommonUtils.isNetworkConnected(this)) {
                ToastDismissListener.showToast(R.string.network_error_and_check);
            } else {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                        .build();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
                // The result comes back to onActivityResult under request code 20011, which must
                // match the check there.
                startActivityForResult(googleSignInClient.getSignInIntent(), 20011);
            }
            // Logged for every sign-in attempt, including offline ones that only showed a toast.
            Analytics.Companion.getInstance().logEvent("sync_account_login");
        } else {
            // A one-element array lets the button callbacks set a flag that the dismiss callback
            // reads later, since captured locals must be effectively final; only the positive
            // button sets it true.
            final boolean[] isLogOut = new boolean[]{false};
            DialogBuilder.Builder dialog = new DialogBuilder.Builder(this);
            dialog.setTitle(R.string.sync_dialog_logout_title, null);
            dialog.setPositiveButton(R.string.sync_dialog_logout_ok, null, true,
                    new DialogBuilder.ButtonCallback() {
                        @Override
                        public void onAction(MaterialDialog materialDialog) {
                            if (isFinishing()) {
                                return;
                            }
                            isLogOut[0] = true;
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestEmail()
                                    .requestProfile()
                                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                                    .build();
                            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient((Context) SyncActivity.this, gso);
                            googleSignInClient.signOut();
                            GoogleDriveUtils.signInAccount = null;
                            // Logout resets the last backup time to 0 and both hints to their
                            // signed-out texts; account is nulled last, so the next tap on either
                            // row starts sign-in.
                            App.instance.preferences.setLastBackupTime(0);
                            if (accountHintView != null) {
                                accountHintView.setText(R.string.sync_account_hint);
                            }
                            if (backupHintView != null) {
                                backupHintView.setText(R.string.sync_btn_click_no_login);
                            }
                            account = null;
                        }
                    });
            dialog.setNegativeButton(R.string.global_cancel, null, new DialogBuilder.ButtonCallback() {
                @Override
                public void onAction(MaterialDialog materialDialog) {
                    isLogOut[0] = false;
                    materialDialog.dismiss();
                }
            });
            DialogBuilder.DismissCallback dismissCallback = new DialogBuilder.DismissCallback() {
                @Override
                public void onDismiss(MaterialDialog materialDialog) {
                    if (isLogOut[0]) {
                        Analytics.getInstance().logEvent("sync_account_logout_ok");
                    } else {
                        Analytics.getInstance().logEvent("sync_account_logout_cancel");
                    }
                }
            };
            // The dismiss callback is attached to the builder's inner config before build(), so it
            // logs logout_ok or logout_cancel whichever way the dialog closes.
            DialogBuilder config = dialog.dialog;
            config.hasDismissCallback = true;
            config.dismissCallback = dismissCallback;
            config.build();
            Analytics.Companion.getInstance().logEvent("sync_account_logout");
        }
    }

    @Override
    public void onClick(View view) {
        // The same click listener serves both rows and routes by view id.
        switch (view.getId()) {
            case R.id.sync_account:
                toggleAccount();
                break;
            case R.id.sync_backup:
                executeBackup();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toString();
        OnSuccessListener<GoogleSignInAccount> handleSignInTaskSuccess = new SignInListener(this);
        OnFailureListener handleSignInTaskFailed = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ToastDismissListener.showToast(R.string.sync_login_failed);
                // "" + e.getMessage() gives the text "null" when the exception has no message, so
                // the event is always logged with a string.
                Analytics.getInstance().logEvent("sync_account_login_fail", "sync", "" + e.getMessage());

            }
        };
        // Only results for request 20011 that carry data are handled; a result without data
        // produces no toast and no log.
        if (requestCode == 20011 && data != null) {
            data.toString();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task
                    .addOnSuccessListener(new SignInSuccessHandler(data, handleSignInTaskSuccess))
                    .addOnFailureListener(new SignInFailureHandler(handleSignInTaskFailed));
        }
    }

    /**
     * Takes the signed-in account; SignInSuccessRunnable then updates the screen through activity.
     */
    public static final class SignInListener implements OnSuccessListener<GoogleSignInAccount> {
        public final SyncActivity activity;

        public SignInListener(SyncActivity activity) {
            this.activity = activity;
        }

        /**
         * Clears the static GoogleDriveUtils.signInAccount and stores the new account on the
         * activity before the screen update is posted to the UI thread.
         */
        @Override
        public void onSuccess(GoogleSignInAccount googleSignInAccount) {
            GoogleDriveUtils.signInAccount = null;
            activity.account = googleSignInAccount;
            activity.runOnUiThread(new SignInSuccessRunnable(this));
            Analytics.getInstance().logEvent("sync_account_login_success");
        }
    }

    /**
     * Created with the activity, so executeBackup can pass the same listener to every sync.
     */
    public final SyncListener syncListener = new SyncListener() {
        @Override
        public void onSyncFinish(SyncResponse syncResponse) {
            // Any exception from dismiss is ignored so that the result toast and the status
            // refresh below still run.
            try {
                if (syncDialog != null) {
                    syncDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // Only a non-null response with isAllSuccess counts as success; a null response shows
            // the failure toast.
            if (Boolean.valueOf(syncResponse != null && syncResponse.isAllSuccess())) {
                ToastDismissListener.showToast(R.string.sync_success);
            } else {
                ToastDismissListener.showToast(R.string.sync_failed);
            }
            runOnUiThread(new SyncStatusRefresher(SyncActivity.this));
        }

        @Override
        public void onSyncProgressUpdate(int percent) {
            try {
                if (syncDialog != null) {
                    TextView progressPercent = (TextView) syncDialog.findViewById(R.id.progressPercent);
                    SyncViewBar syncViewBar = (SyncViewBar) syncDialog.findViewById(R.id.progressBar);
                    progressPercent.setText(percent + "%");
                    syncViewBar.setProgress(percent);
                }
            } catch (Exception e) {
            }
        }
    };
}
