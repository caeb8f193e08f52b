/*
 * Drives the home screen: a banner carousel, a grid of resource types and a one-page pager inside
 * a scrollable layout wrapped in pull-to-refresh. Data comes through GetHomePresenter, whose
 * callbacks (onGetBannerListSuccess, getResourceTypeListSuccess, getSyncServer) fill the banner
 * and grid adapters. When no server password is held, a server sync runs first and its callback
 * then requests the resource types. A refresh starts on its own shortly after setup and on each
 * pull; it sends DATA_IS_BEGIN_RESOURCE locally, and the header stays open until a local
 * DATA_IS_FINISH broadcast reaches mAdDownLoadReceiver. Scrolling fades the search bar in over the
 * banner height kept in imageHeight.
 */
package yidu.contact.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.refactor.lib.colordialog.PromptDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.adapter.HomePagerAdapter;
import yidu.contact.android.adapter.ResourceTypeListAdapter;
import yidu.contact.android.adapter.WebBannerAdapter;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.base.BaseFragment;
import yidu.contact.android.base.ScrollAbleFragment;
import yidu.contact.android.entity.Banner;
import yidu.contact.android.entity.ResourceTypeEntity;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.GetHomePresenter;
import yidu.contact.android.http.view.GetHomeView;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.banner.BannerLayout;
import yidu.contact.android.view.scrollablelayoutlib.ScrollableLayout;

public class HomeFragment extends BaseFragment<GetHomePresenter> implements GetHomeView {
    @BindView(R.id.recycler)
    BannerLayout recycler;
    /**
     * Backing list handed to the grid adapter in initView; later results replace the adapter's
     * data through setData rather than this list.
     */
    private List<ResourceTypeEntity> resourceTypeEntityList = new ArrayList<>();
    private ResourceTypeListAdapter resourceTypeListAdapter;
    private boolean isAppFirstTime;

    @BindView(R.id.gv_home_resource)
    GridView gvHomeResource;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout rotateHeaderWebViewFrame;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ib_home_list)
    ImageButton ibHomeList;
    @BindView(R.id.id_tv_search_min)
    TextView idTvSearchMin;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    Unbinder unbinder;
    /**
     * Banner height in pixels, captured on the first layout pass; it stays 0 until then.
     */
    private int imageHeight;
    /**
     * Set when the scrollable layout reaches currentY == maxY, so the down broadcast fires only
     * once each time the layout leaves that position.
     */
    private boolean scrollableLayoutTop = false;
    /**
     * Assigned in receiveAdDownload and used again in onDestroy to unregister mAdDownLoadReceiver.
     */
    LocalBroadcastManager broadcastManager;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected GetHomePresenter createPresenter() {
        return new GetHomePresenter(this);
    }

    @Override
    protected void initData() {
        isAppFirstTime = PreferenceSetting.getBooleanDefaultValues(getContext(), FileName.IS_APP_FIRST_TIME.getFileName());
        presenter.getBannerList(getContext(), 2);
        // A non-empty server password means the resource types can be fetched now; otherwise
        // syncServer runs and getSyncServer requests them when it succeeds.
        if (StringUtils.isNotEmpty(AceApplication.serverPassword)) {
            presenter.getResourceTypeList();
        } else {
            presenter.syncServer();
        }

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Reaching maxY marks the layout as at its top; the next scroll that moves away
                // sends SCROLLABLE_LAYOUT_IS_DOWN once and clears the flag.
                if (currentY == maxY) {
                    scrollableLayoutTop = true;
                }
                if (maxY - currentY > 0 && scrollableLayoutTop) {
                    scrollableLayoutTop = false;
                    Intent intent = new Intent("SCROLLABLE_LAYOUT_IS_DOWN");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                // Fade the search bar background in as the banner scrolls away
                if (currentY <= 0) {
                    llSearch.setBackgroundColor(Color.argb(0, 26, 29, 227));
                } else if (currentY > 0 && currentY <= imageHeight) {
                    // Alpha rises linearly over the banner height: with imageHeight 400 and
                    // currentY 100, scale is 0.25 and alpha 63 after truncation. While imageHeight
                    // is still 0 this branch cannot be entered, so there is no division by zero
                    // and any positive scroll falls through to the opaque branch.
                    float scale = (float) currentY / imageHeight;
                    float alpha = (255 * scale);
                    llSearch.setBackgroundColor(Color.argb((int) alpha, 52, 153, 255));
                } else {
                    llSearch.setBackgroundColor(Color.argb(255, 52, 153, 255));
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        receiveAdDownload();
        // The adapter must exist before getResourceTypeListSuccess runs, since that callback only
        // calls setData on it.
        resourceTypeListAdapter = new ResourceTypeListAdapter(getContext(), resourceTypeEntityList);
        gvHomeResource.setAdapter(resourceTypeListAdapter);
        initFragmentPager(viewpager, scrollableLayout);
        setupPullToRefresh(view);
        // The banner height is unknown until layout, so it is read in the first global layout
        // callback; the listener removes itself first so the height is captured only once.
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                recycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = recycler.getHeight();
            }
        });

    }

    @Override
    public void setListener() {
        ibHomeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("MAIN_ACTIVITY_DRAWLAYOUT");
                // Sent as an ordinary context broadcast, not through LocalBroadcastManager, so
                // only receivers registered with the context see it.
                getContext().sendBroadcast(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onGetBannerListSuccess(final List<Banner> banners) {
        // A click opens WebActivity with the tapped banner's link URL, looked up by position in
        // the captured banners list.
        final WebBannerAdapter adapter = new WebBannerAdapter(getContext(), banners);
        adapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Banner banner = banners.get(position);
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.WEB_URL.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", banner.getBizBannerLinkUrl());
                getContext().startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        recycler.setAutoPlaying(true);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void getResourceTypeListSuccess(List<ResourceTypeEntity> list) {
        // Replaces the grid contents with the fetched list.
        resourceTypeListAdapter.setData(list);
    }

    @Override
    public void getSyncServer(SyncServerDto syncServerDto) {
        // The sync has finished, so the resource-type request deferred in initData or
        // onRefreshBegin now runs.
        presenter.getResourceTypeList();
    }


    public void initFragmentPager(ViewPager viewpager, ScrollableLayout scrollableLayout) {
        final List<ScrollAbleFragment> scrollAbleFragmentList = new ArrayList<>();
        // The pager holds a single ResourceFragment, which is also the page handed to the
        // scrollable layout below.
        ResourceFragment usecaseFragment = ResourceFragment.newInstance(0, true);
        scrollAbleFragmentList.add(usecaseFragment);
        viewpager.setOffscreenPageLimit(3);
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), scrollAbleFragmentList);
        viewpager.setAdapter(adapter);
        // Registers the first page as the scrollable container used by the layout's helper; get(0)
        // needs the list filled first.
        scrollableLayout.getHelper().setCurrentScrollableContainer(scrollAbleFragmentList.get(0));
        viewpager.setCurrentItem(0);
    }

    private void setupPullToRefresh(View view) {
        // Looks the frame up again in the inflated view, replacing the bound reference with the
        // view of the same id.
        rotateHeaderWebViewFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_web_view_frame);
        rotateHeaderWebViewFrame.setLastUpdateTimeRelateObject(this);
        rotateHeaderWebViewFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //只有当前，一级列表才执行下拉刷新
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Follows the same loading path as initData, then the local DATA_IS_BEGIN_RESOURCE
                // broadcast tells listeners a reload started; the header closes only when
                // DATA_IS_FINISH arrives.
                presenter.getBannerList(getContext(), 1);
                if (StringUtils.isNotEmpty(AceApplication.serverPassword)) {
                    presenter.getResourceTypeList();
                } else {
                    presenter.syncServer();
                }
                Intent intent = new Intent("DATA_IS_BEGIN_RESOURCE");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        });
        // Finger travel is divided by 1.7, the refresh threshold is 1.2 times the header height,
        // and with setPullToRefresh(false) the refresh starts on release rather than as soon as
        // the threshold is passed; the header stays visible while refreshing.
        rotateHeaderWebViewFrame.setResistance(1.7f);
        rotateHeaderWebViewFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        rotateHeaderWebViewFrame.setDurationToClose(200);
        rotateHeaderWebViewFrame.setDurationToCloseHeader(1000);
        rotateHeaderWebViewFrame.setPullToRefresh(false);
        rotateHeaderWebViewFrame.setKeepHeaderWhenRefresh(true);
        // autoRefresh is posted 100 ms later so it runs after the frame is laid out; it triggers
        // onRefreshBegin, so a load also runs through that path besides the one in initData.
        rotateHeaderWebViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateHeaderWebViewFrame.autoRefresh();
            }
        }, 100);
    }

    @OnClick({R.id.rl_title_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        StringBuilder stringBuilder = new StringBuilder();
        // An empty stored token means the user is not logged in.
        String token = PreferenceSetting.getStringValues(getContext(), FileName.TOKEN.getFileName());

        // Starts true so ids other than rl_title_layout never show the login prompt.
        boolean result = true;
        switch (view.getId()) {
            case R.id.rl_title_layout:
                result = StringUtils.isNotEmpty(token);
                if (result) {
                    //首页搜索
                    stringBuilder.append(WebTransmitConstant.SEARCH_RESOURCE.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.SEARCH_RESOURCE.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
        // When not logged in, a prompt dialog offers a button that dismisses it and opens
        // LoginActivity.
        if (!result) {
            new PromptDialog(getContext())
                    .setDialogType(4)
                    .setAnimationEnable(true)
                    .setTitleText("温馨提示")
                    .setContentText("请登录后操作")
                    .setPositiveListener("登录", new PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(PromptDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on receiveAdDownload having run in initView, which set broadcastManager.
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    /**
     * Closes the pull-to-refresh header when a local DATA_IS_FINISH broadcast arrives, ending the
     * refresh begun in onRefreshBegin.
     */
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            rotateHeaderWebViewFrame.refreshComplete();
        }
    };

    //接收广播
    private void receiveAdDownload() {
        //获取实例
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //本地广播只能通过代码方式注册
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is matched, so the DATA_IS_BEGIN_RESOURCE broadcast sent by this
        // fragment does not reach the receiver.
        intentFilter.addAction("DATA_IS_FINISH");
        //注册本地广播监听
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }
}
