/*
 * Shows resources as swipeable tabs, one fragment per resource type, headed by a recommended tab
 * with type code 0. Types come from the launching intent when supplied. Otherwise the presenter
 * fetches them, first syncing with the server if no server password is held, and getSyncServer
 * then chains the type fetch. Either source ends in initFragmentPager, which builds the pages and
 * opens the tab whose code matches the requested type. The title bar offers back and a publish
 * action that requires a login token.
 */
package yidu.contact.android.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.refactor.lib.colordialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.adapter.HomeFragmentPagerAdapter;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.base.ScrollAbleFragment;
import yidu.contact.android.entity.ResourceEntity;
import yidu.contact.android.entity.ResourceTypeEntity;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.fragment.ResourceFragment;
import yidu.contact.android.http.present.GetResourceListPresenter;
import yidu.contact.android.http.view.ResourceListView;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.PagerSlidingTabStrip;
import yidu.contact.android.view.TitleBar;

public class ResourceListActivity extends BaseActivity<GetResourceListPresenter> implements ResourceListView {
    @BindView(R.id.tb_resource)
    TitleBar tbResource;
    @BindView(R.id.pagerStrip)
    PagerSlidingTabStrip pagerStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_fragment_home_resource)
    RelativeLayout rlFragmentHomeResource;
    @BindView(R.id.btn_fragment_home_resource_refresh)
    Button btnFragmentHomeResourceRefresh;

    /**
     * Type code of the tab to open first. Its default of 0 matches the recommended entry inserted
     * at index 0, so a missing extra opens that tab.
     */
    private int type;
    private List<ResourceTypeEntity> resourceTypeEntities;
    Unbinder unbinder;

    @Override
    protected GetResourceListPresenter createPresenter() {
        return new GetResourceListPresenter(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("HOME_TO_RESOURCE_TYPE", 0);
        // Unchecked cast of the serialized extra. The list is mutated below, so the deserialized
        // instance must support add.
        resourceTypeEntities = (List<ResourceTypeEntity>) getIntent().getSerializableExtra("HOME_TO_RESOURCE_TYPE_LIST");
        // With no usable list, a stored server password allows fetching types directly. Otherwise
        // syncServer runs first and getSyncServer continues with the type fetch.
        if (resourceTypeEntities == null || resourceTypeEntities.size() == 0) {
            if (StringUtils.isNotEmpty(AceApplication.serverPassword)) {
                presenter.getResourceTypeList();
            } else {
                presenter.syncServer();
            }
        } else {
            // Hides the refresh layout once tab data is available.
            rlFragmentHomeResource.setVisibility(View.GONE);
            ResourceTypeEntity entity = new ResourceTypeEntity();
            entity.setBizResTypeCode(0);
            entity.setBizResTypeName("推荐");
            // Inserting code 0 at the front shifts every supplied type one place, so the tab
            // indices differ from the received list.
            resourceTypeEntities.add(0, entity);
            initFragmentPager(viewpager, pagerStrip, resourceTypeEntities);
        }
    }

    @Override
    public void getResourceTypeListSuccess(List<ResourceTypeEntity> list) {
        rlFragmentHomeResource.setVisibility(View.GONE);
        ResourceTypeEntity entity = new ResourceTypeEntity();
        entity.setBizResTypeCode(0);
        entity.setBizResTypeName("推荐");
        // The presenter's list is modified in place, so it must be mutable.
        list.add(0, entity);
        initFragmentPager(viewpager, pagerStrip, list);
    }

    @Override
    public void getResourceListSuccess(List<ResourceEntity> list) {

    }

    @Override
    public void getSyncServer(SyncServerDto syncServerDto) {
        presenter.getResourceTypeList();
    }

    /**
     * Builds one non-scroll-flagged ResourceFragment and one title per type in list order.
     * position ends at the last index whose code equals type, or stays 0. For codes [0, 3, 5] with
     * type 5, position becomes 2.
     */
    public void initFragmentPager(ViewPager viewPager, PagerSlidingTabStrip pagerSlidingTabStrip, List<ResourceTypeEntity> resourceTypeList) {
        int position = 0;
        ArrayList<ScrollAbleFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < resourceTypeList.size(); i++) {
            fragments.add(ResourceFragment.newInstance(resourceTypeList.get(i).getBizResTypeCode(), false));
            titles.add(resourceTypeList.get(i).getBizResTypeName());
            if (type == resourceTypeList.get(i).getBizResTypeCode()) {
                position = i;
            }
        }

        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to eight pages on each side of the current one alive, so switching tabs rarely
        // recreates fragments.
        viewPager.setOffscreenPageLimit(8);

        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setTextSize((int) getResources().getDimension(R.dimen.textsize_fifteen));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.no_select_color));
        pagerSlidingTabStrip.setDividerColor(getResources().getColor(R.color.default_transparent));
        pagerSlidingTabStrip.setSelectedTextSize(18);
        pagerSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
        pagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color.select_color));

        // Selected last, after the adapter and tab strip are attached, so the strip highlights the
        // chosen tab.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setListener() {
        tbResource.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbResource.setIvTitleBarImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored token counts as logged in. Without one, a dialog offers to open the
                // login screen instead of the publish page.
                if (StringUtils.isNotEmpty(PreferenceSetting.getStringValues(context, FileName.TOKEN.getFileName()))) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.RELEASE_RESOURCE.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", WebTransmitConstant.RELEASE_RESOURCE.getWebUrl());
                    startActivity(intent);
                } else {
                    new PromptDialog(context)
                            .setDialogType(4)
                            .setAnimationEnable(true)
                            .setTitleText("温馨提示")
                            .setContentText("请登录后操作")
                            .setPositiveListener("登录", new PromptDialog.OnPositiveListener() {
                                @Override
                                public void onClick(PromptDialog dialog) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        // Retries with the same branch as initData, syncing first when no server password is held.
        btnFragmentHomeResourceRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(AceApplication.serverPassword)) {
                    presenter.getResourceTypeList();
                } else {
                    presenter.syncServer();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_resource;
    }

}
