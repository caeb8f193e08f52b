package yidu.contact.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import yidu.contact.android.base.ScrollAbleFragment;

/**
 * Pages of the home screen's lower pager, one fragment per page, no titles.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<ScrollAbleFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<ScrollAbleFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
