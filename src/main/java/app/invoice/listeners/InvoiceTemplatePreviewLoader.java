/*
 * Fills a container with a preview of the invoice's first page. run reads the container width on
 * the calling thread and builds the page view on the app executor at that width with the invoice's
 * business template. It then adds the view to the container on the UI thread.
 */
package app.invoice.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.dialog3.DataManager;

import com.cyveria.invoice.App;
import com.cyveria.invoice.fragment.ExportDialogFragment;
import com.cyveria.invoice.model.Invoice;

public final class InvoiceTemplatePreviewLoader implements Runnable {
    public final ExportDialogFragment fragment;
    public final ViewGroup container;

    public InvoiceTemplatePreviewLoader(ExportDialogFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void run() {
        // The width is read before the work leaves the calling thread, because it is 0 until the
        // container has been laid out.
        int measuredWidth = this.container.getWidth();
        App.instance.executor.execute(new Runnable() {
            @Override
            public final void run() {
                // A width of 0 means there is no layout yet, so no preview is built and nothing is
                // added.
                if (measuredWidth != 0) {
                    ExportDialogFragment fragment = InvoiceTemplatePreviewLoader.this.fragment;
                    if (fragment.invoice != null && fragment.getActivity() != null) {
                        DataManager dataManager = DataManager.getInstance();
                        FragmentActivity activity = InvoiceTemplatePreviewLoader.this.fragment.getActivity();
                        Invoice invoice = InvoiceTemplatePreviewLoader.this.fragment.invoice;
                        View view = dataManager.getFirstPageView(activity, invoice, invoice.getBusinessTemplateId(), measuredWidth);
                        // The activity is fetched again after the view is built, because the
                        // fragment may have detached while the page was rendering.
                        FragmentActivity host = InvoiceTemplatePreviewLoader.this.fragment.getActivity();
                        if (host != null) {
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // A View can have only one parent, and addView throws if the
                                    // view already has one, so it is detached from any old parent
                                    // first.
                                    if (view.getParent() != null) {
                                        ((ViewGroup) view.getParent()).removeView(view);
                                    }
                                    InvoiceTemplatePreviewLoader.this.container.addView(view);
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
