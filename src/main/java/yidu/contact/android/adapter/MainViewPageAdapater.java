package yidu.contact.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One fragment per page, no titles: the main screen's pages, one per bottom tab.
 */
public class MainViewPageAdapater extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public MainViewPageAdapater(FragmentManager fm, List<? extends Fragment> fragments) {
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
