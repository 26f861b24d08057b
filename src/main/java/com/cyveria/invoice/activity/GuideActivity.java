/*
 * Shows first-run template styles in a looping ViewPager and sends the user to MainActivity with
 * the chosen style, or into VIP billing when a VIP style is picked by a non-VIP user. initView
 * builds the pager around a start position near the middle. It then shows either the loading view
 * or the content, depending on FileUtils.enabled. A later event with code 203 refreshes the
 * adapter, reveals the content and schedules the auto-scroll hint through
 * showViewpagerGuideDelayed. Both selecting a style and pressing back turn off the template-guide
 * preference before leaving.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TemplatePagerAdapter2;
import analytics.Analytics;
import app.billing.VipBillingHelper;
import event.EventMessage;
import app.dialog3.CommonUtils;
import app.dialog3.FileUtils;
import app.dialog3.DataManager;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    public TemplatePagerAdapter2 guideAdapter;
    public View contentView;
    public View selectVipButton;
    public ViewPager guideViewPager;
    public View loadingView;
    /**
     * Style id sent to MainActivity or billing when the select button is tapped. It starts at a
     * fixed default in initView.
     */
    public int selectedStyleId;
    /**
     * One reusable auto-scroll task. Keeping a single instance lets showViewpagerGuideDelayed
     * cancel a pending post before posting again.
     */
    public Runnable mShowViewpagerGuide;

    public boolean viewpagerEnabled;

    @Override
    public int getResID() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(View view) {
        // For the country codes "fr" and "za", the flag passed to the adapter is false; for every
        // other code it is true.
        String language = CommonUtils.getCountryCode(App.instance).toLowerCase();
        if (TextUtils.equals(language, "fr")
                || TextUtils.equals(language, "za")) {
            viewpagerEnabled = false;
        } else {
            viewpagerEnabled = true;
        }

        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.guide_title);
        toolbar.setToolbarTitleColor(ContextCompat.getColor(App.instance,
                R.color.theme_text_primary_black));
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        toolbar.setToolbarRightBtnForeground(ContextCompat.getDrawable(App.instance,
                R.drawable.ripple_cycle_black));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.global_skip));
        toolbar.setToolbarRightBtnTextColor(ContextCompat.getColor(App.instance,
                R.color.theme_text_primary_black));
        toolbar.setToolbarBackShow(false);
        toolbar.setOnToolbarClickListener(new GuideSkipClickListener(this));

        InvoiceManager.getInstance().buildTemplateInvoice();
        List<Integer> styleIds = DataManager.getInstance().visibleStyleIds;
        selectedStyleId = 10013;
        final int mod = styleIds.size();
        // The page count is a whole multiple of mod so the pager can loop. For example, with mod
        // 5, length is 429496729, and the start position is 214748364 * 5 = 1073741820, so
        // startPosition % mod is 0.
        int length = Integer.MAX_VALUE / mod;

        guideViewPager = findViewById(R.id.guide_viewpager);
        loadingView = findViewById(R.id.guide_loading);
        contentView = findViewById(R.id.guide_content);

        guideAdapter = new TemplatePagerAdapter2(styleIds, viewpagerEnabled);
        guideViewPager.setAdapter(guideAdapter);
        guideViewPager.setPageMargin(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp));
        // Start near the middle of the looping pager so it can be swiped both ways
        int startPosition = length / 2 * mod;
        int startOffset = 0;
        guideViewPager.setCurrentItem(startPosition + startOffset, false);
        // The page listener and the adapter callback both receive mod so they can map the huge
        // pager positions back to style indexes.
        guideViewPager.addOnPageChangeListener(new GuidePageChangeListener(this, mod));
        guideAdapter.listener = new GuideDialogCallback(this, mod);
        guideAdapter.notifyDataSetChanged();

        // When FileUtils.enabled is false, the content stays hidden behind the loading view until
        // the 203 event reveals it.
        if (FileUtils.enabled) {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            guideViewPager.setOnSystemUiVisibilityChangeListener(new GuideSystemUiListener(this));
        } else {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

        View selectButton = findViewById(R.id.guide_select);
        selectVipButton = findViewById(R.id.guide_select_vip);

        selectButton.setOnClickListener(this);

        Analytics.getInstance().logEvent("guide_show");
        InvoiceManager.getInstance().logLimitEvent("guide_show");
        InvoiceManager.getInstance().logGuideEvent("guide_show");

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.guide_select:
                // A style missing from the map is treated as free, so the user goes straight to
                // MainActivity.
                TemplateStyle style = DataManager.getInstance().styles.get(selectedStyleId);
                if (null != style && style.vip && !App.instance.isVip()) {
                    VipBillingHelper.startVipBilling(7,
                            this, selectedStyleId + "");
                } else {
                    Analytics.getInstance().logEvent("guide_select");
                    // The template-guide preference is cleared before leaving, and finish removes
                    // this screen from the back stack.
                    App.instance.preferences.setNeedTemplateGuide(false);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("from", "guide");
                    intent.putExtra("info", selectedStyleId);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.code == 203) {
            // View updates are posted to the UI thread because the event handler gives no
            // guarantee about which thread it runs on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != guideAdapter) {
                        guideAdapter.notifyDataSetChanged();
                        showViewpagerGuideDelayed(GuideActivity.this);
                    }
                    if (null != loadingView) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (null != contentView) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated like skipping. It records the back click, clears the template-guide
        // preference and opens MainActivity as if coming from the splash screen.
        Analytics.getInstance().logEvent("guide_back");
        App.instance.preferences.setGuideBackClick(true);
        App.instance.preferences.setNeedTemplateGuide(false);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", "splash");
        startActivity(intent);
        finish();
    }

    @Override
    public final int getAccentColor() {
        return R.color.global_background;
    }

    /**
     * Does nothing unless the view-pager-guide preference is on. Otherwise it posts the
     * auto-scroll task after 600 ms.
     */
    public static void showViewpagerGuideDelayed(GuideActivity mainActivity) {
        if (!App.instance.preferences.getShowViewPagerGuide()) {
            return;
        }

        if (null == mainActivity.mShowViewpagerGuide) {
            mainActivity.mShowViewpagerGuide = new GuideAutoScrollTask(mainActivity);
        }

        // Removing before posting means repeated calls leave only one pending run.
        App.instance.handler.removeCallbacks(mainActivity.mShowViewpagerGuide);
        App.instance.handler.postDelayed(mainActivity.mShowViewpagerGuide, 600);
    }
}
