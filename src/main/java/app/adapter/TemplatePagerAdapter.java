/*
 * Feeds a ViewPager with card previews of invoice templates. Each page is built from the
 * first-page view that DataManager renders for the invoice at a fixed card width. The page count
 * is Integer.MAX_VALUE and positions wrap around templateIds, so the pager scrolls on as if
 * endless. Tapping a card reports its raw pager position to listener.
 */
package app.adapter;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import app.dialog3.DataManager;
import app.dialog3.ScreenUtils;
import androidx.core.content.ContextCompat;

public final class TemplatePagerAdapter extends PagerAdapter {
    /**
     * The adapter's own copy of the ids passed to the constructor, so later changes to the
     * caller's list do not reach the pager.
     */
    public final ArrayList<Integer> templateIds;

    public final Invoice invoice;

    public TemplateSelectListener listener;

    public interface TemplateSelectListener {
        void onTemplateSelected(int position);
    }

    /**
     * size_8dp in pixels, used for both the card's elevation and its corner radius.
     */
    public int elevation;

    public int cardWidth;

    public TemplatePagerAdapter(Invoice invoice, final ArrayList<Integer> templateIds) {
        this.elevation = 0;
        this.cardWidth = 0;
        this.templateIds = new ArrayList<>();
        this.invoice = invoice;
        elevation = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp);
        // Screen width minus two size_24dp margins. For example, a 1080 px screen with size_24dp
        // at 72 px gives 936.
        this.cardWidth = ScreenUtils.getScreenWidth() - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_24dp) * 2;
        this.templateIds.clear();
        this.templateIds.addAll(templateIds);
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {

        // Positions wrap by modulo, so with 3 ids, position 7 gives index 1. templateIds must not
        // be empty, because a size of 0 makes the modulo throw ArithmeticException.
        int templateId = templateIds.get(position % templateIds.size());
        // Every id needs a style, because style.vip is read below.
        TemplateStyle style = DataManager.getInstance().styles.get(templateId);
        View child = DataManager.getInstance().getFirstPageView(container.getContext(), invoice, templateId, cardWidth);
        CardView card = new CardView(container.getContext());
        card.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        card.addView(child);

        // VIP templates get a 60dp badge added on top of the page view.
        if (style.vip) {
            ImageView vipImageView = new ImageView(container.getContext());
            int size = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_60dp);
            vipImageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            vipImageView.setImageResource(R.drawable.ic_vip_left);
            card.addView(vipImageView);
        }


        card.setCardElevation(elevation);
        card.setCardBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.white));
        card.setRadius(elevation);

        System.currentTimeMillis();
        Drawable rippleDrawable = null;
        try {
            TypedValue attribute = new TypedValue();
            // selectableItemBackground is resolved to a resource and then read back as a drawable,
            // which becomes the card's ripple foreground. Any exception leaves the card with no
            // foreground.
            container.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, attribute, true);
            int[] attrs = { android.R.attr.selectableItemBackground };
            TypedArray styledAttributes = container.getContext().getTheme().obtainStyledAttributes(attribute.resourceId, attrs);
            rippleDrawable = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        } catch (Exception e) {
            rippleDrawable = null;
        }
        card.setForeground(rippleDrawable);
        System.currentTimeMillis();
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The raw pager position is passed, not the wrapped index. A listener needs
                    // position % templateIds.size() to find the template.
                    listener.onTemplateSelected(position);
                }
            }
        });
        container.addView(card);
        return card;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // Pages are the card objects returned by instantiateItem, so an identity check is enough.
        return view == object;
    }
}
