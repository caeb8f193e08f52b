/*
 * Shows a registration screen where the user enters a phone number, requests a verification code
 * and submits the phone and code through RegisterPresenter. Text watchers control two buttons: the
 * get-code button needs an 11-character phone field and an idle RxTimer, and submit needs that
 * phone field plus a non-empty code. When the presenter confirms a code request, it calls
 * getVerification, which starts the timer on the get-code button. A successful registration
 * arrives in register, which saves the token and broadcasts LOGIN_MAIN_ACTIVITY.
 */
package yidu.contact.android.login.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.base.BaseContentView;
import yidu.contact.android.http.present.RegisterPresenter;
import yidu.contact.android.http.view.RegisterUserView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.RxTimer;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.WebTransmitConstant;

/**
 * 注册view
 */
public class RegisterView extends BaseContentView<RegisterPresenter> implements RegisterUserView {

    @BindView(R.id.edit_register_verification_username)
    EditText editRegisterVerificationUsername;
    @BindView(R.id.view_register_verification_username)
    TextView viewRegisterVerificationUsername;
    @BindView(R.id.edit_register_verification_verification)
    EditText editRegisterVerificationVerification;
    @BindView(R.id.btn_register_verification_get)
    Button btnRegisterVerificationGet;
    @BindView(R.id.view_register_verification_verification)
    TextView viewRegisterVerificationVerification;
    @BindView(R.id.tv_register_verification_submit)
    Button tvRegisterVerificationSubmit;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_register_verification_register)
    TextView tvRegisterVerificationRegister;
    @BindView(R.id.tv_register_verification_password)
    TextView tvRegisterVerificationPassword;

    //定时器，用来记录获取验证码的时间
    private RxTimer rxTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.view_register;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // The phone watcher, getVerification and onDestroyView all call into rxTimer, so it has to
        // exist before any of them runs.
        rxTimer = new RxTimer();
        // The password link starts hidden, so its listener from setListener fires only if
        // something makes the view visible.
        tvRegisterVerificationPassword.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

        tvRegisterVerificationRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 6 here and 7 below tell the LOGIN_TO_LOGIN receiver which link was pressed.
                // Neither link is in the @OnClick list, so these listeners are their only click
                // handlers.
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 6);
                context.sendBroadcast(intent);
            }
        });

        tvRegisterVerificationPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 7);
                context.sendBroadcast(intent);
            }
        });

        editRegisterVerificationUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the countdown runs, isStart() keeps the get-code button disabled even
                // after the phone field reaches 11 characters, so editing the number cannot
                // re-enable it early. For example, at length 11 the button is enabled with the
                // timer idle and disabled with the timer running.
                if (s.toString().length() >= 11 && !rxTimer.isStart()) {
                    btnRegisterVerificationGet.setEnabled(true);
                    btnRegisterVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    btnRegisterVerificationGet.setEnabled(false);
                    btnRegisterVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }

                // Submit needs at least 11 untrimmed characters in the phone field and at least
                // one character of code. The isPhone check waits until the click.
                if (s.toString().length() >= 11 && editRegisterVerificationVerification.getText().toString().length() > 0) {
                    tvRegisterVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvRegisterVerificationSubmit.setEnabled(true);
                } else {
                    tvRegisterVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvRegisterVerificationSubmit.setEnabled(false);
                }
            }
        });
        editRegisterVerificationVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the submit button is updated here, because the get-code button depends on
                // the phone field and the timer, not on the code.
                if (editRegisterVerificationUsername.getText().toString().length() >= 11 && s.toString().length() > 0) {
                    tvRegisterVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvRegisterVerificationSubmit.setEnabled(true);
                } else {
                    tvRegisterVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvRegisterVerificationSubmit.setEnabled(false);
                }
            }
        });
        editRegisterVerificationVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Turns the underline beneath the code field blue while it has focus and
                    // restores the line colour on blur. The phone field's listener below does the
                    // same for its own underline.
                    viewRegisterVerificationVerification.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewRegisterVerificationVerification.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editRegisterVerificationUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewRegisterVerificationUsername.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewRegisterVerificationUsername.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onDestroyView() {
        //释放定时器
        rxTimer.cancel();
    }

    @Override
    public void register(String token) {
        // The token goes into preferences before LOGIN_MAIN_ACTIVITY is broadcast, so a receiver
        // can read the new value.
        PreferenceSetting.setStringValues(context, FileName.TOKEN.getFileName(), token);
        Intent intent = new Intent();
        intent.setAction("LOGIN_MAIN_ACTIVITY");
        context.sendBroadcast(intent);
    }

    @Override
    public void getVerification() {
        // The button gets the faded background before the timer starts. After that, the phone
        // watcher keeps it disabled for as long as isStart() is true.
        btnRegisterVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
        rxTimer.startTime(btnRegisterVerificationGet, context);
    }

    @OnClick({R.id.btn_register_verification_get, R.id.tv_register_verification_submit, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        // A fresh JsonObject is built on every click, and the phone is read once up front because
        // both request branches send it as userMobilephone.
        JsonObject object = new JsonObject();
        String phone = editRegisterVerificationUsername.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_register_verification_get:
                // Requesting a code checks only that the phone is non-empty, not its format.
                // isRegister is sent as a JSON boolean, while loginFrom below is sent as a string.
                if (StringUtils.isEmpty(phone)) {
                    showtoast(context.getString(R.string.login_content_phone_empty));
                    return;
                } else {
                    object.addProperty("userMobilephone", phone);
                    object.addProperty("isRegister", true);
                    presenter.getVerification(object);
                }
                break;
            case R.id.tv_register_verification_submit:
                String verificationCode = editRegisterVerificationVerification.getText().toString().trim();
                // Submit checks for an empty phone or code first, then the phone format, and stops
                // at the first failure with a toast.
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(verificationCode)) {
                    showtoast(context.getString(R.string.login_content_phone_verification_empty));
                    return;
                }

                if (!StringUtils.isPhone(phone)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }

                object.addProperty("userMobilephone", phone);
                object.addProperty("verificationCode", verificationCode);
                object.addProperty("loginFrom", "4");
                presenter.register(object);
                break;
            case R.id.tv_user_agreement:
                // Opens WebActivity with the AGREEMENT type and URL as extras. url + "" always
                // yields a String, so a null URL becomes the text "null".
                Intent intent = new Intent(context, WebActivity.class);
                String url = WebTransmitConstant.AGREEMENT.getWebUrl();
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.AGREEMENT.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", url + "");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
