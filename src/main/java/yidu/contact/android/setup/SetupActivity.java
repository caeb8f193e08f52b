/*
 * Settings screen backed by SettingPresenter. It loads the personalisation switch from preferences
 * and handles taps. Tapping the version text asks the presenter for version info; the answer
 * arrives in getAppVersion, which stores the APK URL and file name that UpdateService reads, then
 * calls VersionUpdate.checkUpdate. The exit button and account cancellation both clear the same
 * six preference keys, send LOGIN_OUT_ACTIVITY locally and finish. Cancellation does this only
 * once the presenter calls freezingAccounts back. Deleting reading info clears two resource keys
 * after confirmation, and two rows open WebActivity with a type and URL.
 */
package yidu.contact.android.setup;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;

import yidu.contact.android.BuildConfig;
import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.http.present.SettingPresenter;
import yidu.contact.android.http.view.SettingView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.VersionUpdate;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.TitleBar;

/**
 * Implements SettingView so the presenter can call getAppVersion and freezingAccounts back on this
 * activity.
 */
public class SetupActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.tb_setting)
    TitleBar tbSetting;
    @BindView(R.id.tv_setup_version)
    TextView tvSetupVersion;
    @BindView(R.id.tl_setting_cancel_user)
    RelativeLayout tlSettingCancelUser;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_about_acebridge)
    RelativeLayout rlAboutAcebridge;
    @BindView(R.id.rl_setting_delete_user_reading_info)
    RelativeLayout rlSettingDeleteUserReadingInfo;
    @BindView(R.id.btn_setup_exit)
    Button btnSetupExit;
    @BindView(R.id.switch_individualization)
    Switch switchIndividualization;

    @Override
    protected SettingPresenter createPresenter() {
        // Passes this activity as the SettingView that receives the presenter's callbacks.
        return new SettingPresenter(this);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.select_color));
    }

    @Override
    public void initData() {
        boolean individualization = PreferenceSetting.getBooleanDefaultValues(context, FileName.INDIVIDUALIZATION.getFileName());
        if (individualization) {
            switchIndividualization.setChecked(true);
        } else {
            switchIndividualization.setChecked(false);
        }

    }

    @Override
    public void initView() {
        // The shown version name doubles as the button that triggers the update check.
        tvSetupVersion.setText(BuildConfig.VERSION_NAME);
    }

    @Override
    public void setListener() {
        tbSetting.setTvTitleBarLeftTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tbSetting.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSetupVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty JSON body; the result comes back through getAppVersion.
                presenter.getVersion(new JsonObject());
            }
        });

        switchIndividualization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the broadcast so receivers read the new value. Sent
                // locally, as ResourceFragment receives it through LocalBroadcastManager.
                if (isChecked) {
                    PreferenceSetting.setBooleanValues(context, FileName.INDIVIDUALIZATION.getFileName(), true);
                } else {
                    PreferenceSetting.setBooleanValues(context, FileName.INDIVIDUALIZATION.getFileName(), false);
                }
                Intent i = new Intent("DATA_IS_BEGIN_RESOURCE");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @OnClick({R.id.btn_setup_exit, R.id.rl_about_acebridge, R.id.rl_user_agreement, R.id.tl_setting_cancel_user, R.id.rl_setting_delete_user_reading_info})
    public void onViewClicked(View view) {
        // Built up front but used only by the two web-page cases.
        Intent intent = new Intent(context, WebActivity.class);
        switch (view.getId()) {
            //退出账户
            case R.id.btn_setup_exit:
                // Logging out also clears the stored download URL and APK file name along with the
                // token and user info.
                PreferenceSetting.clearOne(context,FileName.APP_DOWNLOAD_URL.getFileName());
                PreferenceSetting.clearOne(context,FileName.APP_APK_FILENAME.getFileName());
                PreferenceSetting.clearOne(context,FileName.EXIST_RESOURCES.getFileName());
                PreferenceSetting.clearOne(context,FileName.RESOURCE_TAGS.getFileName());
                PreferenceSetting.clearOne(context,FileName.TOKEN.getFileName());
                PreferenceSetting.clearOne(context,FileName.USER_INFO.getFileName());
                Intent intent1 = new Intent();
                intent1.setAction("LOGIN_OUT_ACTIVITY");
                // Sent through LocalBroadcastManager, so only receivers registered with it in this
                // process get it.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                finish();
                break;
            //关于一度天使
            case R.id.rl_about_acebridge:
                // Type and URL come from the same enum constant, so the page and its type stay
                // paired.
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.ABOUT_ONCE_ANGEL.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", WebTransmitConstant.ABOUT_ONCE_ANGEL.getWebUrl());
                startActivity(intent);
                break;
            //删除个人阅读信息
            case R.id.rl_setting_delete_user_reading_info:

                new PromptDialog(context)
                        .setDialogType(4)
                        .setAnimationEnable(true)
                        .setTitleText("系统提示")
                        .setContentText("删除个人浏览信息将清理您本次在APP的浏览记录，个人缓存信息等，但不会影响您已填写的个人资料和发布的方案、需求等")
                        .setPositiveListener("删除", new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();


                                // Only the two resource keys are cleared; the token and user info
                                // stay, so the user remains logged in.
                                PreferenceSetting.clearOne(context,FileName.EXIST_RESOURCES.getFileName());
                                PreferenceSetting.clearOne(context,FileName.RESOURCE_TAGS.getFileName());

                            }
                        }).show();

                break;
            //用户注销
            case R.id.tl_setting_cancel_user:

                new PromptDialog(context)
                        .setDialogType(4)
                        .setAnimationEnable(true)
                        .setTitleText("注销提示")
                        .setContentText("注销账户是指彻底删除此注册手机号关联的账户及此账户发布的信息，且不再允许此手机号注册和登录")
                        .setPositiveListener("注销", new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                                //用户注销
                                presenter.freezingAccounts(context, new JsonObject());
                            }
                        }).show();


                break;
            //用户协议
            case R.id.rl_user_agreement:
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.USER_AGREEMENT.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", WebTransmitConstant.USER_AGREEMENT.getWebUrl());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 检查版本更新
     */
    @Override
    public void getAppVersion(AppVersion appVersion) {
        Log.d("appVersion", appVersion.getBizAppApkUrl());
        // The name is the text after the last slash: for dl/app.apk the index is 2 and the name is
        // app.apk. Without a slash the index is -1 and the whole string is kept.
        int index = appVersion.getBizAppApkUrl().lastIndexOf("/");
        PreferenceSetting.setStringValues(this, FileName.APP_APK_FILENAME.getFileName(), appVersion.getBizAppApkUrl().substring(index + 1, appVersion.getBizAppApkUrl().length()));
        // Both keys are written before checkUpdate runs; UpdateService reads the file name in
        // onCreate and the URL in its worker.
        PreferenceSetting.setStringValues(this, FileName.APP_DOWNLOAD_URL.getFileName(), appVersion.getBizAppApkUrl());
        VersionUpdate.checkUpdate(this, true, appVersion.getBizAppVersionCode(), appVersion.getBizAppVersionNote());
    }

    /**
     * 用户注销
     */
    @Override
    public void freezingAccounts() {
        //退出登录操作
        PreferenceSetting.clearOne(context,FileName.APP_DOWNLOAD_URL.getFileName());
        PreferenceSetting.clearOne(context,FileName.APP_APK_FILENAME.getFileName());
        PreferenceSetting.clearOne(context,FileName.EXIST_RESOURCES.getFileName());
        PreferenceSetting.clearOne(context,FileName.RESOURCE_TAGS.getFileName());
        PreferenceSetting.clearOne(context,FileName.TOKEN.getFileName());
        PreferenceSetting.clearOne(context,FileName.USER_INFO.getFileName());
        // Same six keys and broadcast as the exit button, so cancelling an account leaves the app
        // logged out the same way.
        Intent intent = new Intent();
        intent.setAction("LOGIN_OUT_ACTIVITY");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        finish();
    }



}
