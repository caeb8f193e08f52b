/*
 * Shows a paged list of entrepreneurial activities in a RecyclerView inside a pull-to-refresh
 * layout, and asks the presenter for pages of ten. initData builds each request from the shared
 * page counter. The refresh listener resets that counter to 1 and clears the adapter, and
 * load-more advances it by one. The success and error callbacks end whichever layout animation
 * started the load, and every finished load, good or failed, sends a local DATA_IS_FINISH
 * broadcast. Two local receivers are registered in initView and removed in onDestroy: one reloads
 * from page 1, the other scrolls the list back to the top.
 */
package yidu.contact.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import yidu.contact.android.R;
import yidu.contact.android.adapter.RecyclerEntrepreneurialActivityAdapter;
import yidu.contact.android.base.ScrollAbleFragment;
import yidu.contact.android.entity.EntrepreneurialActivityDto;
import yidu.contact.android.http.present.EntrepreneurialActivityPresenter;
import yidu.contact.android.http.view.EntrepreneurialActivityView;
import yidu.contact.android.view.TitleBar;

public class EntrepreneurialActivitiesFragment extends ScrollAbleFragment<EntrepreneurialActivityPresenter> implements EntrepreneurialActivityView {

    /**
     * Holds every page loaded so far; pages are appended, and only a refresh or the reload
     * receiver clears it.
     */
    private RecyclerEntrepreneurialActivityAdapter activityAdapter;
    /**
     * Page number sent as the request's offset, starting at 1; refresh, load-more, the error
     * rollback and the reload receiver all change it.
     */
    private  int page = 1;
    /**
     * Last layout that started a pull-to-refresh, kept so the result callbacks can end its
     * animation; once set it stays set, so later results also call finishRefresh on it.
     */
    private RefreshLayout onRefreshLayout;
    /**
     * Last layout that started a load-more, kept for the same reason; like onRefreshLayout it is
     * never cleared back to null.
     */
    private RefreshLayout onLoadingLayout;
    private LocalBroadcastManager broadcastManager;
    /**
     * Read from the arguments in initData; when true, initView turns pull-to-refresh off.
     */
    private boolean isHomePage = false;

    @BindView(R.id.rlv_entrepreneurial_activity)
    RecyclerView rlvEntrepreneurialActivity;

    @BindView(R.id.refresh_layout_activity)
    SmartRefreshLayout refreshLayoutActivity;

    @BindView(R.id.tb_activity)
    TitleBar tbActivity;

    @BindView(R.id.btn_fragment_home_activity_refresh)
    Button btnFragmentHomeActivityRefresh;

    @BindView(R.id.rl_fragment_home_activity)
    RelativeLayout rlFragmentHomeActivity;


    /**
     * Stores the home flag under HOME_TO_FRAGMENT_TYPE in the arguments bundle, where initData
     * reads it back with false as the default.
     */
    public static EntrepreneurialActivitiesFragment newInstance(boolean isHome){
        EntrepreneurialActivitiesFragment f = new EntrepreneurialActivitiesFragment();
        Bundle b = new Bundle();
        b.putBoolean("HOME_TO_FRAGMENT_TYPE",isHome);
        f.setArguments(b);
        return f;
    }

    @Override
    protected EntrepreneurialActivityPresenter createPresenter() {
        return new EntrepreneurialActivityPresenter(this);
    }

    @Override
    protected void initData() {
        // Expects the fragment to have been made through newInstance, since getArguments() returns
        // null when no arguments were set.
        isHomePage = getArguments().getBoolean("HOME_TO_FRAGMENT_TYPE",false);
        JsonObject obj  = new JsonObject();
        // The page number, not an item index, goes in offset: after two load-mores page is 3, and
        // the request is offset 3 with limit 10.
        obj.addProperty("offset",page);
        obj.addProperty("limit",10);
        presenter.getEntrepreneurialActivityList(obj);
    }

    @Override
    protected void initView(View view) {
        // Must be set before the two register calls below, which both use this manager.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        tbActivity.setVisibility(View.GONE);
        rlFragmentHomeActivity.setVisibility(View.GONE);
        receiveActivity();
        receiveScrollLayoutRefresh();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlvEntrepreneurialActivity.setLayoutManager(linearLayoutManager);
        activityAdapter = new RecyclerEntrepreneurialActivityAdapter(getContext());
        rlvEntrepreneurialActivity.setAdapter(activityAdapter);
        refreshLayoutActivity.setEnableRefresh(false);
        if(isHomePage) {
            refreshLayoutActivity.setEnableRefresh(false);
        }else {
            refreshLayoutActivity.setEnableRefresh(true);
        }
    }

    @Override
    public void setListener() {
        refreshLayoutActivity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 and clearing the adapter before the request keeps the first page
                // from being appended after stale rows.
                page  = 1;
                activityAdapter.clear();
                initData();
                onRefreshLayout = refreshLayout;
            }
        });
        refreshLayoutActivity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before initData so the request asks for the next page; showError
                // takes it back if the load fails.
                ++page;
                initData();
                onLoadingLayout = refreshLayout;
            }
        });
    }

    @Override
    public View getScrollableView() {
        return rlvEntrepreneurialActivity;
    }

    @Override
    public void getEntrepreneurialActivityListSuccess(EntrepreneurialActivityDto activityDto) {
        // Rows are appended, so the adapter must already be cleared for a refresh to replace the
        // list rather than extend it.
        activityAdapter.addData(activityDto.getActivityList());
        if (onRefreshLayout != null) {
            onRefreshLayout.finishRefresh();
        }
        if (onLoadingLayout != null) {
            onLoadingLayout.finishLoadMore();
        }
        // A short page means the list has run out: for example, 7 items against the limit of 10
        // switches the footer to its no-more-data state.
        if(activityDto.getActivityList().size() < 10) {
            refreshLayoutActivity.finishLoadMoreWithNoMoreData();
        }
        // Also sent from showError, so listeners learn that loading ended whichever way it went.
        Intent intent  = new Intent("DATA_IS_FINISH");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        Intent intent  = new Intent("DATA_IS_FINISH");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        if (onRefreshLayout!=null) {
            // Passing false ends the refresh animation as a failed one.
            onRefreshLayout.finishRefresh(false);
        }
        if (onLoadingLayout != null) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (onLoadingLayout.isLoading()) {
                page--;
            }
            onLoadingLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in initView on this same manager; removing them here
        // keeps them from firing after the fragment is gone.
        broadcastManager.unregisterReceiver(receiveActivityReceiver);
        broadcastManager.unregisterReceiver(receiveScrollLayoutRefreshReceiver);
    }

    /**
     * Handles DATA_IS_BEGIN_ACTIVITY by doing the same reset and reload as a pull-to-refresh, but
     * without recording a refresh layout to finish.
     */
    BroadcastReceiver receiveActivityReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            activityAdapter.clear();
            initData();
        }
    };

    private void receiveActivity() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DATA_IS_BEGIN_ACTIVITY");
        broadcastManager.registerReceiver(receiveActivityReceiver,intentFilter);
    }

    private void receiveScrollLayoutRefresh() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SCROLLABLE_LAYOUT_IS_DOWN");
        broadcastManager.registerReceiver(receiveScrollLayoutRefreshReceiver,intentFilter);
    }
    /**
     * Handles SCROLLABLE_LAYOUT_IS_DOWN by smoothly scrolling the list back to its first item.
     */
    BroadcastReceiver receiveScrollLayoutRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rlvEntrepreneurialActivity.smoothScrollToPosition(0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entrepreneurial_activities;
    }
}
