/*
 * Base screen that applies the saved language, inflates a subclass layout and styles the status
 * bar. The lifecycle callbacks connect it to the EventBus, to a process-wide count of resumed
 * activities and to the shared PermissionManager. onCreate is final and runs a fixed order:
 * register for events, call the onPreOnCreate hook, set the content view, then call initView.
 * Permission results are sent to the manager's callbacks, and the back key is offered to visible
 * BaseFragments first. A single progress dialog is held per activity.
 */
package com.cyveria.invoice.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.IntroActivity;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.Iterator;
import java.util.Locale;

import app.constants.AppConstants;
import app.dialog3.LanguageManager;
import app.dialog3.StatusBarHelper;

import de.greenrobot.event.EventBus;

import event.EventMessage;

import permission.PermissionCallback;
import permission.PermissionManager;

import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends AppCompatActivity {
    public static Locale defaultLanguage;
    /**
     * Shared by all BaseActivity instances: onResume adds one and onPause takes one away, so the
     * value counts resumed activities. Going from screen A to screen B takes it 1 → 0 (A paused) →
     * 1 (B resumed).
     */
    public static int mIsRunInBackground = 0;

    public ProgressDialog progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        // Selection 0 means the app default locale. Any other value is used as an index into
        // AppConstants.supportedLocales; for example, 2 gives supportedLocales.get(2).
        int position = LanguageManager.getInstance(newBase).getLanguageSelect();
        Locale locale;
        if (position == 0) {
            locale = App.defaultLocale;
        } else {
            locale = AppConstants.supportedLocales.get(LanguageManager.getInstance(newBase).getLanguageSelect());
        }
        super.attachBaseContext(LanguageManager.wrapContext(newBase, locale));
    }

    public abstract int getResID();

    public abstract void initView(View view);

    public int getAccentColor() {
        return R.color.colorAccent;
    }

    /**
     * Hook that runs after event registration but before setContentView, so window features that
     * must come before content can be requested here.
     */
    public void onPreOnCreate(Bundle savedInstance) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means events posted while the layout is being built are already
        // delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        onPreOnCreate(savedInstanceState);
        setContentView(getResID());
        getWindow().getDecorView().getRootView().setBackgroundResource(R.color.global_background);
        // initView receives the decor root view, not only the inflated layout, so lookups by id
        // search the whole window.
        initView(getWindow().getDecorView().getRootView());
        // The intro screen lays out under a transparent status bar. Other screens on API 23 and up
        // get the accent colour, and below that they get black.
        if (isIntroActivity()) {
            // draw behind a transparent status bar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            StatusBarHelper.applyStatusBarTheme(this, ContextCompat.getColor(App.instance, getAccentColor()));
        } else {
            int accentColor = ContextCompat.getColor(App.instance, getAccentColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(accentColor);
                StatusBarHelper.applyStatusBarTheme(this, accentColor);
            } else {
                getWindow().setStatusBarColor(Color.BLACK);
            }
        }
        // Called for every screen after the branch above, so it has the last say on the status
        // bar.
        StatusBarHelper.setTransparentStatusBar(this);
    }

    public boolean isIntroActivity() {
        return this instanceof IntroActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsRunInBackground++;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsRunInBackground--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The callback list belongs to the PermissionManager singleton, so this clears callbacks
        // registered by any screen, not only this one.
        PermissionManager.getInstance().callbacks.clear();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onSaveInstanceState(Bundle outState) {
        // 不做任何保存
    }

    public void onEventMainThread(EventMessage event) {
    }

    public void onEvent(EventMessage event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        synchronized (permissionManager) {
            // Only as many pairs as both arrays hold are read, so unequal lengths cannot index
            // past either array.
            int size = permissions.length;
            if (grantResults.length < size) {
                size = grantResults.length;
            }
            Iterator<PermissionCallback> iterator = permissionManager.callbacks.iterator();
            while (iterator.hasNext()) {
                PermissionCallback callback = iterator.next();
                // A callback stays registered only if onResult returns false for every pair. With
                // [CAMERA, STORAGE], returning false then true removes it at STORAGE. When size is
                // 0 no callback is removed.
                for (int i = 0; i < size; i++) {
                    // a null callback or one that has handled the result is dropped
                    if (callback != null && !callback.onResult(grantResults[i],
                            permissions[i])) {
                        continue;
                    }
                    iterator.remove();
                    break;
                }
            }
            // Each answered permission is cleared from the pending set, so it can be requested
            // again.
            for (int i = 0; i < size; i++) {
                permissionManager.pendingPermissions.remove(permissions[i]);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        boolean shouldCallSuperBack = true;
        // Every visible BaseFragment is asked, not just the first. If any returns false, the
        // activity does not go back.
        for (Fragment sf : fm.getFragments()) {
            if (sf.isVisible()) {
                if (sf instanceof BaseFragment) {
                    if (!((BaseFragment) sf).onBackPressed()) {
                        shouldCallSuperBack = false;
                    }
                }
            }
        }
        if (shouldCallSuperBack) {
            super.onBackPressed();
        }
    }

    public final void dismissProgressDialog() {
        // Any exception from dismiss is ignored, so this can be called from any lifecycle state.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns without showing anything when the target activity is null, finishing or destroyed.
     * Otherwise any dialog this activity holds is closed first, so only one is referenced. The new
     * dialog cannot be cancelled by the user and stays up until dismissProgressDialog is called.
     */
    public final void showProgressDialog(BaseActivity activity, String message) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity, R.style.HomeProcessDialog);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
