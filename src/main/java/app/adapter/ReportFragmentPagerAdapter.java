package app.adapter;

import androidx.fragment.app.FragmentManager;

import com.cyveria.invoice.base.BaseFragment;

import java.util.ArrayList;

/**
 * Fragments and titles are parallel lists, so the title at position i belongs to the fragment at
 * i.
 */
public final class ReportFragmentPagerAdapter extends androidx.fragment.app.c0_2
{
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public ReportFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public final int c()
    {
        return fragments.size();
    }

    @Override
    public final CharSequence e(int position)
    {
        return titles.get(position);
    }

    /**
     * Adds to both lists together to keep them the same length. Title lookup indexes titles by the
     * fragment position.
     */
    public final void addFragment(BaseFragment fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }
}
