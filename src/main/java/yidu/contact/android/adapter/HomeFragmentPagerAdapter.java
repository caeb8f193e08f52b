package yidu.contact.android.adapter;

import android.support.v4.app.FragmentManager;

import java.util.List;

import yidu.contact.android.base.ScrollAbleFragment;

/**
 * Titled pages; the tab strip builds its tabs from getPageTitle. fragments and titles are parallel
 * lists of the same length.
 */
public class HomeFragmentPagerAdapter extends HomePagerAdapter {

    private List<String> titles;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<ScrollAbleFragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
