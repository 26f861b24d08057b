package app.task;

import com.cyveria.invoice.App;
import com.cyveria.invoice.view.CustomDialog;

/**
 * Marks the first-month sale dialog as shown. From then on the paywalls show the discounted first
 * month next to the regular month price.
 */
public final class DialogShowListener implements CustomDialog.OnShowListener {
    @Override
    public void onShow(CustomDialog dialog) {
        App.instance.preferences.setMonthFirstSaleDialogShowed(true);
    }
}
