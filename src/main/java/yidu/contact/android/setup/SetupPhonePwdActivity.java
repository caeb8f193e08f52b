/*
 * Hosts one of three settings forms inside a single container: change phone, change password, or
 * set a new password. The choice comes from an integer extra on the launching intent. initData
 * reads that extra into type, and initView relies on it already being set. initView builds all
 * three form controllers and adds only the chosen form's root view to the cleared container. Both
 * title-bar back controls finish the screen. Because every controller is created whatever the
 * type, onDestroy tears down all three.
 */
package yidu.contact.android.setup;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import yidu.contact.android.R;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.login.view.SetupNewPasswordView;
import yidu.contact.android.setup.view.EditPasswordView;
import yidu.contact.android.setup.view.SetupNewPhoneView;
import yidu.contact.android.view.TitleBar;

/**
 * 设置页面手机号和密码界面
 */
public class SetupPhonePwdActivity extends BaseActivity {

    @BindView(R.id.ll_setup_phone_pwd_view)
    LinearLayout llSetupPhonePwdView;
    @BindView(R.id.tb_setting)
    TitleBar tbSetting;

    /**
     * Selects the form: 1 shows the phone form, 2 the change-password form, 3 the set-password
     * form. Any other value, including 0 when the extra is absent, adds nothing to the container
     * and leaves the layout's own title in place.
     */
    private int type = 0;

    /**
     * 视图绘制View
     */
    private SetupNewPasswordView setupNewPasswordView;
    /**
     * Each pair holds a form controller and the root view it inflated. Only one root is attached,
     * but all three controllers live until onDestroy.
     */
    private View setupNewPasswordCreateView;
    private EditPasswordView editPasswordView;
    private View editPasswordCreateView;
    private SetupNewPhoneView setupNewPhoneView;
    private View setupNewPhoneCreateView;

    /**
     * 设置状态栏颜色
     */
    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.select_color));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_phone_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter here. The screen only hosts the forms, and EditPasswordView creates its own
        // presenter.
        return null;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE", 0);
    }

    @Override
    public void initView() {
        // Clearing first ensures that only the chosen form's view sits in the container, whatever
        // children it held before.
        llSetupPhonePwdView.removeAllViews();

        setupNewPasswordView = new SetupNewPasswordView();
        setupNewPasswordCreateView = setupNewPasswordView.onCreateView(this);
        editPasswordView = new EditPasswordView();
        editPasswordCreateView = editPasswordView.onCreateView(this);
        setupNewPhoneView = new SetupNewPhoneView();
        setupNewPhoneCreateView = setupNewPhoneView.onCreateView(this);


        switch (type){
            case 1:
                // The phone-change title can be long, so it is set to scroll as a single-line
                // marquee.
                tbSetting.getTvTitleBarTitle().setText(getResources().getString(R.string.fragment_my_home_change_phone));
                tbSetting.getTvTitleBarTitle().setSingleLine(true);
                tbSetting.getTvTitleBarTitle().setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tbSetting.getTvTitleBarTitle().setHorizontallyScrolling(true);
                // -1 repeats the marquee without limit. The text only scrolls while the view is
                // selected, which is why setSelected(true) follows.
                tbSetting.getTvTitleBarTitle().setMarqueeRepeatLimit (-1);
                tbSetting.getTvTitleBarTitle().setSelected(true);
                tbSetting.getTvTitleBarTitle().setFocusable(true);
                tbSetting.getTvTitleBarTitle().setFocusableInTouchMode(true);
                llSetupPhonePwdView.addView(setupNewPhoneCreateView);
                break;
            case 2:
                tbSetting.getTvTitleBarTitle().setText(getResources().getString(R.string.fragment_my_home_change_pwd));
                llSetupPhonePwdView.addView(editPasswordCreateView);
                break;
            case 3:
                tbSetting.getTvTitleBarTitle().setText(getResources().getString(R.string.fragment_my_home_setup_pwd));
                llSetupPhonePwdView.addView(setupNewPasswordCreateView);
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {
        tbSetting.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbSetting.setTvTitleBarLeftTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three controllers are torn down, because initView created every one of them, not
        // only the one shown.
        setupNewPasswordView.onDestroy();
        setupNewPhoneView.onDestroy();
        editPasswordView.onDestroy();
    }
}
