package yidu.contact.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import yidu.contact.android.base.ScrollAbleFragment;

/**
 * Titled pages; the tab strip builds its tabs from getPageTitle. fragments and titles are parallel
 * lists of the same length.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<ScrollAbleFragment> fragments;
    private List<String> titles;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<ScrollAbleFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
