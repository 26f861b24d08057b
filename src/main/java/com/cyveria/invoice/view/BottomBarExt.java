/*
 * Bottom navigation bar with four tabs. The constructor inflates layout_bottom_ext, gives each tab
 * its selector icon and label, marks the first tab selected and makes this view the click listener
 * of all four tab groups. A tap, or a call to setSelectedItem, runs through onClick. onClick moves
 * the selected state to the tapped tab and reports it to the one registered listener. The items
 * list, in tab order, is the state that the constructor and onClick share.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class BottomBarExt extends LinearLayout implements View.OnClickListener {
    /**
     * Tab group views in order 0 to 3, filled once by the constructor; setSelectedItem indexes
     * into it.
     */
    public final ArrayList<View> items = new ArrayList<>();
    public BottomBarExt.OnNavigationItemSelectedListener onItemSelectedListener;

    /**
     * Nothing happens until a listener is set, so tabs cannot change selection before then. A tap
     * on the tab that is already selected is also ignored, so the listener fires only on a real
     * change. Tabs are matched by view id, so each group needs a distinct id.
     */
    @Override
    public void onClick(View v) {
        if (onItemSelectedListener != null) {
            if (v.isSelected()) {
                return;
            }
            for (View item : items) {
                if (v.getId() == item.getId()) {
                    item.setSelected(true);
                    onItemSelectedListener.onNavigationItemSelected(v);
                } else {
                    item.setSelected(false);
                }
            }
        }
    }

    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(View v);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * position indexes items and must be 0 to 3. The call acts only when exactly four tabs exist,
     * and it goes through onClick so the listener is told just as it would be for a tap.
     */
    public void setSelectedItem(int position) {
        if (items != null && items.size() == 4) {
            onClick(items.get(position));
        }
    }

    public BottomBarExt(Context context) {
        this(context, null);
    }

    public BottomBarExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_ext, this);
        ImageView group1_img = findViewById(R.id.group_1_img);
        ImageView group2_img = findViewById(R.id.group_2_img);
        ImageView group3_img = findViewById(R.id.group_3_img);
        ImageView group4_img = findViewById(R.id.group_4_img);
        group1_img.setImageResource(R.drawable.selector_bottom_1);
        group2_img.setImageResource(R.drawable.selector_bottom_2);
        group3_img.setImageResource(R.drawable.selector_bottom_3);
        group4_img.setImageResource(R.drawable.selector_bottom_4);

        TextView group1_tv = findViewById(R.id.group_1_tv);
        TextView group2_tv = findViewById(R.id.group_2_tv);
        TextView group3_tv = findViewById(R.id.group_3_tv);
        TextView group4_tv = findViewById(R.id.group_4_tv);
        group1_tv.setText(R.string.invoice);
        group2_tv.setText(R.string.estimate);
        group3_tv.setText(R.string.client);
        group4_tv.setText(R.string.report_item);
        View group1 = findViewById(R.id.group_1);
        View group2 = findViewById(R.id.group_2);
        View group3 = findViewById(R.id.group_3);
        View group4 = findViewById(R.id.group_4);
        // Tab 1 starts selected without notifying anyone, since no listener can be set yet during
        // construction.
        group1.setSelected(true);
        items.add(group1);
        items.add(group2);
        items.add(group3);
        items.add(group4);
        for (View item : items) {
            item.setOnClickListener(this);
        }
    }
}
