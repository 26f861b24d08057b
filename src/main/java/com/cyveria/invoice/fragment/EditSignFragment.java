/*
 * Shows the signature size controls, a 0 to 100 seek bar with one-step smaller and larger buttons,
 * plus confirm and close buttons. Confirm opens billing and stops for a non-VIP user, otherwise it
 * forwards onCheckClicked to the constructor's listener. Seek changes go to a SignSizeSeekListener
 * built on this fragment, and setInitProgress sets the bar from a fraction once the view exists.
 */
package com.cyveria.invoice.fragment;

import android.view.View;
import android.widget.SeekBar;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.view.OnItemClickedListener;

import app.billing.VipBillingHelper;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.invoice.listeners.SignSizeSeekListener;

import event.EventMessage;

public class EditSignFragment extends BaseFragment implements View.OnClickListener {
    public final OnItemClickedListener onItemClickedListener;
    /**
     * Null until initView runs; onClick and setInitProgress check it before use.
     */
    public SeekBar seekBar;

    public EditSignFragment(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_sign;
    }

    @Override
    public void initView(View view) {
        View findViewById2 = view.findViewById(R.id.edit_action_check);
        View findViewById3 = view.findViewById(R.id.edit_action_close);
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Signature editing is VIP only
                if (!App.instance.isVip()) {
                    if (getActivity() != null) {
                        // No item identifier is sent to billing for signatures, so the last
                        // argument is null.
                        VipBillingHelper.startVipBilling(32, getActivity(), null);
                    }
                    // Returns even when there is no activity, so the confirm is dropped without
                    // billing.
                    return;
                }
                if (onItemClickedListener != null) {
                    onItemClickedListener.onCheckClicked();
                }
            }
        });
        findViewById3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (onItemClickedListener != null) {
                    // Closing needs no VIP check.
                    onItemClickedListener.onCloseClicked();
                }
            }
        });

        seekBar = view.findViewById(R.id.size_seek_bar);
        View zoomLarger = view.findViewById(R.id.size_zoom_larger);
        View zoomSmall = view.findViewById(R.id.size_zoom_small);
        zoomLarger.setOnClickListener(this);
        zoomSmall.setOnClickListener(this);

        // Range 0 to 100 starting at 0; setInitProgress can move it afterwards.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        // Changes made by setProgress in this class also reach this listener, marked as not from
        // the user.
        seekBar.setOnSeekBarChangeListener(new SignSizeSeekListener(this));
    }

    @Override
    public void onEvent(EventMessage event) {
        // Only a default branch exists, so no event code changes this page.
        switch (event.code) {
            default:
                break;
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
    public void onClick(View v) {
        if (v.getId() == R.id.size_zoom_small) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                // The bound keeps the value from going below 0; at 0 the tap does nothing.
                if(progress > 0) {
                    progress--;
                    seekBar.setProgress(progress);
                }

            }
        } else if (v.getId() == R.id.size_zoom_larger) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                // At 100 the tap does nothing, matching the max set in initView.
                if(progress < 100) {
                    progress++;
                    seekBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * Expects a fraction of the full range; ignored when called before initView.
     */
    public void setInitProgress(float progress) {
        if (seekBar != null) {
            // Scaled by 100 and truncated toward zero: 0.456 gives 45, 1.0 gives 100; the seek bar
            // keeps results outside 0 to 100 inside its range.
            seekBar.setProgress((int) (progress * 100));
        }
    }
}
