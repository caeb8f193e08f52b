/*
 * Shows a paged list of solution articles in a RecyclerView inside a pull-to-refresh layout,
 * asking the presenter for ten items per request. initData builds each request from the shared
 * page counter. Refresh, load-more and an incoming local broadcast reset or advance that counter
 * before calling initData. Later, getSolutionList or showError finishes whichever layout animation
 * started the request, and both announce the end of the request with a local "DATA_IS_FINISH"
 * broadcast. The two receivers are registered in initView and unregistered in onDestroy, so
 * initView must run before the fragment is destroyed.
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
import yidu.contact.android.adapter.RecyclerHomeSolutionAdapter;
import yidu.contact.android.base.ScrollAbleFragment;
import yidu.contact.android.entity.ArticleListByCountDto;
import yidu.contact.android.http.present.SolutionPresenter;
import yidu.contact.android.http.view.SolutionView;
import yidu.contact.android.view.TitleBar;

public class SolutionFragment extends ScrollAbleFragment<SolutionPresenter> implements SolutionView {

    @BindView(R.id.rlv_solution)
    RecyclerView rlvSolution;
    @BindView(R.id.refresh_layout_solution)
    SmartRefreshLayout refreshLayoutSolution;
    @BindView(R.id.btn_fragment_home_article_refresh)
    Button btnFragmentHomeArticleRefresh;
    @BindView(R.id.rl_fragment_home_article)
    RelativeLayout rlFragmentHomeArticle;
    @BindView(R.id.tb_activity)
    TitleBar tbActivity;
    private View baseView;
    /**
     * One-based page number sent as the "offset" value, so page 3 asks for offset 3 with limit 10.
     */
    private int page = 1;
    private RecyclerHomeSolutionAdapter silutionAdapter;
    /**
     * Holds the layout passed to the last refresh or load-more callback so the response can end
     * that animation; once set, these fields stay non-null, so every later response finishes them
     * again.
     */
    private RefreshLayout onRefreshLayout;
    private RefreshLayout onLoadingLayout;
    private boolean isHomePage = false;
    private LocalBroadcastManager broadcastManager;
    /**
     * The flag travels in the arguments Bundle under "HOME_TO_FRAGMENT_TYPE", which initData reads
     * back with a default of false.
     */
    public static SolutionFragment newInstance(boolean isHomePage) {
        SolutionFragment solutionFragment = new SolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("HOME_TO_FRAGMENT_TYPE", isHomePage);
        solutionFragment.setArguments(bundle);
        return solutionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solution;
    }

    @Override
    protected SolutionPresenter createPresenter() {
        return new SolutionPresenter(this);
    }

    @Override
    protected void initData() {
        // This is the only place isHomePage is set, and initView reads it when choosing whether
        // pull-to-refresh is enabled.
        isHomePage = getArguments().getBoolean("HOME_TO_FRAGMENT_TYPE", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offset", page);
        jsonObject.addProperty("limit", 10);
        presenter.getSolutionList(jsonObject);
    }

    @Override
    protected void initView(View baseView) {
        // The receivers below register with this manager and onDestroy unregisters them from it,
        // so it must be set before either register call.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        receiveArticle();
        receiveScrollLayoutRefresh();
        this.baseView = baseView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlvSolution.setLayoutManager(linearLayoutManager);
        silutionAdapter = new RecyclerHomeSolutionAdapter(getContext());
        rlvSolution.setAdapter(silutionAdapter);
        refreshLayoutSolution.setEnableRefresh(false);
        // Pull-to-refresh is offered only when the fragment is not on the home page; isHomePage
        // reads false until initData has read the arguments.
        if (isHomePage) {
            refreshLayoutSolution.setEnableRefresh(false);
        } else {
            refreshLayoutSolution.setEnableRefresh(true);
        }
    }

    @Override
    public View getScrollableView() {
        return rlvSolution;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
        refreshLayoutSolution.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh starts again from page 1 and empties the adapter first, because
                // getSolutionList appends rather than replaces.
                page = 1;
                silutionAdapter.clear();
                initData();
                onRefreshLayout = refreshLayout;

            }
        });
        refreshLayoutSolution.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request is sent; showError steps it back if this
                // load fails.
                page += 1;
                initData();
                onLoadingLayout = refreshLayout;
            }
        });

        tbActivity.setIvTitleBarImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("MAIN_ACTIVITY_DRAWLAYOUT");
                // This goes through the Context, not the LocalBroadcastManager, so only receivers
                // registered with the context see it.
                getContext().sendBroadcast(intent);
            }
        });
        btnFragmentHomeArticleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page without clearing the adapter or changing page.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("offset", page);
                jsonObject.addProperty("limit", 10);
                presenter.getSolutionList(jsonObject);
            }
        });
    }

    @Override
    public void getSolutionList(ArticleListByCountDto articleListByCountDto) {
        rlFragmentHomeArticle.setVisibility(View.GONE);
        silutionAdapter.addData(articleListByCountDto.getArticleList());
        if (onRefreshLayout != null) {
            onRefreshLayout.finishRefresh();
        }
        if (onLoadingLayout != null) {
            onLoadingLayout.finishLoadMore();
        }
        // A short page ends paging: for example, 7 items is fewer than 10 and turns off further
        // load-more, while exactly 10 leaves it on, so a final empty page may still be requested.
        if (articleListByCountDto.getArticleList().size() < 10) {
            refreshLayoutSolution.finishLoadMoreWithNoMoreData();
        }
        // Sent here on success and in showError on failure, so listeners learn that the request
        // ended either way.
        Intent intent = new Intent("DATA_IS_FINISH");
        LocalBroadcastManager lb = LocalBroadcastManager.getInstance(getActivity());
        lb.sendBroadcast(intent);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        Intent intent = new Intent("DATA_IS_FINISH");
        LocalBroadcastManager lb = LocalBroadcastManager.getInstance(getActivity());
        lb.sendBroadcast(intent);

        // Passing false ends the refresh or load-more animation as a failed one.
        if (onRefreshLayout != null) {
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
        // Both receivers were registered in initView; removing them here stops later broadcasts
        // from reaching this fragment's views.
        broadcastManager.unregisterReceiver(receiveArticleReceiver);
        broadcastManager.unregisterReceiver(receiveScrollLayoutRefreshReceiver);
    }

    private void receiveArticle() {
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("DATA_IS_BEGIN_ARTICLE");
        broadcastManager.registerReceiver(receiveArticleReceiver, filter1);
    }


    BroadcastReceiver receiveArticleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as a pull-to-refresh: page 1, empty adapter, then reload.
            page = 1;
            silutionAdapter.clear();
            initData();
        }
    };

    private void receiveScrollLayoutRefresh(){
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("SCROLLABLE_LAYOUT_IS_DOWN");
        broadcastManager.registerReceiver(receiveScrollLayoutRefreshReceiver, filter1);
    }

    BroadcastReceiver receiveScrollLayoutRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scrolls the list back to its first item when the scrollable layout signals it.
            rlvSolution.smoothScrollToPosition(0);
        }
    };
}
