package com.cyveria.invoice.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyveria.invoice.App;

import app.preferences.AppPreferences;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Home banner for a limited VIP offer: shown to a non-VIP user while one of the one-day offer
 * windows (new user, old user, old user save) is open, with the time left. A tap reports the
 * window's plan positions, the ones the limit dialog and the limited paywall use for it.
 */
public class BannerLimitVipView extends FrameLayout implements View.OnClickListener {
    public interface OnBannerClickListener {
        void onClick(int monthIndex, int yearIndex, int allIndex);
    }

    public final TextView timeText;
    public OnBannerClickListener listener;
    /** Start of the open window and its plan positions; 0 when no window is open. */
    public long startTime = 0L;
    public int[] plans = null;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 1000L);
            }
        }
    };

    public BannerLimitVipView(Context context) {
        super(context);
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        timeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vip_new, 0, 0, 0);
        addView(timeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        removeCallbacks(tick);
        tick.run();
    }

    public void onStop() {
        removeCallbacks(tick);
    }

    /** Picks the open window, if any, and shows what is left of its day. */
    public void update() {
        AppPreferences prefs = App.instance.preferences;
        long now = System.currentTimeMillis();
        startTime = 0L;
        plans = null;
        if (!App.instance.isVip()) {
            if (isOpen(prefs.getVipNewUserTime(), now)) {
                startTime = prefs.getVipNewUserTime();
                plans = new int[]{5, 6, 7};
            } else if (isOpen(prefs.getVipOldUserTime(), now)) {
                startTime = prefs.getVipOldUserTime();
                plans = new int[]{16, 17, 18};
            } else if (isOpen(prefs.getVipOldUserSaveTime(), now)) {
                startTime = prefs.getVipOldUserSaveTime();
                plans = new int[]{11, 12, 13};
            }
        }
        if (plans == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        long seconds = (startTime + 86400000L - now) / 1000L;
        timeText.setText(String.format("%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L));
    }

    public static boolean isOpen(long start, long now) {
        return start != 0L && now >= start && now - start < 86400000L;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && plans != null) {
            listener.onClick(plans[0], plans[1], plans[2]);
        }
    }
}
