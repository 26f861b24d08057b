/*
 * Applies a status chosen in a text dialog to one estimate shown at a given adapter position. The
 * typeId text is mapped to a status. When that status differs from the current one, the estimate
 * is updated, its row refreshed and the estimate saved.
 */
package app.invoice.listeners;

import android.text.TextUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Estimate;

import app.dialog3.DialogHelper;

public final class EstimateStatusListener implements DialogHelper.TextCallback {

    public final EstimateFragmentListener fragmentListener;
    public final Estimate estimate;
    public final int position;

    public EstimateStatusListener(EstimateFragmentListener fragmentListener, Estimate estimate, int position) {
        this.fragmentListener = fragmentListener;
        this.estimate = estimate;
        this.position = position;
    }

    @Override
    public void onTextConfirmed(String typeId) {
        Estimate selectedEstimate = estimate;
        try {
            // Null or empty text changes nothing.
            if (!TextUtils.isEmpty(typeId)) {
                int selectStatus = 1;
                // Non-numeric text makes parseInt throw; the catch drops it and leaves the
                // estimate unchanged.
                int selectType = Integer.parseInt(typeId);
                InvoiceManager.getInstance();
                // typeId 1 gives status 2, 2 gives 3, and any other number keeps the default 1;
                // for example, "2" sets status 3.
                switch (selectType) {
                    case 1:
                        selectStatus = 2;
                        break;
                    case 2:
                        selectStatus = 3;
                        break;
                }
                // An unchanged status skips both the row refresh and the save.
                if (selectedEstimate.getStatus() != selectStatus) {
                    selectedEstimate.setStatus(selectStatus);
                    // The row refresh needs the fragment's adapter; without one, the estimate is
                    // still saved.
                    if (fragmentListener.fragment.invoiceAdapter != null) {
                        fragmentListener.fragment.invoiceAdapter.notifyItemChanged(position);
                    }
                    InvoiceManager.getInstance().saveEstimate(selectedEstimate);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
