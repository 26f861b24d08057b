/*
 * Serves two click actions. On the client list it opens client creation or VIP billing. On a
 * dialog it dismisses the dialog if it is showing.
 */
package app.invoice.listeners;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputClientInfoActivity;
import com.cyveria.invoice.fragment.ClientFragment;

import app.billing.VipBillingHelper;
import analytics.Analytics;
import android.app.Dialog;

/**
 * One listener serves two targets. actionType 0 casts the target to ClientFragment and any other
 * value casts it to Dialog, so a mismatched pair throws ClassCastException.
 */
public final class ClientActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final View.OnCreateContextMenuListener target;

    public ClientActionClickListener(View.OnCreateContextMenuListener target, int type) {
        this.actionType = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                ClientFragment frag = (ClientFragment) this.target;
                // getActivity is null when the fragment is not attached. Nothing happens then, and
                // no event is logged.
                if (frag.getActivity() == null) {
                } else {
                    // A non-VIP user with clientCount 2 can add a client. At 3, billing opens with
                    // source 10 instead.
                    if (App.instance.isVip() || InvoiceManager.getInstance().clientCount < 3) {
                        // Both the edit client and the current client are cleared before launch,
                        // so InvoiceManager holds no earlier client.
                        InvoiceManager.getInstance().setEditClient(null);
                        InvoiceManager.getInstance().setClient(null);
                        Intent intent = new Intent(frag.getActivity(), InputClientInfoActivity.class);
                        intent.putExtra("from", "manage");
                        // The result comes back to this fragment under request code 3.
                        frag.startActivityForResult(intent, 3);
                    } else {
                        VipBillingHelper.startVipBilling(10, frag.getActivity(), null);
                    }
                    // Both events are logged whether the input screen or billing was opened.
                    Analytics.Companion.getInstance().logEvent("client_create");
                    InvoiceManager.logHomeEvent("client_create");
                }
                return;
            default:
                Dialog dialog = (Dialog) this.target;
                // A null dialog or one that is already hidden is left alone.
                if (dialog == null || !dialog.isShowing()) {
                } else {
                    dialog.dismiss();
                }
                return;
        }
    }
}
