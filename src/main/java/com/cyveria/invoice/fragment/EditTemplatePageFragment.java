/*
 * Shows the visible template style ids from DataManager in a three-column grid and decides whether
 * a confirm may proceed for the chosen templateStyle. initView copies the id list into
 * TemplateAdapter2 and gives it an EditTemplatePageCallback built on this fragment.
 * onTabCheckClicked returns true to stop a non-VIP user on a VIP or missing style, opening billing
 * with the style id as text.
 */
package com.cyveria.invoice.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TemplateAdapter2;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.OnItemClickedListener;
import com.cyveria.invoice.view.OnTabCheckClickedListener;

import app.billing.VipBillingHelper;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.invoice.listeners.EditTemplatePageCallback;

import java.util.ArrayList;

import app.dialog3.DataManager;

import event.EventMessage;

public class EditTemplatePageFragment extends BaseFragment implements OnTabCheckClickedListener {
    public final TemplateAdapter2 adapter = new TemplateAdapter2();
    /**
     * Starts null, so until it is set a non-VIP user's confirm is always stopped.
     */
    public TemplateStyle templateStyle;
    public OnItemClickedListener onItemClickedListener = null;

    public static EditTemplatePageFragment getInstance() {
        return new EditTemplatePageFragment();
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_back;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_back);
        // Shared list of ids; addAll below copies its elements into the adapter, so later changes
        // need another initView to show.
        ArrayList<Integer> arrayList = DataManager.getInstance().visibleStyleIds;
        // Three templates per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(App.instance, 3);
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        adapter.listener = new EditTemplatePageCallback(this);
        if (arrayList != null) {
            adapter.selectedItems.clear();
            adapter.selectedItems.addAll(arrayList);
        } else {
            adapter.selectedItems.clear();
            // An absent id list empties the adapter and notifies it so no stale cells remain.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTabCheckClicked() {
        // VIP users always pass with false.
        if (App.instance.isVip()) {
            return false;
        }
        // Non-VIP users picking a VIP template are sent to the purchase page
        if (templateStyle == null || templateStyle.vip) {
            if (getActivity() != null) {
                int id = 0;
                if (templateStyle != null) {
                    // Without a style the id stays 0 and is sent as "0".
                    id = templateStyle.id;
                }
                // The int id becomes text by concatenation, so id 12 is sent as "12".
                VipBillingHelper.startVipBilling(28, getActivity(), id + "");
            }
            // True even with no activity, so the confirm is dropped and billing is not opened.
            return true;
        }
        return false;
    }

    /**
     * Only stored; this class never invokes it.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }
}
