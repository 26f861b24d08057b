/*
 * Drop-down list built on ListPopupWindow, opened by tapping or dragging from a caller-supplied
 * view. Its width is fixed at construction from the shorter screen side, so it stays the same
 * across rotations. setAdapter and setSelectedTextView must be called before the first tap,
 * because the click handler sizes the list from the adapter's count. Choosing a row dismisses the
 * popup and forwards the choice to the registered OnItemSelectedListener. The arrow icon turns up
 * on opening and back down on any dismissal.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import androidx.appcompat.R;
import com.cyveria.invoice.App;

public class DueDateSpinner {
    public final ListPopupWindow popupWindow;

    /**
     * Keeps the adapter for the click handler's row count and applies the rounded white
     * background.
     */
    public void setAdapter(ListAdapter listAdapter) {
        popupWindow.setAdapter(listAdapter);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(App.instance,
                invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.shape_radiu_4dp_white_bg));
        adapter = listAdapter;
    }

    /**
     * Shorter screen side minus a 28dp margin on each side. Example: a 1080 x 2340 px screen at
     * density 3 gives 1080 - 2 × 84 = 912 px, in portrait or landscape alike.
     */
    public final int contentWidth;

    public DueDateSpinner(final Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        contentWidth = Math.min(dm.widthPixels, dm.heightPixels) - App.instance.getResources().getDimensionPixelOffset(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_28dp) * 2;
        popupWindow.setContentWidth(contentWidth);
        // Closes the popup before calling the listener; only onItemSelected is ever called from
        // here.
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

    /**
     * Sets only the anchor; gravity and overlap keep the popup's defaults.
     */
    public void setPopupAnchorView(View anchor) {
        popupWindow.setAnchorView(anchor);
    }

    public View textView;
    public ImageView arrowView;
    public ListAdapter adapter;

    /**
     * Replaces earlier click and touch listeners on v. imageView may be null, and then no arrow is
     * updated.
     */
    public void setSelectedTextView(View v, ImageView imageView, String fromTag) {
        textView = v;
        arrowView = imageView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mItemHeight = App.instance.getResources().getDimensionPixelSize(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_48dp);
                // Caps the list at five 48dp rows in portrait and three in landscape, with fewer
                // items giving a shorter list. Example: 4 items in landscape give 3 × 48dp, and 2
                // items give 2 × 48dp.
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
            }
        });
        // Lets a press-and-drag on the view open the popup and pick a row in one gesture.
        textView.setOnTouchListener(popupWindow.createDragToOpenListener(textView));
    }

    /**
     * Closes an open popup on rotation, so the next tap reopens it with the new orientation's row
     * cap.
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
