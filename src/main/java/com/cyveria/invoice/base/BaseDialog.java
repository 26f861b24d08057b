/*
 * Base full-width dialog that inflates a subclass layout into a titleless window, centred over a
 * dimmed, transparent background. Showing and dismissing go through plain fragment transactions
 * that add or remove the fragment with no container, and any exceptions from them are printed
 * instead of thrown. The host activity is kept in a public field that callers may set before
 * onCreate.
 */
package com.cyveria.invoice.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public abstract class BaseDialog extends DialogFragment {

    public FragmentActivity activity;

    public abstract void initView(View view);

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the field only when a caller has not already assigned a host.
        if (activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.CustomDialog;
        // requestFeature must come before content is added to the window, so it runs before the
        // layout is inflated.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            // Width is set to match the parent, and the dim is just under 0.4. This is applied in
            // onStart because the dialog window exists only by then.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.dimAmount = 0.39999998F;
            window.setAttributes(windowParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void dismiss() {
        // The fragment is removed only while it is attached to a manager. super.dismiss is not
        // called, and commit runs asynchronously.
        if (getFragmentManager() != null) {
            if (isAdded()) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().remove(this).commit();
            }
        }
    }

    public void show(Context context, String tag) {
        if (context != null) {
            try {
                // A context that is not a FragmentActivity throws ClassCastException, which is
                // printed, and nothing is shown.
                super.show(((FragmentActivity) context).getSupportFragmentManager(), tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // added without a container
        try {
            manager.beginTransaction().add(this, tag).commit();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // On failure it retries by removing and re-adding in one transaction, and a second
                // failure is printed too.
                manager.beginTransaction().remove(this).add(this, tag).commit();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
