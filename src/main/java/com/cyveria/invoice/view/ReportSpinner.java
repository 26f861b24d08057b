/*
 * Wraps a ListPopupWindow as a drop-down list anchored to a view. A caller sets the adapter, the
 * anchor and a trigger view. A click on the trigger sizes the popup from the adapter's item count
 * and the screen orientation, shows it and turns the arrow image up. Picking an item closes the
 * popup and then passes the pick to the registered OnItemSelectedListener. Every dismissal,
 * whatever its cause, turns the arrow back down.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.cyveria.invoice.App;

import androidx.core.content.ContextCompat;

public class ReportSpinner {

    public final ListPopupWindow popupWindow;
    public ListAdapter adapter;
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    /**
     * Fixed at construction and applied again as both window width and content width each time the
     * popup opens.
     */
    public final int contentWidth;
    public View selectedTextView;
    public ImageView arrowImage;

    public ReportSpinner(Context view, int width) {
        popupWindow = new ListPopupWindow(view, null, invoice.futuredynamicapps.estimatemaker.billingapp.R.attr.listPopupWindowStyle);
        // Modal, so the popup takes all touch and key input and a touch outside its content closes
        // it.
        popupWindow.setModal(true);
        // Aligns the popup with the end edge of the anchor.
        popupWindow.setDropDownGravity(Gravity.END);
        contentWidth = width;
        popupWindow.setContentWidth(width);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parent.getContext();
                // The popup is closed before the selection is passed on, so the listener sees it
                // already dismissed.
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path, including item clicks, outside touches and
                // orientation changes, so the arrow does not stay pointing up.
                if (arrowImage != null) {
                    arrowImage.setImageResource(invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.ic_arrow_down);
                }
            }
        });
    }

    public void oritantionChanged(Configuration configuration) {
        // An open popup keeps the height worked out for the old orientation, so it is closed here
        // and gets a new height when it is opened again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Must be called before the trigger view is clicked, because the click handler reads
     * adapter.getCount().
     */
    public void setAdapter(ListAdapter adapter) {
        popupWindow.setAdapter(adapter);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(App.instance,
                invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.shape_radiu_4dp_white_bg));
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setPopupAnchorView(View view) {
        popupWindow.setAnchorView(view);
        // The popup opens below the anchor instead of covering it.
        this.popupWindow.setOverlapAnchor(false);
    }

    public void setSelectedTextView(final View view, ImageView imageView, String text) {
        selectedTextView = view;
        arrowImage = imageView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // Each row is taken to be one size_36dp tall, so the popup height is the visible
                // row count times this size.
                int itemHeight = App.instance.getResources()
                        .getDimensionPixelSize(invoice.futuredynamicapps.estimatemaker.billingapp.R.dimen.size_36dp);
                // Portrait shows at most nine rows and landscape at most three, and the list
                // scrolls past that. With a 100 px row size and 12 items, portrait gives 900 px
                // and landscape 300 px. With 2 items both give 200 px, and an empty adapter gives
                // 0.
                if (view2.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (adapter.getCount() > 9) {
                        popupWindow.setHeight(9 * itemHeight);
                    } else {
                        popupWindow.setHeight(adapter.getCount() * itemHeight);
                    }
                    popupWindow.setWidth(contentWidth);
                    popupWindow.setContentWidth(contentWidth);
                } else {
                    if (adapter.getCount() > 3) {
                        popupWindow.setHeight(3 * itemHeight);
                    } else {
                        popupWindow.setHeight(adapter.getCount() * itemHeight);
                    }
                    popupWindow.setWidth(contentWidth);
                    popupWindow.setContentWidth(contentWidth);
                }
                popupWindow.show();
                if (arrowImage != null) {
                    arrowImage.setImageResource(invoice.futuredynamicapps.estimatemaker.billingapp.R.drawable.ic_arrow_up);
                }
            }
        });
        // Lets a press on the trigger that drags into the popup open it and pick an item in one
        // gesture.
        this.selectedTextView.setOnTouchListener(popupWindow.createDragToOpenListener(selectedTextView));
    }

    public void setSelection(Context vi, int position) {
        // Marks the item in the list and then closes the popup; the item-click path and
        // onItemSelected are not run.
        popupWindow.setSelection(position);
        popupWindow.dismiss();
    }
}
