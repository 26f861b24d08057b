/*
 * Shows the user's active subscriptions in a vertical list, with a header and a cancel button that
 * stay hidden until SubsListLoader finds at least one entry. Loading runs on the app executor at
 * start and again whenever an event with code 106 arrives. A SubsListRefreshTask is posted 1 s
 * after initView and again on every onResume. The BillingManager created here lives as long as the
 * activity, and its connection is ended in onDestroy.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.SubscriptionAdapter;
import analytics.Analytics;
import app.billing.BillingManager;
import event.EventMessage;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class SubsListActivity extends BaseActivity {

    /**
     * adapter, subsTitleView and cancelButton are public because SubsListLoader reads them from
     * the UI runnable it posts.
     */
    public SubscriptionAdapter adapter;
    public BillingManager billingManager;
    public View subsTitleView;
    public View cancelButton;

    @Override
    public int getResID() {
        return R.layout.activity_subs_list;
    }

    @Override
    public void initView(View view) {
        ToolbarView toolbarView = (ToolbarView) findViewById(R.id.toolbar);
        toolbarView.setToolbarTitle(R.string.setting_subscription);
        toolbarView.setOnToolbarClickListener(new SubsListToolbarListener(this));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.subs_recyclerview);
        adapter = new SubscriptionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.listener = new PlaceholderCallback();

        subsTitleView = findViewById(R.id.subs_title);
        // Hidden from the start so an empty list never shows the header; the loader turns it on
        // only when it finds entries.
        subsTitleView.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.subs_cancel);
        cancelButton.setOnClickListener(new SubsListCancelClickListener(this));

        App.instance.executor.execute(new SubsListLoader(this));

        // The null check keeps a single manager if initView runs again on the same instance;
        // onDestroy ends its connection and nulls the field.
        if (billingManager == null) {
            billingManager = new BillingManager(this);
        }
        App.instance.handler.postDelayed(new SubsListRefreshTask(this), 1000);
        Analytics.Companion.getInstance().logEvent("subscription_main_show");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A further refresh is scheduled each time the screen comes back to the foreground, for
        // example after returning from the cancel flow.
        App.instance.handler.postDelayed(new SubsListRefreshTask(this), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.endConnection();
            billingManager = null;
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        // Only code 106 reloads the list; every other event is ignored.
        if (message.code == 106) {
            App.instance.executor.execute(new SubsListLoader(this));
        }

    }
}
