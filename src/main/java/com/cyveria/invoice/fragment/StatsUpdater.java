/*
 * Applies the card pages built by StatsLoader on the UI thread: each card's adapter pages are
 * cleared and refilled, the pager is notified, and its page indicator is shown only when there is
 * more than one page. A card is skipped if its adapter is null, and its indicator if that is null.
 */
package com.cyveria.invoice.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class StatsUpdater implements Runnable {
    public final StatsLoader loader;
    public final List card1Items;
    public final List card2Items;

    public StatsUpdater(StatsLoader loader, ArrayList card1Items, ArrayList card2Items) {
        this.loader = loader;
        this.card1Items = card1Items;
        this.card2Items = card2Items;
    }

    public final void run() {
        if (loader.fragment.topCard1Adapter != null) {
            loader.fragment.topCard1Adapter.pages.clear();
            loader.fragment.topCard1Adapter.pages.addAll(card1Items);
            loader.fragment.topCard1Adapter.notifyDataSetChanged();
            if (loader.fragment.topCard1Indicator != null) {
                if (loader.fragment.topCard1Adapter.getCount() <= 1) {
                    // INVISIBLE rather than GONE keeps the indicator's space in the layout;
                    // because of StatsLoader's fallback, each card has at least one page.
                    loader.fragment.topCard1Indicator.setVisibility(View.INVISIBLE);
                } else {
                    loader.fragment.topCard1Indicator.setVisibility(View.VISIBLE);
                }
            }
        }
        if (loader.fragment.topCard2Adapter != null) {
            loader.fragment.topCard2Adapter.pages.clear();
            loader.fragment.topCard2Adapter.pages.addAll(card2Items);
            loader.fragment.topCard2Adapter.notifyDataSetChanged();
            if (loader.fragment.topCard2Indicator != null) {
                if (loader.fragment.topCard2Adapter.getCount() <= 1) {
                    loader.fragment.topCard2Indicator.setVisibility(View.INVISIBLE);
                } else {
                    loader.fragment.topCard2Indicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
