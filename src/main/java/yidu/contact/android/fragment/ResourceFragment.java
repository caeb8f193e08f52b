/*
 * Shows a paged, pull-to-refresh list of resource entries for one resource type code. When the
 * code is 0, it shows either personalized recommendations built from stored tags or the plain
 * list. initData reads the fragment arguments and requests a page at once, or first asks the
 * presenter to sync with the server, whose getSyncServer callback then calls setData. Results and
 * failures come back through the ResourceListView callbacks, which add rows, end the refresh or
 * load-more gesture and broadcast DATA_IS_FINISH. Two local broadcasts, registered in initView and
 * unregistered in onDestroy, reload the code-0 list and scroll the list to the top.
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.adapter.RecyclerResourceAdapter;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.base.ScrollAbleFragment;
import yidu.contact.android.entity.ResourceEntity;
import yidu.contact.android.entity.ResourceTags;
import yidu.contact.android.entity.ResourceTypeEntity;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.GetResourceListPresenter;
import yidu.contact.android.http.view.ResourceListView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;

public class ResourceFragment extends ScrollAbleFragment<GetResourceListPresenter> implements ResourceListView {

    @BindView(R.id.rlv_resource)
    RecyclerView rlvResource;
    @BindView(R.id.refresh_layout_resource)
    SmartRefreshLayout refreshLayoutResource;

    /**
     * A value of 0 selects the home path (recommendations or plain list); any other value is sent
     * to the server as a type filter.
     */
    private int bizResTypeCode;
    /**
     * One-based page number shared by all requests. Refresh resets it to 1, load-more adds 1
     * before the request, and a failed load-more takes 1 back.
     */
    private int page = 1;
    private RecyclerResourceAdapter mResourceAdapter;
    private List<ResourceEntity> allResourceEntity = new ArrayList<ResourceEntity>();
    /**
     * When true, pull-to-refresh is disabled in initView; load-more is not touched.
     */
    private boolean isHomePage = false;
    private boolean isIndividualization = true; //获取是否个性化推荐
    private LocalBroadcastManager broadcastManager;
    /**
     * These are set when a refresh or load-more starts and are never cleared, so once set, every
     * later result or error also calls finish on them.
     */
    private RefreshLayout onRefreshLayout, onLoadingLayout;
    /**
     * These values match RecyclerView's idle, dragging and settling scroll states.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * index is unboxed into the bundle, so a null index throws NullPointerException here.
     */
    public static ResourceFragment newInstance(Integer index, boolean isHome) {
        final ResourceFragment fragment = new ResourceFragment();
        final Bundle args = new Bundle();
        args.putInt("RESOURCE_TO_FRAGMENT", index);
        args.putBoolean("HOME_TO_FRAGMENT_TYPE",isHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return rlvResource;
    }

    /**
     * The presenter reports back to this fragment through the ResourceListView callbacks.
     */
    @Override
    protected GetResourceListPresenter createPresenter() {
        return new GetResourceListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resource;
    }

    /**
     * Runs at setup and again on each refresh, load-more and reload broadcast. It re-reads the
     * arguments each time. When no server password is held yet, the request waits for the sync,
     * and getSyncServer then calls setData.
     */
    @Override
    protected void initData() {
        bizResTypeCode = getArguments().getInt("RESOURCE_TO_FRAGMENT", 0);
        isHomePage = getArguments().getBoolean("HOME_TO_FRAGMENT_TYPE",false);
        if (StringUtils.isNotEmpty(AceApplication.serverPassword)) {
            setData();
        } else {
            presenter.syncServer();
        }
    }

    /**
     * Builds a body with the current page and a fixed limit of 10, then picks the request. For
     * example, with code 5 on page 2 it sends {"page":2,"limit":10,"bizResTypeCode":5} to
     * getResourceList.
     */
    private void setData() {
        // The personalization flag is re-read on every request, so changing the preference takes
        // effect at the next refresh or page.
        isIndividualization = PreferenceSetting.getBooleanDefaultValues(getContext(), FileName.INDIVIDUALIZATION.getFileName());
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("page", page);
        jsonBody.addProperty("limit", 10);
        if (bizResTypeCode != 0) {
            jsonBody.addProperty("bizResTypeCode", bizResTypeCode);
            presenter.getResourceList(getContext(), jsonBody);
        } else {    //请求资源首页
            if (isIndividualization) {
                Gson gson = new Gson();
                Type tagsType = new TypeToken<List<ResourceTags>>() {
                }.getType();
                String resourceTagsString = PreferenceSetting.getStringValues(getContext(), FileName.RESOURCE_TAGS.getFileName());
                String existResourcesString = PreferenceSetting.getStringValues(getContext(), FileName.EXIST_RESOURCES.getFileName());
                // Stored tag objects are joined by commas with no trailing comma: tags a, b, c
                // give "a,b,c", and a stored empty list gives an empty tags property.
                if (StringUtils.isNotEmpty(resourceTagsString)) {
                    List<ResourceTags> resourceTags = gson.fromJson(resourceTagsString, tagsType);
                    StringBuilder tags = new StringBuilder();
                    for (int i = 0; i < resourceTags.size(); i++) {
                        tags.append(resourceTags.get(i).getTag());
                        if (i != resourceTags.size() - 1) {
                            tags.append(",");
                        }
                    }
                    jsonBody.addProperty("tags", tags.toString());
                }
                if (StringUtils.isNotEmpty(existResourcesString)) {
                    // The stored existing-resources string is passed through as is, without
                    // parsing.
                    jsonBody.addProperty("existResources", existResourcesString);
                }
                presenter.getRecommendResourceList(getContext(), jsonBody);
            } else {
                presenter.getResourceList(getContext(), jsonBody);
            }
        }
    }

    /**
     * broadcastManager must be set before the two register helpers, which both use it.
     */
    @Override
    protected void initView(View mView) {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //接收
        receiveResource();
        receiveScrollLayoutRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //设置 RecyclerView 布局
        rlvResource.setLayoutManager(manager);
        //设置适配器
        mResourceAdapter = new RecyclerResourceAdapter(getContext());
        rlvResource.setHasFixedSize(false);
        rlvResource.setAdapter(mResourceAdapter);
        // On the home page the outer screen drives refreshing through the DATA_IS_BEGIN_RESOURCE
        // broadcast rather than this pull gesture.
        if (isHomePage) {
            refreshLayoutResource.setEnableRefresh(false);
        } else {
            refreshLayoutResource.setEnableRefresh(true);
        }
    }

    @Override
    public void setListener() {
        refreshLayoutResource.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset and the adapter cleared before the request, because success
                // always appends; without the clear, refreshed rows would follow the old ones.
                page = 1;
                mResourceAdapter.clear();
                initData();
                onRefreshLayout = refreshLayout;
            }
        });

        refreshLayoutResource.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before initData, so setData sends the next page number.
                page++;
                initData();
                onLoadingLayout = refreshLayout;
            }
        });
    }

    @Override
    public void getResourceListSuccess(List<ResourceEntity> entity) {
        // Rows are always appended; replacement happens only because refresh and the reload
        // broadcast clear the adapter first.
        mResourceAdapter.addData(entity);
        if (onRefreshLayout != null) {
            onRefreshLayout.finishRefresh();
        }
        if (onLoadingLayout != null) {
            onLoadingLayout.finishLoadMore();
        }
        // A page shorter than the limit of 10 set in setData means the end was reached. For
        // example, 7 rows switch load-more off. The check waits until a load-more has happened, so
        // a short first page does not end paging.
        if (entity.size() < 10 && onLoadingLayout != null) {
            refreshLayoutResource.finishLoadMoreWithNoMoreData();
        }
        // Listeners hear DATA_IS_FINISH on success and on error alike, so they can end their own
        // loading state either way.
        Intent intent = new Intent("DATA_IS_FINISH");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void getResourceTypeListSuccess(List<ResourceTypeEntity> entity) {

    }

    /**
     * finishRefresh(false) and finishLoadMore(false) end the gestures as failed, not as
     * successful.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        Intent intent = new Intent("DATA_IS_FINISH");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        if (onRefreshLayout != null) {
            onRefreshLayout.finishRefresh(false);
        }
        if (onLoadingLayout != null) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (onLoadingLayout.isLoading()) {
                // For example, if page 3 fails, page goes back to 2, and the next load-more
                // advances it to 3 again.
                page--;
            }
            onLoadingLayout.finishLoadMore(false);
        }
    }

    /**
     * The sync result itself is not read; its arrival just lets the deferred request go ahead.
     */
    @Override
    public void getSyncServer(SyncServerDto ret) {
        setData();
    }

    /**
     * Both receivers were registered in initView, so this relies on initView having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiveResourceReceiver);
        broadcastManager.unregisterReceiver(receiveScrollLayoutRefreshReceiver);
    }

    BroadcastReceiver receiveResourceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the code-0 list reloads from page 1 on this broadcast; type-specific lists
            // ignore it.
            if (bizResTypeCode == 0) {  //如果是首页个性化推荐才可以刷新
                page = 1;
                mResourceAdapter.clear();
                initData();
            }
        }
    };

    //滑到顶部
    BroadcastReceiver receiveScrollLayoutRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scrolls back to the first row when the enclosing scrollable layout reports that it
            // has been pulled down.
            rlvResource.smoothScrollToPosition(0);
        }
    };

    private void receiveResource() {
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("DATA_IS_BEGIN_RESOURCE");
        broadcastManager.registerReceiver(receiveResourceReceiver, filter_dynamic);
    }

    private void receiveScrollLayoutRefresh() {
        //滑到顶部
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCROLLABLE_LAYOUT_IS_DOWN");
        broadcastManager.registerReceiver(receiveScrollLayoutRefreshReceiver, filter);
    }
}
