/*
 * Shows the same paged activity list as the other list fragment, for the home screen: ten items
 * per request, with the page counter in offset. Pull-to-refresh resets the counter to page 1, and
 * load-more advances it by one. Unlike that fragment it registers no local receivers and does not
 * hide its title bar or the panel holding the refresh button. The title bar image sends a
 * system-wide MAIN_ACTIVITY_DRAWLAYOUT broadcast, and the button asks for the current page again.
 * A successful load hides that panel, and both success and failure post a local DATA_IS_FINISH
 * broadcast.
 */
package yidu.contact.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import yidu.contact.android.utils.DateUtil;
import yidu.contact.android.view.TitleBar;

public class HomeEntrepreneurialActivityFragment extends ScrollAbleFragment<EntrepreneurialActivityPresenter> implements EntrepreneurialActivityView {

    private RecyclerEntrepreneurialActivityAdapter activityAdapter;
    /**
     * Page number sent as offset, starting at 1; the refresh button reuses whatever value it holds
     * at the time.
     */
    private  int page = 1;
    /**
     * Kept so the result callbacks can end the refresh animation; once set it is never cleared.
     */
    private RefreshLayout onRefreshLayout;
    private RefreshLayout onLoadingLayout;
    /**
     * Set in initData from the arguments; initView turns pull-to-refresh off when it is true.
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


    public static HomeEntrepreneurialActivityFragment newInstance(boolean isHome){
        HomeEntrepreneurialActivityFragment f = new HomeEntrepreneurialActivityFragment();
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
        Log.e("测试5",String.valueOf(DateUtil.getNow()));
        // getArguments() returns null unless the fragment came from newInstance or had arguments
        // set some other way.
        isHomePage = getArguments().getBoolean("HOME_TO_FRAGMENT_TYPE",false);
        JsonObject obj  = new JsonObject();
        // offset carries the page number: after two load-mores page is 3, and the request is
        // offset 3 with limit 10.
        obj.addProperty("offset",page);
        obj.addProperty("limit",10);
        presenter.getEntrepreneurialActivityList(obj);
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlvEntrepreneurialActivity.setLayoutManager(linearLayoutManager);
        activityAdapter = new RecyclerEntrepreneurialActivityAdapter(getContext());
        rlvEntrepreneurialActivity.setAdapter(activityAdapter);
        // Depends on initData having already read the argument; until then the field is false and
        // pull-to-refresh stays enabled.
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
        // Uses Context.sendBroadcast, which is system-wide, unlike the LocalBroadcastManager
        // messages elsewhere in this class.
        tbActivity.setIvTitleBarImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("MAIN_ACTIVITY_DRAWLAYOUT");
                getContext().sendBroadcast(intent);
            }
        });
        // Asks again for the current page without resetting page or clearing the adapter, so its
        // rows are appended to what is shown; no layout is recorded for this request.
        btnFragmentHomeActivityRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject obj  = new JsonObject();
                obj.addProperty("offset",page);
                obj.addProperty("limit",10);
                presenter.getEntrepreneurialActivityList(obj);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return rlvEntrepreneurialActivity;
    }

    @Override
    public void getEntrepreneurialActivityListSuccess(EntrepreneurialActivityDto activityDto) {
        // A successful load hides the panel that holds the refresh button.
        rlFragmentHomeActivity.setVisibility(View.GONE);
        activityAdapter.addData(activityDto.getActivityList());
        if (onRefreshLayout != null) {
            onRefreshLayout.finishRefresh();
        }
        if (onLoadingLayout != null) {
            onLoadingLayout.finishLoadMore();
        }
        // A page shorter than the limit of 10, say 4 items, switches the footer to its
        // no-more-data state.
        if(activityDto.getActivityList().size() < 10) {
            refreshLayoutActivity.finishLoadMoreWithNoMoreData();
        }
        // Also sent from showError, so listeners learn that loading ended on failure too.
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
    protected int getLayoutId() {
        return R.layout.fragment_entrepreneurial_activities;
    }
}
