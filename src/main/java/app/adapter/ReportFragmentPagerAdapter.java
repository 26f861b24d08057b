/*
 * Holds the report pages and their tab titles in two parallel lists, which addFragment keeps the
 * same length. The pager takes the page count from fragments and reads titles by the same
 * position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyveria.invoice.base.BaseFragment;

import java.util.ArrayList;

public final class ReportFragmentPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Fill these only through addFragment, so that index i in both lists belongs to the same page.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public ReportFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public final int getCount()
    {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        // If titles ever held fewer entries than fragments, this call would throw
        // IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public final Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    public final void addFragment(BaseFragment fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }
}
