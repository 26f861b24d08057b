/*
 * Dropdown built on a ListPopupWindow that opens at an anchor when a chosen view is tapped, and
 * reports picks through an AdapterView.OnItemSelectedListener. setAdapter, setPopupAnchorView and
 * setSelectedTextView must all run before the first tap, because the click handler sizes the popup
 * from the adapter's count. An optional arrow image turns up on open and back down on each
 * dismiss, whether that comes from a pick, an outside tap, a rotation or setSelection.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.facebook.R;
import com.cyveria.invoice.App;

import analytics.Analytics;

import androidx.core.content.ContextCompat;

public class FilterChooseSpinner {

    public final ListPopupWindow popupWindow;
    public View selectedTextView;
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    public ListAdapter adapter;
    public ImageView arrowView;
    public final int popupWidth;

    public FilterChooseSpinner(Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);
        // Content width is the 300dp dimension minus two 16dp margins, which gives 300 − 32 = 268
        // px at density 1.
        popupWidth = App.instance.getResources().getDimensionPixelOffset(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_300dp) - App.instance.getResources().getDimensionPixelOffset(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_16dp) * 2;
        popupWindow.setContentWidth(popupWidth);
        // The popup is closed before the pick is forwarded, so the arrow is already reset by the
        // time the listener runs.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parent.getContext();
                FilterChooseSpinner.this.popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (arrowView != null) {
                    arrowView.setImageResource(invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.ic_arrow_down);
                }
            }
        });
    }

    /**
     * An open popup is closed on rotation because its height was worked out for the old
     * orientation.
     */
    public void oritantionChanged(Configuration newConfig) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Also applies the rounded white background; the adapter is kept for the row count used when
     * sizing.
     */
    public void setAdapter(ListAdapter adapter) {
        popupWindow.setAdapter(adapter);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(App.instance, invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.shape_radiu_4dp_white_bg));
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setPopupAnchorView(View view) {
        popupWindow.setAnchorView(view);
    }

    public void setSelectedTextView(View textView, ImageView arrowView, String tag) {
        this.selectedTextView = textView;
        this.arrowView = arrowView;
        selectedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Height is one 48dp row per item, capped at six rows in portrait and three in
                // landscape: ten items in portrait give 6 × 48dp, and two items give 2 × 48dp.
                int callHeight = App.instance.getResources().getDimensionPixelSize(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_48dp);
                if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    popupWindow.setHeight(adapter.getCount() > 6 ? callHeight * 6 : callHeight * adapter.getCount());
                    popupWindow.setWidth(popupWidth);
                    popupWindow.setContentWidth(popupWidth);
                } else {
                    popupWindow.setHeight(adapter.getCount() > 3 ? callHeight * 3 : callHeight * adapter.getCount());
                    popupWindow.setWidth(popupWidth);
                    popupWindow.setContentWidth(popupWidth);
                }
                popupWindow.show();
                ImageView arrow = FilterChooseSpinner.this.arrowView;
                if (arrow != null) {
                    arrow.setImageResource(invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.ic_arrow_up);
                }

                // Only the "filter" tag logs an analytics event; other tags just open the popup.
                if (TextUtils.equals(tag, "filter")) {
                    Analytics.getInstance().logEvent("invoice_filter_client_click");
                }
            }
        });
        // Lets a press-and-drag from the text view open the popup and select an item in one
        // gesture.
        selectedTextView.setOnTouchListener(popupWindow.createDragToOpenListener(selectedTextView));
    }

    /**
     * Moves the list selection, then closes the popup, which also resets the arrow.
     */
    public void setSelection(Context context, int position) {
        popupWindow.setSelection(position);
        popupWindow.dismiss();
    }
}
