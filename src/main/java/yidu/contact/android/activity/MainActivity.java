/*
 * Hosts the app's four main pages in a non-swiping pager driven by a bottom navigation bar, plus a
 * right-hand drawer of shortcut links. On start-up it reads a cached banner list, fetches banners
 * and the app version through the presenter, and shows the first fetched banner in an ad dialog.
 * Page changes keep the pager, the checked tab and the tab icons in step, and can come from tab
 * taps, drawer links, a launch extra or a broadcast. Two receivers handle the drawer and page
 * switching, and both are unregistered in onDestroy.
 */
package yidu.contact.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ad.AdManager;
import com.ad.transform.ZoomOutPageTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.adapter.MainViewPageAdapater;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.Banner;
import yidu.contact.android.fragment.HomeEntrepreneurialActivityFragment;
import yidu.contact.android.fragment.HomeFragment;
import yidu.contact.android.fragment.MyFragment;
import yidu.contact.android.fragment.SolutionFragment;
import yidu.contact.android.http.present.GetBannerPresenter;
import yidu.contact.android.http.view.GetBannerView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.VersionUpdate;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.NoScrollViewPager;
import yidu.contact.android.view.ProgressView;

public class MainActivity extends BaseActivity<GetBannerPresenter> implements GetBannerView {
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_main_first_page)
    TextView tvMainFirstPage;
    @BindView(R.id.tv_main_article)
    TextView tvMainArticle;
    @BindView(R.id.tv_main_resource)
    TextView tvMainResource;
    @BindView(R.id.tv_main_activity)
    TextView tvMainActivity;
    @BindView(R.id.tv_main_yidu)
    TextView tvMainYidu;
    @BindView(R.id.tv_main_test)
    TextView tvMainTest;
    @BindView(R.id.tv_main_a)
    TextView tvMainA;
    @BindView(R.id.tv_main_train)
    TextView tvMainTrain;
    @BindView(R.id.tv_main_about_us)
    TextView tvMainAboutUs;
    @BindView(R.id.main_right_drawer_layout)
    RelativeLayout mainRightDrawerLayout;

    /**
     * Built in initViewPager from the fragments list, so that list must already be filled by
     * initData.
     */
    private MainViewPageAdapater mainViewPageAdapater;
    private List<Fragment> fragments;
    /**
     * Last checked tab; onPageSelected unchecks it before checking the new one, and tab taps
     * overwrite it.
     */
    private MenuItem menuItem;
    /**
     * Launch page code read in initData and used once by initViewPager: 4 opens page 3, 5 page 2,
     * 6 page 1, anything else page 0.
     */
    private int type;
    private FragmmentCallback fragmmentCallback;
    private AdManager adManager;
    /**
     * Banners shown by AdAdapter; it can hold a cached banner from initData and then the first
     * fetched one from onGetBannerListSuccess.
     */
    private ArrayList<Banner> advList = new ArrayList<>();

    @Override
    protected GetBannerPresenter createPresenter() {
        return new GetBannerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.select_color));
    }

    @Override
    public void initView() {
        // Asks for banners of type 4; the list arrives later in onGetBannerListSuccess.
        presenter.getBannerList(context, 4);
        // Builds the adapter from fragments and reads type, so initData must have run before this
        // point.
        initViewPager();
        initBottomNavigationView();
        drawerLayout.setScrimColor(Color.TRANSPARENT);  //关闭遮光
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        bottomNavigationView.setItemIconTintList(null);//使用图标原色
        toggle.syncState();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MAIN_ACTIVITY_DRAWLAYOUT");
        // Registered with the activity context, not LocalBroadcastManager; the matching unregister
        // is in onDestroy.
        registerReceiver(mainBroadcastReceiver, intentFilter);
    }

    /**
     * Pager adapter for the ad dialog: one page per entry of advList, each an inflated layout with
     * an image and a progress view.
     */
    class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return advList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed is the view returned by instantiateItem, which isViewFromObject
            // also relies on.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Read before the view is built; a position past the end of advList throws here.
            String listUrl = advList.get(position).getBizBannerPicUrl();
            View view = getLayoutInflater().inflate(R.layout.viewpager_item, null);//引入viewpager要展示的布局文件
            ProgressView progress = view.findViewById(R.id.progress);
            ImageView imageView = view.findViewById(R.id.imageview);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Tapping the image closes the ad dialog first, then opens WebActivity on the banner's
            // link URL.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adManager.dismissAdDialog();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.WEB_URL.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", advList.get(position).getBizBannerLinkUrl());
                    startActivity(intent);
                }
            });
            // Called directly so the progress view is running before Glide starts loading.
            progress.onAttachedToWindow();
            Glide.with(MainActivity.this)
                    .load(listUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply its own failure handling; the
                            // progress view stays visible in this case.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false below still lets Glide set the drawable into the
                            // image view.
                            progress.setVisibility(View.GONE);//图片加载完成后隐藏进度
                            return false;
                        }
                    })
                    .into(imageView);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }
    }

    @Override
    public void initData() {
        // Defaults to 0, which maps to the first page in initViewPager.
        type = getIntent().getIntExtra("WEBVIEW_TO_ACTIVITY", 0);

                // Cached banner list, stored in preferences as a JSON array of Banner.
                String listJsonStr = PreferenceSetting.getStringValues(context, FileName.BANNER_IMAGE.getFileName());
                // When the cache is empty nothing is parsed and advList keeps whatever it held.
                if (StringUtils.isNotEmpty(listJsonStr)) {
                    List<Banner> listList = new Gson().fromJson(listJsonStr, new TypeToken<List<Banner>>() {
                    }.getType());
                    // Cleared before the loop, so at most one cached banner is kept: the first
                    // whose type is 4. With types [2, 4, 4] only the second entry is added.
                    advList.clear();
                    //只取第一个类型为4的广告
                    for(Banner banner : listList){
                        if(banner.getBizBannerType() == 4){
                            advList.add(banner);
                            break;
                        }
                    }

                }

        // Order here fixes page positions: 0 home, 1 solutions, 2 activities, 3 my page. Tab ids,
        // drawer links and type codes all assume this order.
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(SolutionFragment.newInstance(false));
        fragments.add(HomeEntrepreneurialActivityFragment.newInstance(false));
        fragments.add(MyFragment.newInstance());
        JsonObject jsonObject = new JsonObject();
        // Sent with an empty request body; the result comes back in getAppVersion.
        presenter.getVersion(jsonObject);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, so closing it never counts toward exiting.
        if (drawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
            drawerLayout.closeDrawer(mainRightDrawerLayout);
        } else {
            // Exits only if the previous press was under TIME_EXIT ago. A press at 10000 ms stores
            // 10000; one at 11500 exits since 12000 > 11500, while one at 12500 shows the hint
            // again and stores 12500.
            if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
                super.onBackPressed();
                // The process is ended after the normal back handling rather than only finishing
                // the activity.
                System.exit(0);
                return;
            } else {
                Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
            }
            // Reached only on the hint branch, so each press outside the window restarts the
            // 2-second window.
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    public void getAppVersion(AppVersion appInfo) {
        // A null result is ignored and no update check runs.
        if (appInfo != null) {
            // Position of the last slash in the download URL; for "a/b/c.apk" it is 3, so the
            // saved file name is "c.apk". With no slash it is -1 and the whole URL is saved.
            int i = appInfo.getBizAppApkUrl().lastIndexOf("/");
            PreferenceSetting.setStringValues(MainActivity.this, FileName.APP_APK_FILENAME.getFileName(), appInfo.getBizAppApkUrl().substring(i + 1, appInfo.getBizAppApkUrl().length()));
            PreferenceSetting.setStringValues(MainActivity.this, FileName.APP_DOWNLOAD_URL.getFileName(), appInfo.getBizAppApkUrl());
            // The file name and URL are saved first so the update check can read them from
            // preferences.
            VersionUpdate.checkUpdate(MainActivity.this, true, appInfo.getBizAppVersionCode(), appInfo.getBizAppVersionNote());
        }
    }


    /**
     * Registers the web-to-main receiver here, so this method must run only once per activity or
     * the receiver is registered twice.
     */
    private void initViewPager() {
        receiveWebToMain();
        mainViewPageAdapater = new MainViewPageAdapater(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mainViewPageAdapater);
        // With four pages, a limit of 3 keeps every page alive while another is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all four tab icons to their unselected images before the chosen one gets
                // its selected image below.
                refreshItemIcon();
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    // On the first page change no tab has been stored yet, so the first tab is
                    // unchecked instead.
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                // Assumes menu item order matches page order, so getItem(position) is the tab for
                // this page.
                menuItem = bottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);
                switch (position) {
                    case 0:
                        menuItem.setIcon(R.mipmap.ic_home_resource_yes);
                        // Page 0 is told to start loading through a local broadcast each time it
                        // is selected.
                        Intent intent = new Intent("DATA_IS_BEGIN_RESOURCE");
                        LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(intent);
                        break;
                    case 1:
                        menuItem.setIcon(R.mipmap.ic_home_article_yes);
                        break;
                    case 2:
                        menuItem.setIcon(R.mipmap.ic_home_activity_yes);
                        break;
                    case 3:
                        menuItem.setIcon(R.mipmap.ic_home_my_yes);
                        // The my page is told to refresh each time it is selected.
                        Intent intentFragmentMy = new Intent("REFRESH_MY_INFO");
                        LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(intentFragmentMy);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Same mapping as receiveWebToMainReceiver, applied once at launch.
        switch (type) {
            case 4:
                viewPager.setCurrentItem(3);
                break;
            case 5:
                viewPager.setCurrentItem(2);
                break;
            case 6:
                viewPager.setCurrentItem(1);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    private void initBottomNavigationView() {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Stored before switching so onPageSelected unchecks this item when the
                        // next page is chosen.
                        menuItem = item;
                        switch (item.getItemId()) {
                            case R.id.tab_main:
                                // Tab ids map to pages: main 0, resource 1, activity 2, home 3; an
                                // unknown id returns false and the tab is not selected.
                                viewPager.setCurrentItem(0);
                                return true;
                            case R.id.tab_activity:
                                viewPager.setCurrentItem(2);
                                return true;
                            case R.id.tab_resource:
                                viewPager.setCurrentItem(1);
                                return true;
                            case R.id.tab_home:
                                viewPager.setCurrentItem(3);
                                return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered during setup, one in initView and one in initViewPager, so
        // both are unregistered here.
        unregisterReceiver(mainBroadcastReceiver);
        unregisterReceiver(receiveWebToMainReceiver);
    }

    /**
     * 定义广播接收者，用于打开或关闭右侧抽屉
     */
    private BroadcastReceiver mainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast toggles the drawer rather than forcing it open.
            openRightLayout();
        }
    };

    /**
     * Looks tabs up by id rather than by position and gives each its unselected image.
     */
    public void refreshItemIcon() {
        MenuItem menuItemHome = bottomNavigationView.getMenu().findItem(R.id.tab_main);
        MenuItem menuItemLeadersAcademy = bottomNavigationView.getMenu().findItem(R.id.tab_resource);
        MenuItem menuItemOnceActivity = bottomNavigationView.getMenu().findItem(R.id.tab_activity);
        MenuItem menuItemMyPageSet = bottomNavigationView.getMenu().findItem(R.id.tab_home);
        menuItemHome.setIcon(R.mipmap.ic_home_resource_no);
        menuItemLeadersAcademy.setIcon(R.mipmap.ic_home_article_no);
        menuItemOnceActivity.setIcon(R.mipmap.ic_home_activity_no);
        menuItemMyPageSet.setIcon(R.mipmap.ic_home_my_no);
    }

    /**
     * Toggles the right drawer; used by the drawer broadcast.
     */
    public void openRightLayout() {
        if (drawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
            drawerLayout.closeDrawer(mainRightDrawerLayout);
        } else {
            drawerLayout.openDrawer(mainRightDrawerLayout);
        }
    }

    /**
     * Handles every drawer entry: some switch pages, others open WebActivity with a fixed URL from
     * WebTransmitConstant.
     */
    @OnClick({R.id.tv_main_test, R.id.tv_main_a, R.id.tv_main_train, R.id.tv_main_about_us,
            R.id.tv_main_yidu, R.id.tv_main_activity, R.id.tv_main_resource, R.id.tv_main_article,R.id.tv_main_first_page})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Fresh per click, so it only ever holds the one URL of the chosen entry.
        StringBuilder stringBuilder = new StringBuilder();
        switch (view.getId()) {
            case R.id.tv_main_first_page:
                viewPager.setCurrentItem(0);
                break;
            // Unlike the other page entries, resources open a separate activity instead of
            // selecting pager page 1.
            case R.id.tv_main_resource:
                intent.setClass(MainActivity.this, ResourceListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_main_article:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_main_test:
                intent.setClass(MainActivity.this, WebActivity.class);
                stringBuilder.append(WebTransmitConstant.EVALUATE.getWebUrl());
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.EVALUATE.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                startActivity(intent);
                break;
            case R.id.tv_main_activity:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_main_a:
                intent.setClass(MainActivity.this, WebActivity.class);
                stringBuilder.append(WebTransmitConstant.ENTREPRENEUR_ALLIANCE.getWebUrl());
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.ENTREPRENEUR_ALLIANCE.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                startActivity(intent);
                break;
            case R.id.tv_main_train:
                intent.setClass(MainActivity.this, WebActivity.class);
                stringBuilder.append(WebTransmitConstant.TRAINING_CAMP.getWebUrl());
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.TRAINING_CAMP.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                startActivity(intent);
                break;
            case R.id.tv_main_about_us:
                intent.setClass(MainActivity.this, WebActivity.class);
                stringBuilder.append(WebTransmitConstant.ABOUT_ONCE_ANGEL.getWebUrl());
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.ABOUT_ONCE_ANGEL.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                startActivity(intent);
                break;
            case R.id.tv_main_yidu:
                intent.setClass(MainActivity.this, WebActivity.class);
                stringBuilder.append(WebTransmitConstant.YI_DU_VIP.getWebUrl());
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.YI_DU_VIP.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after any entry, including ones that start another activity, so the drawer is shut
        // when the user returns.
        if (drawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
            drawerLayout.closeDrawer(mainRightDrawerLayout);
        }
    }

    @Override
    public void onGetBannerListSuccess(List<Banner> list) {
        // Only the first banner of a non-empty list is added, after any cached one; an empty or
        // null list shows no ad.
        if(list != null && list.size() != 0){
            advList.add(list.get(0));
            setAdvertisement();//设置广告页面
        }
    }

    private void setAdvertisement() {
        // Each call builds a new manager over a new AdAdapter, which reads the shared advList.
        adManager = new AdManager(this, new AdAdapter());
        // The close listener set below does nothing, so closing relies on the manager's own
        // handling.
        adManager.setOverScreen(true)
                .setPageTransformer(new ZoomOutPageTransformer())//设置切换动画
                .setPadding(100)//设置左右边距
                .setWidthPerHeight(0.45f)//宽除以高的比例
                .setBackViewColor(Color.parseColor("#AA333333"))//设置半透明背景颜色
                .setAnimBackViewTransparent(false)//关闭背景透明渐变
                .setDialogCloseable(true)//设置 Dialog 是否能通过返回键关闭
                .setBounciness(15)//设置弹性动画的因子
                .setSpeed(5)//设置弹性动画的速度因子
                .setDelayTime(0)//广告的显示延时
                .setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .showAdDialog(-11);
    }

    /**
     * Lets a fragment drive page changes itself by receiving the pager.
     */
    public interface FragmmentCallback {
        public void gotoFragment(ViewPager viewPager);
    }

    public void setFragmentCallback(FragmmentCallback fragmmentCallback) {
        this.fragmmentCallback = fragmmentCallback;
    }

    /**
     * Does nothing until a callback has been set; only the most recently set callback is used.
     */
    public void forSkip() {
        if (fragmmentCallback != null) {
            fragmmentCallback.gotoFragment(viewPager);
        }
    }

    /**
     * Time of the last back press outside the exit window; 0 until the first press.
     */
    private long mBackPressed;
    private static final int TIME_EXIT = 2000;

    /**
     * 注册网页跳转到主页面的广播
     */
    private void receiveWebToMain() {
        //关联广播意图
        IntentFilter intentFilter = new IntentFilter();
        // The broadcast carries WEB_TO_FRAGMENT_TYPE, read by receiveWebToMainReceiver.
        intentFilter.addAction("WEB_TO_FRAGMENT");
        // Registered with the activity context and unregistered in onDestroy.
        this.registerReceiver(receiveWebToMainReceiver, intentFilter);
    }

    /**
     * 根据网页传来的类型切换页面
     */
    BroadcastReceiver receiveWebToMainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which falls to the default and shows page 0; codes 4, 5 and
            // 6 map to pages 3, 2 and 1.
            int type = intent.getIntExtra("WEB_TO_FRAGMENT_TYPE", 0);
            switch (type) {
                case 4:
                    viewPager.setCurrentItem(3);
                    break;
                case 5:
                    viewPager.setCurrentItem(2);
                    break;
                case 6:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    viewPager.setCurrentItem(0);
                    break;
            }
        }
    };
}
