/*
 * Shows a paged list of live streams for the user saved in preferences and lets each row start,
 * open or end a stream. setData builds a request from the saved user and the current page and
 * hands it to the presenter, whose results come back through the LiveListView callbacks below.
 * Pull-to-refresh, the refresh broadcast and a finished stream all reset page to 1, clear the
 * adapter and reload, while load-more advances page and showError gives it back on failure. Start
 * and open results launch LiveAcivity with a push URL and stream id.
 */
package yidu.contact.android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.adapter.LiveListAdapter;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.entity.LiveDetailEntity;
import yidu.contact.android.entity.LiveEntity;
import yidu.contact.android.entity.UserInfoEntry;
import yidu.contact.android.http.present.LiveListPresenter;
import yidu.contact.android.http.view.LiveListView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.view.TitleBar;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity<LiveListPresenter> implements LiveListView {

    @BindView(R.id.tb_login_activity)
    TitleBar tbLoginActivity;
    @BindView(R.id.rlv_live_list)
    RecyclerView rlvLiveList;
    private LinearLayoutManager mLayoutManager;
    // 适配器
    private LiveListAdapter mAdapter;
    /**
     * One-based page sent with each request; only load-more raises it, and only a failed load-more
     * lowers it.
     */
    private int page = 1;
    @BindView(R.id.refresh_layout_live)
    SmartRefreshLayout refreshLayoutLive;
    /**
     * Kept so the async callbacks can stop the indicator of the gesture that asked; once set it
     * stays set, so later results also call finish on it.
     */
    private RefreshLayout onRefreshLayout;
    private RefreshLayout onLoadingLayout;
    /**
     * Stream id of the last row button pressed, needed because startLiveStream receives only the
     * URL string.
     */
    private Long liveListStreamId;
    /**
     * Dialog whose confirm button was pressed, kept open until finishLiveStream dismisses it.
     */
    private ColorDialog colorDialog;
    /**
     * Ends as the index of the last denied permission that permissionCheck finds; with camera (0)
     * and storage (4) both denied it is 4.
     */
    private int mNoPermissionIndex = 0;
    private final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Parallel to noPermissionTip: the tip at index i belongs to the permission at index i, so
     * both arrays must change together.
     */
    private final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private final int[] noPermissionTip = {
            R.string.no_camera_permission,
            R.string.no_record_bluetooth_permission,
            R.string.no_record_audio_permission,
            R.string.no_read_phone_state_permission,
            R.string.no_write_external_storage_permission,
            R.string.no_read_external_storage_permission
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    public void setStatusBarStyle() {
        //设置状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.select_color));
        //权限判断
        if (!permissionCheck()){
            //Android6.0以上请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissionManifest, PERMISSION_REQUEST_CODE);
            } else {
                // Below API 23 permissions cannot be requested at runtime, so only the tip for the
                // last denied one is shown.
                showNoPermissionTip(getString(noPermissionTip[mNoPermissionIndex]));
            }
        }
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
        // Builds a body such as {"userId": ..., "page": 2, "limit": 10}; the limit of 10 is the
        // same number getLiveList uses to detect the last page.
        String userInfoString = PreferenceSetting.getStringValues(context, FileName.USER_INFO.getFileName());
        UserInfoEntry userInfoEntry = new Gson().fromJson(userInfoString, UserInfoEntry.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userInfoEntry.getBizUserId());
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("limit", 10);
        // Answers arrive through getLiveList on success or showError on failure.
        presenter.getLiveList(jsonObject);
    }

    @Override
    public void initView() {
        // 实例化 布局管理器 ,设置 垂直列表方向
        mLayoutManager = new LinearLayoutManager(this);
        rlvLiveList.setLayoutManager(mLayoutManager);
        // 实例化动画对象 ,设置给recyclerView
        rlvLiveList.setItemAnimator(new DefaultItemAnimator());
        // 实例化适配器
        mAdapter = new LiveListAdapter(context);
        // 将适配器设置给 recyclerView
        rlvLiveList.setAdapter(mAdapter);
        // 设置头布局
        setHeader(rlvLiveList);
        //开启下拉刷新
        refreshLayoutLive.setEnableRefresh(true);

        //动态注册
        final IntentFilter refreshIntentFilter = new IntentFilter();
        refreshIntentFilter.addAction("LIVE_FRAGMENT_TO_LIVE_LIST_ACTIVITY");
        // Registered here and unregistered in onDestroy; the two must stay paired.
        registerReceiver(receiveScrollLayoutRefreshReceiver, refreshIntentFilter);
    }

    //头布局
    private void setHeader(RecyclerView view) {
        // Inflated against the list with attachToRoot false so it gets the list's layout params
        // while the adapter decides where it appears.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_head_live_list, view, false);
        mAdapter.setHeaderView(headerView);
    }

    @Override
    public void setListener() {
        //刷新
        refreshLayoutLive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared first because getLiveList appends, so page 1 must start from an empty
                // list.
                mAdapter.clear();
                setData();
                onRefreshLayout = refreshLayout;
            }
        });
        //加载
        refreshLayoutLive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; showError lowers it again if this load fails, so the
                // same page is asked for next time.
                page++;
                setData();
                onLoadingLayout = refreshLayout;
            }
        });

        //返回键
        tbLoginActivity.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.this.finish();
            }
        });
        tbLoginActivity.setTvTitleBarLeftTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveListActivity.this.finish();
            }
        });

        //开始/结束直播
        mAdapter.setOnbuttonClickListener(new LiveListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int buttonType, Long liveStreamId) {
                //直播id
                JsonObject liveIdJsonObject = new JsonObject();
                liveIdJsonObject.addProperty("liveStreamId", liveStreamId);
                liveListStreamId = liveStreamId;
                // Button codes come from the adapter: 1 starts a stream, 2 opens a running one, 3
                // ends one; any other code is ignored.
                switch (buttonType) {
                    //开始直播
                    case 1:
                        // Result comes back in startLiveStream as a bare URL, so liveListStreamId
                        // supplies the id.
                        presenter.startLiveStream(context, liveIdJsonObject);
                        break;
                    //立刻直播
                    case 2:
                        // Result comes back in getLiveStreamDetail, which carries its own id and
                        // push URL.
                        presenter.getLiveStreamDetail(context, liveIdJsonObject);
                        break;
                    //结束直播
                    case 3:
                        ColorDialog dialog = new ColorDialog(context);
                        dialog.setTitle("警告");
                        dialog.setContentText("结束录制将终止此直播，无法再继续，\n如果还需继续录制，请勿结束");
                        dialog.setPositiveListener("确定结束", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                presenter.finishLiveStream(context, liveIdJsonObject);
                                // Kept rather than dismissed here so the dialog stays up until the
                                // end request succeeds.
                                LiveListActivity.this.colorDialog = colorDialog;
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //刷新广播
    private BroadcastReceiver receiveScrollLayoutRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //重新加载首页
            page = 1;
            mAdapter.clear();
            setData();
        }
    };

    @Override
    public void getLiveList(List<LiveEntity> data) {
        mAdapter.addData(data);
        if (onRefreshLayout != null) {
            onRefreshLayout.finishRefresh();
        }
        if (onLoadingLayout != null) {
            onLoadingLayout.finishLoadMore();
        }
        // A short page means no more data: 7 rows ends load-more at once, while exactly 10 on the
        // final page costs one more request that returns fewer.
        if (data.size() < 10) {
            refreshLayoutLive.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getLiveStreamDetail(LiveDetailEntity data) {
        //开始直播
        if (data != null && StringUtils.isNotEmpty(data.getPushUrl())) {
            Intent intent = new Intent(LiveListActivity.this, LiveAcivity.class);
            intent.putExtra("LIVE_LIST_TO_LIVE_PATH", data.getPushUrl());
            intent.putExtra("LIVE_LIST_TO_LIVE_ID", Long.valueOf(data.getLiveStreamId()));
            startActivity(intent);
        }
    }

    @Override
    public void startLiveStream(String data) {
        // An empty URL leaves the user on the list.
        if (StringUtils.isNotEmpty(data)) {
            Intent intent = new Intent(LiveListActivity.this, LiveAcivity.class);
            intent.putExtra("LIVE_LIST_TO_LIVE_PATH", data);
            intent.putExtra("LIVE_LIST_TO_LIVE_ID", liveListStreamId);
            startActivity(intent);
        }
    }

    @Override
    public void finishLiveStream(String data) {
        // Reloads from page 1 so the ended stream's row shows its new state.
        page = 1;
        mAdapter.clear();
        setData();
        if (colorDialog != null) {
            colorDialog.dismiss();
        }
    }

    @Override
    public void updateLiveStreamPushUrl(String data) {

    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        if (onRefreshLayout != null) {
            // Passing false marks the refresh as failed.
            onRefreshLayout.finishRefresh(false);
        }
        // Checking isLoading keeps a failed refresh from rolling back page when an earlier
        // load-more left onLoadingLayout set.
        if (onLoadingLayout != null) {
            // A failed load-more gives its page back, so the next one asks for that page again.
            if (onLoadingLayout.isLoading()) {
                page--;
            }
            onLoadingLayout.finishLoadMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean permissionCheck(){
        boolean permissionFlag = true;
        // Checks every permission without stopping early, so the result is false if any one is
        // denied.
        for (int index = 0; index < permissionManifest.length; index++){
            String permission = permissionManifest[index];
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
                mNoPermissionIndex = index;
                permissionFlag = false;
            }
        }
        return permissionFlag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerReceiver in initView.
        unregisterReceiver(receiveScrollLayoutRefreshReceiver);
    }

    private void showNoPermissionTip(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }
}
