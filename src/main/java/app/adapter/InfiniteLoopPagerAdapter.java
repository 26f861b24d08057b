/*
 * Makes a ViewPager appear endless by reporting Integer.MAX_VALUE pages and mapping each position
 * onto the stored views with position modulo their count. For example, position 7 over 3 views
 * uses view 1.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class InfiniteLoopPagerAdapter extends PagerAdapter {

	public final ArrayList<View> pages = new ArrayList<View>();
	
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// pages must not be empty here, because position % 0 throws ArithmeticException.
		container.addView(pages.get(position%pages.size()));
		return pages.get(position%pages.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	public void setPages(ArrayList<View> pages){
		this.pages.clear();
		this.pages.addAll(pages);
	}

}
