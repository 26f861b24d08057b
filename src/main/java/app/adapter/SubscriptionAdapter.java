/*
 * Lists the user's subscription purchases. Each row is titled by matching its product ids against
 * the monthly and yearly id lists in AppConstants. Its description reads active or canceled
 * according to its auto-renew flag. The static bindPlanName does the matching and sets the title,
 * and each row card gets a SubscriptionClickListener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.PurchaseData;

import app.constants.AppConstants;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    public final ArrayList<PurchaseData> subscriptions;

    public SubscriptionListener listener;

    public interface SubscriptionListener {
    }

    public static final class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup cardContainer;

        public final TextView titleText;

        public final TextView descriptionText;

        public SubscriptionViewHolder(final View view) {
            super(view);

            view.findViewById(R.id.subs_item);
            cardContainer = view.findViewById(R.id.subs_item_card);
            titleText = view.findViewById(R.id.subs_item_title);
            descriptionText = view.findViewById(R.id.subs_item_des);

        }
    }

    public SubscriptionAdapter() {
        subscriptions = new ArrayList<>();
    }

    /**
     * Returns true and sets the title if productId equals any entry of productIds. Plan 2 picks
     * the yearly title, 1 the quarterly title, and any other value the monthly title.
     * TextUtils.equals compares null ids without throwing, and a null or empty list returns false.
     */
    public static boolean bindPlanName(SubscriptionViewHolder holder, List<String> productIds, String productId, int plan) {
        if (productIds != null && productIds.size() > 0) {
            for (int i = 0; i < productIds.size(); i++) {
                if (TextUtils.equals(productIds.get(i), productId)) {
                    int strId;
                    switch (plan) {
                        case 2:
                            strId = R.string.setting_subscription_yearly;
                            break;
                        case 1:
                            strId = R.string.setting_subscription_quarterly;
                            break;
                        default:
                            strId = R.string.setting_subscription_monthly;
                            break;
                    }
                    holder.titleText.setText(strId);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public final void onBindViewHolder(final SubscriptionViewHolder holder, final int position) {

        PurchaseData purchaseData = subscriptions.get(position);
        List<String> productIds = purchaseData.getProductId();
        // Each product id is tried against the monthly list first, then the yearly list. The first
        // match sets the title and ends the loop, so a later id cannot overwrite it. For example,
        // with ids [a, b] where only b is monthly, a matches nothing and b sets the monthly title.
        for (int i = 0; i < productIds.size(); i++) {
            String productId = productIds.get(i);
            if (bindPlanName(holder, AppConstants.monthlyProductIds, productId, 0)) {
                break;
            }
            if (bindPlanName(holder, AppConstants.yearlyProductIds, productId, 2)) {
                break;
            }
        }
        // Auto-renewing purchases read as active, and all others as canceled.
        if (purchaseData.isAutoRenewing()) {
            holder.descriptionText.setText(R.string.setting_subscription_status_active);
        } else {
            holder.descriptionText.setText(R.string.setting_subscription_status_canceled);
        }
        View.OnClickListener listener = new SubscriptionClickListener(this, purchaseData, position);
        holder.cardContainer.setOnClickListener(listener);
    }

    @Override
    public final SubscriptionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subs, parent, false);
        return new SubscriptionViewHolder(view);
    }
}
