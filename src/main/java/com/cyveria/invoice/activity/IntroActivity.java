/*
 * Shows a looping, auto-rolling intro banner and then sends the user on to MainActivity. The
 * banner holds one fixed first page plus one page per entry in bannerImages. The screen's
 * height-to-width ratio decides whether short layouts and smaller button and indicator sizes are
 * used. Both continue and back clear the template-guide preference and open MainActivity as if
 * coming from the splash screen.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.InfiniteLoopPagerAdapter;
import analytics.Analytics;
import event.EventMessage;
import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.AutoRollViewPager;
import app.dialog3.ScreenUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class IntroActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Screen height divided by width. Values under 1.8 switch to the compact layouts.
     */
    public float screenRatio;

    public final int[] bannerImages = new int[]{
            R.drawable.ic_guide_banner_2,
            R.drawable.ic_guide_banner_3,
            R.drawable.ic_guide_banner_4,
    };

    /**
     * Read with the same index as bannerImages, so the two arrays must stay the same length.
     */
    public final int[] bannerTexts = new int[]{
            R.string.guide_text_2,
            R.string.guide_text_3,
            R.string.guide_text_4,
    };

    @Override
    public int getResID() {
        return R.layout.activity_intro;
    }

    @Override
    public void initView(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, 1920 by 1080 pixels gives about 1.78, which is below 1.8, so the short page
        // layout and compact sizes are used.
        screenRatio = (dm.heightPixels * 1.0f / CommonUtils.getScreenWidth(IntroActivity.this));

        AutoRollViewPager bannerViewPager = findViewById(R.id.guide_feature_banner);
        InfiniteLoopPagerAdapter infiniteLoopPagerAdapter = new InfiniteLoopPagerAdapter();
        ArrayList<View> views = new ArrayList<>();

        // The first page is always the same layout. The loop below adds three more pages, for four
        // in total.
        View page1 = LayoutInflater.from(IntroActivity.this).inflate(R.layout.layout_guide_1, null, false);
        views.add(page1);

        for (int i = 0; i < bannerImages.length; i++) {
            View page2;
            if (screenRatio < 1.8f) {
                page2 = LayoutInflater.from(IntroActivity.this).inflate(R.layout.layout_guide_2_short, null, false);
            } else {
                page2 = LayoutInflater.from(IntroActivity.this).inflate(R.layout.layout_guide_2, null, false);
            }
            View holder = page2.findViewById(R.id.statusbar_holder);
            ViewGroup.LayoutParams params = holder.getLayoutParams();
            // The holder is set to the status bar's height so the page content starts below the
            // status bar.
            params.height = StatusBarHelper.getStatusBarHeight(App.instance);
            holder.setLayoutParams(params);
            ImageView img = page2.findViewById(R.id.guide_2_img);
            TextView tv = page2.findViewById(R.id.guide_2_text);
            img.setImageResource(bannerImages[i]);
            tv.setText(bannerTexts[i]);
            views.add(page2);
        }
        infiniteLoopPagerAdapter.setPages(views);

        bannerViewPager.setAdapter(infiniteLoopPagerAdapter);
        bannerViewPager.start();

        View indicatorGroup = findViewById(R.id.guide_indicator_group);

        TextView continueBt = findViewById(R.id.guide_continue);
        continueBt.setOnClickListener(this);

        // On shorter screens, the continue button is cut to 48dp high with 24dp side and bottom
        // margins and 18dp text, and the indicator row to 30dp.
        if (screenRatio < 1.8f) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) continueBt.getLayoutParams();
            params.height = (int) ScreenUtils.dpToPx(48);
            params.setMargins((int) ScreenUtils.dpToPx(24), 0, (int) ScreenUtils.dpToPx(24), (int) ScreenUtils.dpToPx(24));
            continueBt.setLayoutParams(params);
            continueBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(18));

            indicatorGroup.getLayoutParams().height = (int) ScreenUtils.dpToPx(30);
        }

        Analytics.getInstance().logEvent("guide_show");
        InvoiceManager.getInstance().logGuideEvent("guide_show");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {

    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance().logEvent("guide_back");
        // Back records the back click as well as clearing the guide preference, and then leaves
        // the same way continue does.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Continue clears the template-guide preference, opens MainActivity with "from" set to
            // "splash" and finishes this screen.
            case R.id.guide_continue:
                Analytics.getInstance().logEvent("guide_select");
                App.instance.preferences.setNeedTemplateGuide(false);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("from", "splash");
                startActivity(intent);
                finish();
                break;
        }
    }
}
