/*
 * Shows the preset colors from ResManager.tempColors as a horizontal list and decides whether a
 * confirm tap may go ahead for the color held in tempColorBean. initView fills ColorPresetAdapter
 * and hands it an EditColorPresetListener built on this fragment. Event 401 resets the adapter's
 * highlight. onTabCheckClicked returns true to stop the confirm for a non-VIP user and first opens
 * billing, or false to let it through.
 */
package com.cyveria.invoice.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorPresetAdapter;

import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.TempColorBean;
import com.cyveria.invoice.view.HalfEndItemDecoration;
import com.cyveria.invoice.view.OnItemClickedListener;
import com.cyveria.invoice.view.OnTabCheckClickedListener;

import app.billing.VipBillingHelper;

import app.invoice.listeners.EditColorPresetListener;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import event.EventMessage;

public class EditColorPresetFragment extends BaseFragment implements OnTabCheckClickedListener {
    /**
     * Built with the fragment rather than in initView, so onEvent can reach it whether or not the
     * view exists.
     */
    public final ColorPresetAdapter adapter = new ColorPresetAdapter();
    public RecyclerView recyclerView;
    public OnItemClickedListener onItemClickedListener = null;

    public static EditColorPresetFragment getInstance() {
        return new EditColorPresetFragment();
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_colorfore;
    }

    @Override
    public void initView(View view) {
        // Pixel width of one color cell, given with the 16dp end margin to HalfEndItemDecoration
        // for item spacing.
        int unIt_width = App.instance.getResources().getDimensionPixelOffset(R.dimen.color_icon_size_total);
        ScrollView  scrollView = view.findViewById(R.id.sv_fore_color);
        recyclerView = view.findViewById(R.id.rv_fore_pure);
        // This is the shared static list; addAll below copies its elements into the adapter's own
        // list, so later edits to ResManager.tempColors do not reach the adapter until initView
        // runs again.
        ArrayList<TempColorBean> arrayList = ResManager.tempColors;
        int marginEnd = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, RecyclerView.HORIZONTAL, false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(new HalfEndItemDecoration(unIt_width, marginEnd));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // With no animator, notifyItemChanged redraws a cell at once instead of cross-fading it.
        recyclerView.setItemAnimator(null);

        // The listener gets this fragment, so item taps can reach its fields.
        adapter.listener = new EditColorPresetListener(this);
        if (arrayList != null) {
            adapter.colors.clear();
            adapter.colors.addAll(arrayList);
        } else {
            adapter.colors.clear();
            // With no source list, the adapter is emptied and told so that cells already drawn are
            // dropped.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(EventMessage event) {
        // Event 401 clears the current selection and scrolls back to the start
        if (event.code == 401) {
            if (adapter != null) {
                int selected = adapter.selectedPosition;
                // Only a position inside the list is redrawn; -1 (nothing chosen) or a stale index
                // past the end is skipped. Example: selected 3 with 10 colors rebinds cell 3
                // without its highlight, then the field becomes -1.
                if (selected >= 0 && selected < adapter.colors.size()) {
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                adapter.selectedPosition = -1;
            }
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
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
        // A VIP user is never stopped, whatever color is chosen.
        if (App.instance.isVip()) {
            return false;
        }
        // Non-VIP users picking a VIP color are sent to the purchase page
        if (tempColorBean == null || tempColorBean.vip) {
            if (getActivity() != null) {
                // Stays empty when there is no bean; otherwise the color's themeColor string goes
                // to billing.
                String res = "";
                if (tempColorBean != null) {
                    res = tempColorBean.themeColor;
                }
                VipBillingHelper.startVipBilling(29, getActivity(), res);
            }
            // True is returned even when the fragment has no activity, so the confirm is dropped
            // without opening billing.
            return true;
        }
        return false;
    }

    /**
     * The color onTabCheckClicked judges; it starts as a new TempColorBean, so the check reads
     * that object's vip flag until the field is replaced.
     */
    public TempColorBean tempColorBean = new TempColorBean();

    /**
     * Only stored here; no method in this class calls the listener.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }
}
