/*
 * Shows the user's profile header and a menu of personal entries. Each time the fragment resumes,
 * and each time a local broadcast with action REFRESH_MY_INFO arrives, it reads the saved token
 * from preferences. With a token it asks the presenter for user info, and the result fills the
 * name, avatar, badges and row visibility through getUserInfo. Without a token it resets the
 * header to its logged-out defaults. Most header and menu clicks need both a token and a loaded
 * user record, and send the user to the login screen when either is missing. The receiver is
 * registered in initView and unregistered in onDestroy, so those two steps must stay paired.
 */
package yidu.contact.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import yidu.contact.android.R;
import yidu.contact.android.activity.LiveListActivity;
import yidu.contact.android.activity.MyAccountActivity;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.base.ScrollAbleFragment;
import yidu.contact.android.entity.UserInfoEntry;
import yidu.contact.android.http.present.LoginPresenter;
import yidu.contact.android.http.view.LoginView;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.setup.SetupActivity;
import yidu.contact.android.setup.SetupPhonePwdActivity;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.DateUtil;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.WebTransmitConstant;

//我的 界面
public class MyFragment extends ScrollAbleFragment <LoginPresenter> implements LoginView {
    /**
     * ButterKnife fills these fields from the layout ids below; they are usable only after
     * binding, so setData and getUserInfo rely on the view already existing.
     */
    @BindView(R.id.iv_my_setup)
    ImageView ivMySetup;
    @BindView(R.id.ll_user_login)
    RelativeLayout llUserLogin;
    @BindView(R.id.tv_my_head_portrait)
    SimpleDraweeView tvMyHeadPortrait;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.iv_my_vip)
    ImageView ivMyVip;
    @BindView(R.id.iv_my_official)
    ImageView ivMyOfficial;
    @BindView(R.id.btn_my_home_live_in)
    Button btnMyHomeLiveIn;
    @BindView(R.id.tv_my_home_page)
    TextView tvMyHomePage;
    @BindView(R.id.ll_home_my_bp)
    LinearLayout llHomeMyBp;
    @BindView(R.id.ll_home_my_activity)
    LinearLayout llHomeMyActivity;
    @BindView(R.id.ll_home_my_resource)
    LinearLayout llHomeMyResource;
    @BindView(R.id.ll_home_my_live)
    LinearLayout llHomeMyLive;
    @BindView(R.id.ll_home_my_demand)
    LinearLayout llHomeMyDemand;
    @BindView(R.id.ll_home_my_docking)
    LinearLayout llHomeMyDocking;
    @BindView(R.id.ll_home_my_vip)
    LinearLayout llHomeMyVip;
    @BindView(R.id.ll_home_my_evaluate)
    LinearLayout llHomeMyEvaluate;
    @BindView(R.id.ll_home_my_collection)
    LinearLayout llHomeMyCollection;
    @BindView(R.id.ll_home_my_change_pwd)
    LinearLayout llHomeMyChangePwd;
    @BindView(R.id.ll_home_my_integral)
    LinearLayout llHomeMyIntegral;
    @BindView(R.id.ll_home_my_account)
    LinearLayout llHomeMyAccount;
    @BindView(R.id.ll_home_my_change_phone)
    LinearLayout llHomeMyChangePhone;
    @BindView(R.id.ll_home_my_setup_pwd)
    LinearLayout llHomeMySetupPwd;

    /**
     * Set only by setData, so the click handler sees the token from the last refresh; an empty or
     * null value is treated as logged out.
     */
    private String token;
    /**
     * Assigned only in getUserInfo. Until the first reply arrives it is null, so gated clicks fall
     * through to the login screen even when a token is already present.
     */
    private UserInfoEntry userInfoEntry;
    /**
     * Kept as a field so onDestroy can unregister the same receiver through the same manager
     * instance.
     */
    LocalBroadcastManager broadcastManager;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * The presenter receives this fragment as its LoginView, which is how the fetched user record
     * reaches getUserInfo below.
     */
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Nothing is loaded here; loading happens in setData, which runs on every resume.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // Writes the current time at error level on every resume.
        Log.e("测试4",DateUtil.getNow()+"");
        super.onResume();
        // Runs after super.onResume and on every return to the fragment, so a login or logout done
        // on another screen shows up as soon as the user comes back.
        setData();
    }

    /**
     * Chooses between fetching the profile and showing defaults, using only whether the stored
     * token is empty.
     */
    private void setData() {
        token = PreferenceSetting.getStringValues(getContext(), FileName.TOKEN.getFileName());

        if(StringUtils.isNotEmpty(token)) {
            // The request body is an empty JSON object; the header updates later, when the fetched
            // entry is passed to getUserInfo, not inside this method.
            presenter.getUserInfo(getContext(),new JsonObject());
        }else {
            tvMyName.setText(getString(R.string.fragment_my_default_name));
            tvMyHeadPortrait.setImageURI("res://mipmap/" + R.mipmap.ic_default_avatar);
            // Hides the badges, the live row and the home-page link for the logged-out state. The
            // password rows are left as they are here; initView hides only the change-password
            // row.
            ivMyVip.setVisibility(View.GONE);
            llHomeMyLive.setVisibility(View.GONE);
            ivMyOfficial.setVisibility(View.GONE);
            tvMyHomePage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        receiveMyInfoRefresh();
        // Hidden at start because only the loaded user record says whether the account already has
        // a password; getUserInfo then shows exactly one of the two password rows.
        llHomeMyChangePwd.setVisibility(View.GONE);
    }

    @Override
    public void getUserInfo(UserInfoEntry userInfoEntry) {
        this.userInfoEntry = userInfoEntry;
        tvMyName.setText(userInfoEntry.getBizUserName());
        if (StringUtils.isNotEmpty(userInfoEntry.getBizUserAvatar())) {
            Uri uri = Uri.parse(userInfoEntry.getBizUserAvatar());
            tvMyHeadPortrait.setImageURI(uri);
        }
        // Only the exact string "1" shows the VIP badge; any other value, including "0" or an
        // empty string, hides it.
        if (userInfoEntry.getBizUserMemberTypeDicts().equals("1")) {
            ivMyVip.setVisibility(View.VISIBLE);
        } else {
            ivMyVip.setVisibility(View.GONE);
        }
        // The same rule applies here: only "1" shows the official badge.
        if (userInfoEntry.getBizUserRealobjDict().equals("1")) {
            ivMyOfficial.setVisibility(View.VISIBLE);
        } else {
            ivMyOfficial.setVisibility(View.GONE);
        }
        if (userInfoEntry.isBizIsLiveManager()) {
            llHomeMyLive.setVisibility(View.VISIBLE);
        } else {
            llHomeMyLive.setVisibility(View.GONE);
        }
        // The change and set-up password rows are mutually exclusive. An account with a password
        // gets "change", and one without a password gets "set up".
        if(userInfoEntry.getHasPassword()) {
            llHomeMyChangePwd.setVisibility(View.VISIBLE);
            llHomeMySetupPwd.setVisibility(View.GONE);
        }else {
            llHomeMySetupPwd.setVisibility(View.VISIBLE);
            llHomeMyChangePwd.setVisibility(View.GONE);
        }
        // The home-page link is shown only once a user record has loaded; setData hides it again
        // when there is no token.
        tvMyHomePage.setVisibility(View.VISIBLE);
    }

    /**
     * Listens only on the app-local broadcast channel, so only senders inside this process can
     * trigger a refresh with the REFRESH_MY_INFO action.
     */
    private void receiveMyInfoRefresh() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH_MY_INFO");
        broadcastManager.registerReceiver(receiveMyInfoRefreshReceiver, intentFilter);
    }

    /**
     * On each refresh broadcast it reruns setData, which re-reads the token and either refetches
     * the profile or resets to defaults.
     */
    BroadcastReceiver receiveMyInfoRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };


    /**
     * Returns null, so the scrolling base class gets no scrollable view from this fragment.
     */
    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * One handler for every clickable id. Each branch that completes its action sets flag, and the
     * code after the switch opens the login screen when no branch did.
     */
    @OnClick({R.id.iv_my_setup, R.id.btn_my_home_live_in, R.id.ll_home_my_bp, R.id.ll_home_my_activity, R.id.ll_home_my_resource,
            R.id.ll_home_my_vip, R.id.ll_home_my_demand, R.id.ll_home_my_docking, R.id.ll_home_my_evaluate, R.id.ll_home_my_collection,
            R.id.ll_home_my_setup_pwd, R.id.ll_home_my_change_pwd, R.id.ll_home_my_integral, R.id.ll_home_my_account, R.id.tv_my_head_portrait,
        R.id.ll_home_my_change_phone,R.id.tv_my_home_page, R.id.ll_user_login})
    public void onViewClicked(View view) {
        // The same Intent object is reused for the login fallback. Extras are only added inside
        // branches that also set flag, so the fallback intent never carries stale extras.
        Intent intent = new Intent();
        // Builds the page URL that is passed to WebActivity; only the home-page branch appends
        // anything beyond the constant's base URL.
        StringBuilder stringBuilder = new StringBuilder();
        // stays false when the click needs a login first
        boolean flag = false;
        switch (view.getId()) {
            // Pattern shared by the web entries: open WebActivity with a type and a URL, both
            // taken from one WebTransmitConstant entry, but only when both the token and the user
            // record are present.
            case R.id.tv_my_head_portrait:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(),WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.EDIT_USER_INFO.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE",WebTransmitConstant.EDIT_USER_INFO.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL",stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_bp:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MY_PROJECT.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MY_PROJECT.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_activity:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MY_ACTIVITY.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MY_ACTIVITY.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_resource:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MY_RESOURCE.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MY_RESOURCE.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_vip:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.YI_DU_VIP.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.YI_DU_VIP.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_demand:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MY_DEMAND.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MY_DEMAND.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_docking:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MY_CONNECT.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MY_CONNECT.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_evaluate:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.EVALUATION_RESOURCES.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.EVALUATION_RESOURCES.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_collection:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MY_COLLECTION.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MY_COLLECTION.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            // The three phone/password screens share SetupPhonePwdActivity and differ only in the
            // integer extra: 2 here for changing the password, 3 for setting one up, and 1 for
            // changing the phone number.
            case R.id.ll_home_my_change_pwd:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), SetupPhonePwdActivity.class);
                    intent.putExtra("HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE", 2);
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_setup_pwd:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), SetupPhonePwdActivity.class);
                    intent.putExtra("HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE", 3);
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            // Opens the account screen directly, with no extras, under the same token-and-record
            // check.
            case R.id.ll_home_my_account:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), MyAccountActivity.class);
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_integral:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), WebActivity.class);
                    stringBuilder.append(WebTransmitConstant.MEMBER_GUIDANCE.getWebUrl());
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.MEMBER_GUIDANCE.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            case R.id.ll_home_my_change_phone:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(), SetupPhonePwdActivity.class);
                    intent.putExtra("HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE", 1);
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            // Uses the fragment's own startActivity instead of the context's, but the login gate
            // is the same as for the other entries.
            case R.id.iv_my_setup:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    startActivity(new Intent(getContext(), SetupActivity.class));
                    flag = true;
                }
                break;
            // The live list is the only entry here with no login check, so flag is set
            // unconditionally.
            case R.id.btn_my_home_live_in:
                startActivity(new Intent(getContext(), LiveListActivity.class));
                flag = true;
                break;
            // Only the token is checked here, not the user record. With a token the tap does
            // nothing; without one, flag stays false and the login screen opens.
            case R.id.ll_user_login:
                if (!StringUtils.isEmpty(token)) {
                    flag = true;
                }
                break;
            case R.id.tv_my_home_page:
                if (StringUtils.isNotEmpty(token) && userInfoEntry != null) {
                    intent.setClass(getContext(),WebActivity.class);
                    // Appends the user id as a query parameter after passing it through
                    // CodeUtil.encode. For example, base URL plus "?bizUserId=" plus the encoded
                    // id; the base URL must not already contain a query string.
                    stringBuilder.append(WebTransmitConstant.HOMEPAGE.getWebUrl()).append("?bizUserId="+CodeUtil.encode(userInfoEntry.getBizUserId()));
                    intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.HOMEPAGE.getType());
                    intent.putExtra("ANDROID_TO_WEB_URL", stringBuilder.toString());
                    getContext().startActivity(intent);
                    flag = true;
                }
                break;
            // Unmatched ids set flag, so they never trigger the login fallback.
            default:
                flag = true;
                break;
        }
        // Reached with flag false only when a gated branch failed its check, or when the login
        // header is tapped without a token.
        if (!flag) {
            intent.setClass(getContext(), LoginActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in receiveMyInfoRefresh so the broadcast manager no
        // longer holds this fragment after it is destroyed.
        broadcastManager.unregisterReceiver(receiveMyInfoRefreshReceiver);
    }
}
