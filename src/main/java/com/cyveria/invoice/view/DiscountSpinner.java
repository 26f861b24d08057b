/*
 * Drop-down list built on ListPopupWindow, opened by tapping or dragging from a caller-supplied
 * view. setAdapter and setSelectedTextView must both be called before the first tap, because the
 * click handler sizes the list from the adapter's count. Choosing a row dismisses the popup and
 * forwards the choice to the registered OnItemSelectedListener. Each opening turns the arrow icon
 * up, and each dismissal turns it back down. When fromTag is "barcode", each opening also may
 * append a marker to the shared analytics action log.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.facebook.R;
import com.cyveria.invoice.App;

import analytics.Analytics;

public class DiscountSpinner {
    public final ListPopupWindow popupWindow;

    /**
     * Also applies the rounded white background and keeps the adapter so the click handler can
     * size the list from its count.
     */
    public void setAdapter(ListAdapter listAdapter) {
        popupWindow.setAdapter(listAdapter);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(App.instance,
                invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.shape_radiu_4dp_white_bg));
        adapter = listAdapter;
    }

    public final int contentWidth;

    /**
     * contentWidth stays fixed for the popup's lifetime and is reapplied on every opening; the
     * popup is modal and aligned to the anchor's end edge.
     */
    public DiscountSpinner(final Context context, int contentWidth) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);
        popupWindow.setDropDownGravity(Gravity.END);
        this.contentWidth = contentWidth;
        popupWindow.setContentWidth(contentWidth);
        // Dismisses before notifying, so the listener sees a closed popup; only onItemSelected is
        // ever called from here.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Context context = parent.getContext();
                popupWindow.dismiss();
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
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

    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setPopupAnchorView(View anchor) {
        popupWindow.setAnchorView(anchor);
        // Keeps the list from covering the anchor view.
        popupWindow.setOverlapAnchor(false);
    }

    public View textView;
    public ImageView arrowView;
    public ListAdapter adapter;

    /**
     * Replaces any earlier click and touch listeners on v. imageView may be null, and then no
     * arrow is updated.
     */
    public void setSelectedTextView(View v, ImageView imageView, String fromTag) {
        textView = v;
        arrowView = imageView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mItemHeight = App.instance.getResources().getDimensionPixelSize(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_48dp);
                // The list shows at most five 48dp rows in portrait and three in landscape, and
                // scrolls past that. Example: 7 items in portrait give 5 × 48dp, 2 items give 2 ×
                // 48dp, and an empty adapter gives a height of 0.
                int orientation = v.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    popupWindow.setHeight(adapter.getCount() > 5 ? 5 * mItemHeight : mItemHeight * adapter.getCount());
                    popupWindow.setWidth(contentWidth);
                    popupWindow.setContentWidth(contentWidth);
                } else {
                    popupWindow.setHeight(adapter.getCount() > 3 ? 3 * mItemHeight : mItemHeight * adapter.getCount());
                    popupWindow.setWidth(contentWidth);
                    popupWindow.setContentWidth(contentWidth);
                }
                popupWindow.show();
                if (arrowView != null) {
                    arrowView.setImageResource(invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.ic_arrow_up);
                }
                if (TextUtils.equals(fromTag, "barcode")) {
                    StringBuilder actionLog = Analytics.getInstance().actionLog;
                    // Append the "D" marker unless it is already the last one
                    try {
                        // An empty log always gets the marker; otherwise repeated openings leave a
                        // single trailing D. Any exception is swallowed, so logging cannot disturb
                        // the click, which has already shown the popup.
                        if (actionLog.length() != 0) {
                            if (!TextUtils.equals(String.valueOf(actionLog.charAt(actionLog.length() - 1)), "D")) {
                                actionLog.append("D");
                            }
                        } else {
                            actionLog.append("D");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Lets a press-and-drag on the view open the popup and pick a row in one gesture.
        textView.setOnTouchListener(popupWindow.createDragToOpenListener(textView));
    }

    /**
     * Closes an open popup on rotation, so the next tap reopens it with the row limit for the new
     * orientation.
     */
    public void oritantionChanged(Configuration config) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Marks position in the list and closes the popup without calling the item listener.
     */
    public void setSelection(Context context, int position) {
        popupWindow.setSelection(position);
        popupWindow.dismiss();
    }
}
