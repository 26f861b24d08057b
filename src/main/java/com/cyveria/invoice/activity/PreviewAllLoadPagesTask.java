/*
 * Builds an invoice's rendered pages and then adds them to the preview container on the UI thread.
 * As a Runnable, buildPages can run on a worker thread, and only addView and hiding the loading
 * view are posted back.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.view.ViewGroup;

import app.dialog3.DataManager;
import app.dialog3.ScreenUtils;
import com.cyveria.invoice.model.Invoice;

import java.util.ArrayList;

public final class PreviewAllLoadPagesTask implements Runnable {
    public final PreviewAllActivity activity;
    public final int pageIndex;
    public final Invoice invoice;
    public final ViewGroup itemContainer;
    public final ViewGroup loadingView;

    public PreviewAllLoadPagesTask(PreviewAllActivity activity, Invoice invoice, int pageIndex, ViewGroup itemContainer, ViewGroup loadingView) {
        this.activity = activity;
        this.invoice = invoice;
        this.pageIndex = pageIndex;
        this.itemContainer = itemContainer;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        // Pages are sized to the full screen width. The 0 and false arguments are passed to
        // buildPages unchanged.
        final ArrayList<ViewGroup> views = DataManager.getInstance().buildPages(activity, invoice, pageIndex, ScreenUtils.getScreenWidth(), 0, false);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views are added in list order, so the page order in the container follows the
                // order buildPages returns.
                for (View view : views) {
                    itemContainer.addView(view);
                }
                loadingView.setVisibility(View.GONE);
            }
        });

    }
}
