package yidu.contact.android.adapter;

import android.support.v4.app.FragmentManager;

import java.util.List;

import yidu.contact.android.base.ScrollAbleFragment;

/**
 * Pages of the home screen's lower pager, one fragment per page, no titles; also the base of
 * HomeFragmentPagerAdapter, which adds titles for ResourceListActivity.
 */
public class HomePagerAdapter extends MainViewPageAdapater {

    public HomePagerAdapter(FragmentManager fm, List<ScrollAbleFragment> fragments) {
        super(fm, fragments);
    }
}
