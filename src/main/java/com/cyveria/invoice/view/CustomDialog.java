/*
 * Dialog that hosts a caller-supplied view inside the dialog_common layout. Builder writes the
 * content view, gravity, cancel flags and listeners straight into the dialog's fields. initView
 * then places the content view in the dialog_custom_view container with that gravity and wires up
 * touch-outside dismissal. A tap on the outer dialog_common view dismisses only when both
 * canceledOnTouchOutside and cancelable are true. The content view consumes its own taps, so they
 * never count as outside. The show and dismiss listeners receive this dialog rather than the
 * platform dialog.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyveria.invoice.base.BaseDialog;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * 自定义对话框
 */
public class CustomDialog extends BaseDialog implements View.OnClickListener {


    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = false;

    /**
     * Applied as the FrameLayout gravity of the content container, so that container must sit in a
     * FrameLayout for the cast in initView to hold.
     */
    public int gravity = Gravity.CENTER;

    /**
     * Read by show(), which takes the tag from its class name; Builder sets it from its
     * constructor argument.
     */
    public Context context;

    public View contentView;

    public OnDismissListener dismissListener = null;
    public OnShowListener showListener = null;

    public interface OnDismissListener {
        public void onDismiss(CustomDialog dialog);
    }

    public interface OnShowListener {
        public void onShow(CustomDialog dialog);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_common;
    }

    @Override
    public final void initView(View view) {
        final ViewGroup commonView = (ViewGroup) view.findViewById(R.id.dialog_common);

        ViewGroup content = (ViewGroup) view.findViewById(R.id.dialog_custom_view);
        content.addView(contentView);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        content.setLayoutParams(lp);

        // Cancelable and gravity are read here when the view is built, so Builder calls must come
        // before show. The outer click handler below reads both flags again at tap time.
        setCancelable(cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        commonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceledOnTouchOutside && cancelable) {
                    CustomDialog.this.dismiss();
                }
            }
        });

        // The platform show listener is installed only if a listener was set before initView;
        // setting one later has no effect.
        if (showListener != null && getDialog() != null) {
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (showListener != null) {
                        showListener.onShow(CustomDialog.this);
                    }
                }
            });
        }
        
        if (contentView != null) {
        	// Swallow clicks on the content so they don't reach the outer view
        	contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	default:
    		break;
    	}
    }

    /**
     * Runs the base dismissal first, then hands this dialog to the dismiss listener if one is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(CustomDialog.this);
        }
    }

    public static class Builder {
        public final CustomDialog dialog;

        public Builder(Context ctx) {
            dialog = new CustomDialog();
            dialog.context = ctx;
        }

        public CustomDialog create() {
            return dialog;
        }

        public Builder setView(View view) {
            dialog.contentView = view;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }
        
        public Builder setOnShowListener(OnShowListener listener) {
            dialog.showListener = listener;
            return this;
        }
        
    }

    /**
     * Passes the class name of the stored context as the tag to the base show, so context must not
     * be null.
     */
    public CustomDialog show() {
        show(context, context.getClass().getName());
        return this;
    }

}
