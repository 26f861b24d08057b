/*
 * Starts estimate creation when the view is clicked, passing est_create_click_plus, the same event
 * name that DialogOrEstimateClickListener sends in mode 0.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.EstimateFragment;

public final class EstimateCreateClickListener2 implements View.OnClickListener {
    public final EstimateFragment fragment;

    public EstimateCreateClickListener2(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCreateEstimate("est_create_click_plus");
    }
}
