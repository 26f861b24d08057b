/*
 * Shows the background images from ResManager.tempBacks in a three-column grid and blocks the
 * confirm tap for any non-VIP user. initView copies the shared list into BackAdapter and wires an
 * EditShadingBackListener built on this fragment. Event 401 clears the adapter's highlight and
 * scrolls to the top. onTabCheckClicked returns true to stop the confirm, after opening billing
 * with the res of tempBackBean.
 */
package com.cyveria.invoice.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BackAdapter;

import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.TempBackBean;
import com.cyveria.invoice.view.OnItemClickedListener;
import com.cyveria.invoice.view.OnTabCheckClickedListener;

import app.billing.VipBillingHelper;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.invoice.listeners.EditShadingBackListener;

import java.util.ArrayList;

import event.EventMessage;

public class EditShadingBackFragment extends BaseFragment implements OnTabCheckClickedListener {
    /**
     * Created with the fragment, so onEvent can reset its selection even before initView runs.
     */
    public final BackAdapter adapter = new BackAdapter();
    public RecyclerView recyclerView;
    public OnItemClickedListener onItemClickedListener = null;

    public static EditShadingBackFragment getInstance() {
        return new EditShadingBackFragment();
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_back;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_back);
        // The shared static list; its elements are copied into adapter.backs below, not the list
        // itself.
        ArrayList<TempBackBean> arrayList = ResManager.tempBacks;
        // Three backgrounds per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(App.instance, 3);
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Without an animator, changed cells redraw at once rather than fading.
        recyclerView.setItemAnimator(null);

        adapter.listener = new EditShadingBackListener(this);
        if (arrayList != null) {
            adapter.backs.clear();
            adapter.backs.addAll(arrayList);
        } else {
            adapter.backs.clear();
            // With no source list the adapter is emptied and told, so any drawn cells disappear.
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
                int selected = adapter.selected;
                // Redraw only a position inside the list; -1 or an index beyond the end is
                // skipped. Example: selected 5 with 9 backgrounds rebinds cell 5, then selected
                // becomes -1.
                if (selected >= 0 && selected < adapter.backs.size()) {
                    adapter.notifyItemChanged(adapter.selected);
                }
                adapter.selected = -1;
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
        // VIP users always pass; false lets the caller go on with the confirm.
        if (App.instance.isVip()) {
            return false;
        }
        // Backgrounds are VIP only: non-VIP users are sent to the purchase page
        if (getActivity() != null) {
            String res = "";
            if (tempBackBean != null) {
                // Empty string when no bean is held; otherwise the background's res goes to
                // billing.
                res = tempBackBean.res;
            }
            VipBillingHelper.startVipBilling(31, getActivity(), res);
        }
        // Returned even when no activity exists, so the confirm is dropped without billing.
        return true;
    }

    /**
     * Background whose res is sent to billing; starts as a new TempBackBean.
     */
    public TempBackBean tempBackBean = new TempBackBean();

    /**
     * Only stored; this class never calls the listener.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }
}
