/*
 * ViewPager adapter that builds each template page in code: a CardView holding a cover image, an
 * optional VIP badge and a touch-feedback foreground. Each page maps its position onto templateIds
 * by modulo, looks up the TemplateStyle in DataManager, and is added to and later removed from the
 * container directly. Tapping a card acts only when that card's template is already the guide
 * activity's selected style, then either starts VIP billing or opens the main screen and closes
 * the guide.
 */
package app.adapter;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import androidx.core.content.ContextCompat;
import app.dialog3.FileUtils;
import app.dialog3.DataManager;
import app.dialog3.ScreenUtils;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.GuideActivity;
import com.cyveria.invoice.activity.GuideDialogCallback;
import com.cyveria.invoice.activity.MainActivity;
import com.cyveria.invoice.model.TemplateStyle;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager of template cover cards that looks endless: getCount() reports Integer.MAX_VALUE pages and each
 * position wraps onto templateIds.
 */
public final class TemplatePagerAdapter2 extends PagerAdapter {

    public OnTemplateClickListener listener;
    /**
     * Card elevation in pixels, also used as the corner radius.
     */
    public int cardElevation = 0;

    public boolean hideVip = false;
    public final ArrayList<Integer> templateIds = new ArrayList<>();

    public interface OnTemplateClickListener {
    }

    /**
     * The ids are copied, so later changes to the caller's list do not affect the pager.
     */
    public TemplatePagerAdapter2(List<Integer> templateIds, boolean hideVip) {
        cardElevation = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp);

        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp);
        ScreenUtils.getScreenWidth();
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_24dp);
        this.hideVip = hideVip;
        this.templateIds.clear();
        this.templateIds.addAll(templateIds);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Wraps the page index onto the ids, for example position 7 with three ids gives index 1;
        // an empty id list makes the modulo throw ArithmeticException.
        int index = position % this.templateIds.size();
        int templateId = this.templateIds.get(index);
        // Every id must have an entry in DataManager styles, since templateStyle.vip is read below
        // without a null check.
        TemplateStyle templateStyle = (TemplateStyle) DataManager.getInstance().styles.get(templateId);
        CardView layout = new CardView(container.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(CardView.LayoutParams.MATCH_PARENT, CardView.LayoutParams.MATCH_PARENT));
        layout.addView(imageView);

        // The cover is loaded only when FileUtils.enabled and the file exists; otherwise the card
        // shows just its white background.
        if (FileUtils.enabled) {
            File coverFile = FileUtils.getCoverFile(templateId);
            if (coverFile.exists()) {
                Glide.with(container.getContext()).load(coverFile).centerCrop().into(imageView);
            }
        }

        // Added after the image, so the badge draws on top of it.
        if (!hideVip && templateStyle.vip) {
            ImageView vipView = new ImageView(container.getContext());
            int vipSize = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_60dp);
            vipView.setLayoutParams(new ViewGroup.LayoutParams(vipSize, vipSize));
            vipView.setImageResource(R.drawable.ic_vip_left);
            layout.addView(vipView);
        }

        layout.setCardElevation(cardElevation);
        layout.setCardBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.white));
        layout.setRadius(cardElevation);

        System.currentTimeMillis();
        // Ripple foreground taken from the theme's selectableItemBackground
        Drawable foreground;
        // Resolves selectableItemBackground from the theme for touch feedback; any failure leaves
        // the card with no foreground.
        try {
            TypedValue value = new TypedValue();
            container.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            int[] attrs = {android.R.attr.selectableItemBackground};
            TypedArray array = container.getContext().getTheme().obtainStyledAttributes(value.resourceId, attrs);
            foreground = array.getDrawable(0);
            array.recycle();
        } catch (Exception e) {
            foreground = null;
        }
        layout.setForeground(foreground);
        System.currentTimeMillis();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnTemplateClickListener currentListener = listener;
                if (currentListener != null) {
                    // The listener must be a GuideDialogCallback; its index field is the modulus
                    // for mapping the position onto DataManager.visibleStyleIds, not templateIds.
                    GuideDialogCallback callback = (GuideDialogCallback) currentListener;
                    int clickedIndex = position % callback.index;
                    int clickedTemplateId = DataManager.getInstance().visibleStyleIds.get(clickedIndex).intValue();
                    GuideActivity activity = callback.activity;
                    // Only the page that is already selected opens the template
                    if (clickedTemplateId == activity.selectedStyleId) {
                        activity.selectedStyleId = DataManager.getInstance().visibleStyleIds.get(clickedIndex).intValue();
                        TemplateStyle style = (TemplateStyle) DataManager.getInstance().styles.get(activity.selectedStyleId);
                        // A VIP style for a non-VIP user starts billing with code 7 and the style
                        // id as text; a style missing from the map skips billing and opens
                        // directly.
                        if (style != null && style.vip && !App.instance.isVip()) {
                            VipBillingHelper.startVipBilling(7, activity, "" + activity.selectedStyleId);
                        } else {
                            Analytics analytics = Analytics.getInstance();
                            Analytics.Companion.getInstance().logEvent("guide_tem_click");
                            // Opening a template clears the template-guide flag, passes from=guide
                            // and the style id as info to MainActivity, and finishes the guide.
                            App.instance.preferences.setNeedTemplateGuide(false);
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("from", "guide");
                            intent.putExtra("info", activity.selectedStyleId);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }
            }
        });
        container.addView(layout);
        return layout;
    }
}
