/*
 * Runs the launch screen around a Handler tick that fires every second for up to six ticks, while
 * the presenter fetches launch banners and syncs with the server. A returning user is sent on to
 * the agreement or main screen when the countdown ends, when skip is pressed, or at the third tick
 * if there is no network. In those same cases a first-time user gets a four-image guide pager
 * instead, and its last page's button stores the first-launch flag as false before moving on.
 * Banner results can show an ad image and the skip link while the countdown runs, and onDestroy
 * drops any queued tick.
 */
package yidu.contact.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.Banner;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.GetBannerPresenter;
import yidu.contact.android.http.utils.NetUtils;
import yidu.contact.android.http.view.GetBannerView;
import yidu.contact.android.utils.DateUtil;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.JurisdictionUtil;
import yidu.contact.android.utils.PreferenceSetting;

/**
 * 启动页面
 */
public class WelcomeActivity extends Activity implements GetBannerView {

    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.rl_welcome_ad)
    RelativeLayout rlWElcomeAd;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @BindView(R.id.rl_welcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.cb_welcome)
    ConvenientBanner cbWelcome;
    @BindView(R.id.btn_welcome)
    Button btnWelcome;

    public  Context context;
    /**
     * Read from preferences in initData; the true default only matters before that call.
     */
    private boolean isAppFirstTime = true;
    public Toast toast;
    private List<Integer> bannerList;
    /**
     * Tick at which the countdown ends; setListener sets it to 6.
     */
    private int initTimeCount;
    /**
     * Seconds shown on the countdown label; it starts at 5 and drops by one per tick.
     */
    int jumpTime = 0;
    private GetBannerPresenter presenter;
    private Unbinder unBinding;


    //    开始计数变量
    int timeCount = 0;
    //    控制器
    boolean continueCount = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //8.0版本透明主题下的方向修复
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()){
            boolean result = fixOrientation();
            Log.i("welcome", "onCreate fixOrientation when Oreo, result = " + result);
        }

        super.onCreate(savedInstanceState);
        context = this;
        setContentView(yidu.contact.android.R.layout.activity_wellcome);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //进行绑定
        unBinding = ButterKnife.bind(this);
        //        开启所有权限
        JurisdictionUtil.allPermissions(this);

        // Order matters: initData fills bannerList and reads the first-launch flag, and
        // setListener uses both when it builds the pager and decides whether to add the guide
        // listener.
        initData();
        init();
        setListener();
//        开启计时
        handler.sendMessageDelayed(handler.obtainMessage(-1),1000);
    }


    /**
     * Skip stays hidden until onGetBannerListSuccess gets a non-empty list.
     */
    private void init() {
//        判断广告显示画面是否显示
        layoutSkip.setVisibility(View.GONE);

    }

    /**
     * 获取banner的数据和同服务器
     */
    public void initData() {

//        banner数据
        bannerList = new ArrayList<>();
        // Decides which path the screen takes; setListener and the page holders read it later.
        isAppFirstTime = PreferenceSetting.getBooleanDefaultValues(context, FileName.IS_APP_FIRST_TIME.getFileName());

        presenter = new GetBannerPresenter(this);
        //获取启动广告
        presenter.getBannerList(context, 3);
        //同步服务器
        presenter.syncServer();

//        是第一次
        if (isAppFirstTime) {
            // INVISIBLE, unlike GONE, keeps the pager in the layout while the ad or countdown is
            // in front; it becomes VISIBLE when the guide is shown.
            cbWelcome.setVisibility(View.INVISIBLE);
            bannerList.add(R.mipmap.bg_guide_1);
            bannerList.add(R.mipmap.bg_guide_2);
            bannerList.add(R.mipmap.bg_guide_3);
            bannerList.add(R.mipmap.bg_guide_4);
        } else {
            cbWelcome.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unBinding != null) {
            unBinding.unbind();
        }

        if (presenter != null) {
            presenter.detachView();
        }

        //删除所有的消息
        if (handler != null){
            // Removing every message with a null token stops the countdown from calling countNum,
            // and from opening another screen, after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    //    计数器
    private int countNum() {
        // With initTimeCount 6 and jumpTime 5, ticks 1 to 6 show 5, 4, 3, 2, 1, 0, because the
        // label shows jumpTime before it is lowered.
        timeCount += 1;
        tvSecond.setText(getString(R.string.welcome_ad_time, String.valueOf(jumpTime)));
        jumpTime -= 1;

        // At the third tick with no network the countdown is cut short: a returning user moves on
        // and a first-time user gets the guide pager. With a connection nothing happens here.
        if (timeCount == 3) {
            if (!NetUtils.isConnected(context) && !isAppFirstTime) {
                continueCount = false;
                toNextActivity();
                finish();
            } else if (!NetUtils.isConnected(context) && isAppFirstTime) {
                continueCount = false;
//                如果广告显示和左侧挑过按钮已经显示，则进行隐藏
                rlWElcomeAd.setVisibility(View.GONE);
                ivWelcome.setVisibility(View.GONE);
                layoutSkip.setVisibility(View.GONE);
                cbWelcome.setVisibility(View.VISIBLE);
            }
        }

        // The last tick ends the countdown either way; clearing continueCount keeps handleMessage
        // from queueing another tick.
        if (timeCount == initTimeCount && !isAppFirstTime) {
            continueCount = false;
            layoutSkip.setVisibility(View.GONE);
            toNextActivity();
            finish();
        } else if (timeCount == initTimeCount && isAppFirstTime) {
            continueCount = false;
//                如果广告显示和左侧挑过按钮已经显示，则进行隐藏
            rlWElcomeAd.setVisibility(View.GONE);
            layoutSkip.setVisibility(View.GONE);
            ivWelcome.setVisibility(View.GONE);
            cbWelcome.setVisibility(View.VISIBLE);
        }
        return timeCount;
    }

    //   创建一个handler  javascriipt中的定时器
    Handler handler = new Handler() {
        // Each tick runs countNum first, then queues the next tick a second later only if countNum
        // left continueCount true; onCreate queues the first tick.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
//            发送一个定时器时间
            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };

//    设置监听
    public void setListener() {
//        设置允许大于5秒
        initTimeCount = 5 + 1;
        // jumpTime is one less than initTimeCount, so the label reaches 0 on the tick that ends
        // the countdown.
        jumpTime = initTimeCount -1;
//        设置viewpager
        cbWelcome.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        // Each page gets a holder that shows one drawable id from bannerList; for
                        // a returning user the list is empty.
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return yidu.contact.android.R.layout.item_guide_page;
                    }
                }, bannerList);

//        是第一次进入才设置点击监听
        if (isAppFirstTime) {
            // Only first-time users get dot indicators, no looping and the page listener, so the
            // guide cannot wrap from the last page back to the first.
            cbWelcome.setPageIndicator(new int[]{yidu.contact.android.R.mipmap.ic_page_indicator, yidu.contact.android.R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPointViewVisible(true)
                    .setCanLoop(false)
                    .setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
//                        如果是最后一页，则按钮显示出来
                            if (position == bannerList.size() - 1) {
                                btnWelcome.setVisibility(View.VISIBLE);
                                cbWelcome.setPointViewVisible(false);

                            } else {
                                btnWelcome.setVisibility(View.GONE);
                                cbWelcome.setPointViewVisible(true);
                            }

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                        }
                    });
        }

    }

    @OnClick({ R.id.layout_skip,R.id.btn_welcome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_skip:
//                如果跳过，则执行下一个Activity
                continueCount = false;
                // The tick already queued goes too, so it cannot open the next screen a second time.
                handler.removeCallbacksAndMessages(null);
//                判断是否第一次进入
                if (!isAppFirstTime) {
                    toNextActivity();
//                    关闭本Activity
                    finish();
                } else {
//                    如果广告显示和左侧挑过按钮已经显示，则进行隐藏
                    rlWElcomeAd.setVisibility(View.GONE);
                    ivWelcome.setVisibility(View.GONE);
                    layoutSkip.setVisibility(View.GONE);
                    cbWelcome.setVisibility(View.VISIBLE);
                }
                break;
            // Saving false for the first-launch flag makes the next start take the returning-user
            // path, with no guide.
            case R.id.btn_welcome:
                Log.e("测试0", String.valueOf(DateUtil.getNow()));
//                修改配置文件
                PreferenceSetting.setBooleanValues(context, FileName.IS_APP_FIRST_TIME.getFileName(), false);
//                直接跳转下一页面
                toNextActivity();
//                关闭本Activity
                finish();
                break;
        }
    }

/**
     * 前往下一页
     */
    private void toNextActivity() {
        Intent intent = new Intent();
        // When the no-click-agreement flag is true, the agreement screen opens first; otherwise
        // the main screen opens.
        boolean status = PreferenceSetting.getBooleanDefaultValues(context, FileName.NO_CLICK_AGREEMENT.getFileName());
        if (status) {
            intent.setClass(this, AgreementActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }



    /**
     * 显示错误信息
     */
    @Override
    public void showError(String error) {
//        显示吐司信息
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }



    /**
     * The skip button appears for any non-empty list that comes while the countdown runs, even one
     * with no type 3 banner. A null list changes nothing.
     */
    @Override
    public void onGetBannerListSuccess(List<Banner> banners) {
        // A result that comes after the countdown has stopped, by skip, timeout or the no-network
        // check, is ignored, so it cannot bring the ad back over the guide or the next screen.
        if (!continueCount) {
            return;
        }
//        如果banner中有数据则显示右侧button
        if (banners != null && banners.size() != 0) {
            layoutSkip.setVisibility(View.VISIBLE);
        }
        if (banners == null) {
            return;
        }

        for (Banner banner : banners) {
            // equals(3) compares against a boxed Integer; only the first banner of that type is
            // loaded into the ad image, and the ad layer is shown at once, before the image
            // finishes loading.
            if (banner.getBizBannerType().equals(3)) {
                Glide.with(context)
                        .load(banner.getBizBannerPicUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false in both callbacks lets Glide go on to set the
                                // image, or the error, on the view as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(ivWelcome);
                rlWElcomeAd.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * banner显示
     */
    public class LocalImageHolderView extends Holder<Integer> {
        private ImageView mImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // Looks up the image view once per page view; updateUI then only swaps its drawable.
            mImageView = (ImageView) itemView.findViewById(R.id.iv_guide_page);

            //        如果不是第一次进入
            if (!isAppFirstTime) {
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        }

        @Override
        public void updateUI(Integer data) {
            // data is a drawable resource id from bannerList.
            mImageView.setImageResource(data);

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode() {

    }

    @Override
    public void syncServer(SyncServerDto syncServerDto) {

    }

    @Override
    public void getAppVersion(AppVersion appVersion) {

    }


    /*==================8.0版本竖向问题的修复===================*/
    private boolean fixOrientation() {
        // Reads the Activity's private mActivityInfo by reflection and sets its screenOrientation
        // to unspecified, so no fixed orientation is applied; any reflection failure is printed
        // and reported as false.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo)field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, orientation requests are dropped and
        // only logged; elsewhere they pass through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()){
            Log.i("welcome", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array and calls the hidden
            // ActivityInfo.isTranslucentOrFloating on the theme's attributes by reflection; if any
            // step fails, the answer is false, so the API 26 orientation handling is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
}
