/*
 * Lists businesses with BusinessListAdapter2 and refreshes the list through CompanyListRefresher
 * on the UI thread, both at startup and after events. onActivityResult saves the business held in
 * InvoiceManager.pendingBusiness after requests 14 and 15 and then clears that shared slot. Event
 * 307 refreshes the list at once, while event 306 waits before it refreshes.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.adapter.BusinessListAdapter2;
import event.EventMessage;

import java.util.Objects;

public class CompanyActivity extends BaseActivity {

    public static final int EMPTY_CODE = 0;
    public RecyclerView recyclerView;
    public BusinessListAdapter2 adapter;
    public ToolbarView toolbar;
    /**
     * Creation time of the primary business, read once in initView; this class does not update it
     * later.
     */
    public long createTime;

    @Override
    public int getResID() {
        return R.layout.activity_company;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.my_company);
        toolbar.setToolbarRightBtn0Show(true);
        toolbar.setToolbarRightBtn0Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new CompanyToolbarListener(this));
        toolbar.setOnToolbarRight0ClickListener(new CompanyRight0Listener(this));

        createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        adapter = new BusinessListAdapter2();
        adapter.listener = new CompanyAdapterListener(this);
        recyclerView = view.findViewById(R.id.company_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        // The first fill of the list goes through the same refresher that the event handlers use.
        runOnUiThread(new CompanyListRefresher(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 14, on success: the pending business is marked VIP, added to
        // InvoiceManager.businesses and saved. Request 15 saves it without adding it to the list.
        if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                Business business = InvoiceManager.getInstance().pendingBusiness;
                if (business != null) {
                    business.setVip(true);
                    InvoiceManager.getInstance().businesses.add(business);
                    InvoiceManager.getInstance().saveBusinessWithEvent(business, true);
                }
                // The slot is cleared even when it was null, so a later result cannot save the
                // same business again.
                InvoiceManager.getInstance().pendingBusiness = null;
                Objects.toString(business);
            }
        } else if (requestCode == 15) {
            if (resultCode == RESULT_OK) {
                Business business = InvoiceManager.getInstance().pendingBusiness;
                if (business != null) {
                    InvoiceManager.getInstance().saveBusinessWithEvent(business, true);
                }
                InvoiceManager.getInstance().pendingBusiness = null;
                Objects.toString(business);
            }
        }
    };

    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 307) {
            runOnUiThread(new CompanyListRefresher(this));
        } else if (event.code == 306) {
            // After one second on App.instance.handler, ensurePrimaryBusiness runs, and only then
            // is the refresh posted to the UI thread.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InvoiceManager.getInstance().ensurePrimaryBusiness();
                    runOnUiThread(new CompanyListRefresher(CompanyActivity.this));
                }
            }, 1000);
        }
    }
}
