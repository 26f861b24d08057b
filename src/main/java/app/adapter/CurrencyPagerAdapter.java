/*
 * Pages a ViewPager through a list of currency strings, with one inflated text view per page. The
 * text is coloured red or primary black depending on the flag given to the constructor. Each
 * page's view is both added to the container and returned as the page key, which is why
 * isViewFromObject compares by identity.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class CurrencyPagerAdapter extends PagerAdapter {

	public final ArrayList<String> pages = new ArrayList<String>();
	public final boolean useRedText;

	public CurrencyPagerAdapter(boolean useRedText) {
		this.useRedText = useRedText;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
		// edits to pages show up.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String currencyText = pages.get(position);
		View view = InstallerVersionExtractor.inflateLayout(container, R.layout.item_currency_text, null, false);
		TextView currencyTextView = (TextView) view.findViewById(R.id.currency_text);
		currencyTextView.setText(currencyText);
		if (useRedText) {
			currencyTextView.setTextColor(ContextCompat.getColor(container.getContext(), R.color.global_red_color));
		} else {
			currencyTextView.setTextColor(ContextCompat.getColor(container.getContext(), R.color.theme_text_primary_black));
		}
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}
	
}
