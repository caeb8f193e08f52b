/*
 * Drives the SMS-code login screen. ButterKnife binds the widgets in initView, and setListener
 * wires text watchers that enable the get-code and submit buttons. onViewClicked checks the input
 * and builds JSON requests for LoginVerificationPresenter. Results come back through two
 * callbacks: getVerification starts the resend countdown in rxTimer, and Login stores the returned
 * token and broadcasts LOGIN_MAIN_ACTIVITY. rxTimer is created in initView and read by the
 * username watcher and onDestroyView, so initView must run before either of them. Switching to
 * password login or registration is done by broadcasting LOGIN_TO_LOGIN with a type extra.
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
import yidu.contact.android.base.BaseContentView;
import yidu.contact.android.entity.LoginEntity;
import yidu.contact.android.http.present.LoginVerificationPresenter;
import yidu.contact.android.http.view.LoginVerificationView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.RxTimer;
import yidu.contact.android.utils.StringUtils;

public class VerificationLoginView extends BaseContentView<LoginVerificationPresenter> implements LoginVerificationView {
    /**
     * Countdown for the get-code button. While isStart() reports true, the username watcher keeps
     * that button disabled, so a new code cannot be requested mid-countdown.
     */
    private RxTimer rxTimer;
    @BindView(R.id.edit_login_verification_username)//账号
            EditText editLoginVerificationUsername;
    @BindView(R.id.edit_login_verification_verification)//验证码
            EditText editLoginVerificationVerification;
    @BindView(R.id.btn_login_verification_get)//获取验证码按钮
            Button btnLoginVerificationGet;
    @BindView(R.id.tv_login_verification_submit)//登录
            Button tvLoginVerificationSubmit;
    @BindView(R.id.tv_login_verification_register)//注册
            TextView tvLoginVerificationRegister;
    @BindView(R.id.tv_login_verification_password)//密码登录
            TextView tvLoginVerificationPassword;
    /**
     * These two views are the underlines below the code and username inputs, and the focus
     * listeners recolor them.
     */
    @BindView(R.id.view_login_verification_verification)
    TextView viewLoginVerificationVerification;
    @BindView(R.id.view_login_verification_username)
    TextView viewLoginVerificationUsername;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_login_verification_login;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        rxTimer = new RxTimer();
    }

    @Override
    protected void setListener() {
        //密码登录
        tvLoginVerificationPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                // Type 1 marks the password-login link. The register link below sends 2 with the
                // same action, so this extra is the only difference between the two broadcasts.
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 1);
                context.sendBroadcast(intent);
            }
        });
        //注册
        tvLoginVerificationRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 2);
                context.sendBroadcast(intent);
            }
        });
        editLoginVerificationUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button needs at least 11 characters and no running countdown. With
                // 10 characters typed it stays disabled and faded, and the 11th enables it and
                // sets the solid blue background. The length is untrimmed, so spaces count.
                if (s.toString().length() >= 11 && !rxTimer.isStart()) {
                    btnLoginVerificationGet.setEnabled(true);
                    btnLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    btnLoginVerificationGet.setEnabled(false);
                    btnLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }
                // This repeats the submit rule from the code watcher below, so submit is
                // recomputed whichever field changes last. Both places require 11 or more username
                // characters and a non-empty code.
                if (s.toString().length() >= 11 && editLoginVerificationVerification.getText().toString().length() > 0) {
                    tvLoginVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvLoginVerificationSubmit.setEnabled(true);
                } else {
                    tvLoginVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvLoginVerificationSubmit.setEnabled(false);
                }
            }
        });
        editLoginVerificationVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the username watcher's second check, evaluated from the code
                // field's side.
                if (editLoginVerificationUsername.getText().toString().length() >= 11 && s.toString().length() > 0) {
                    tvLoginVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvLoginVerificationSubmit.setEnabled(true);
                } else {
                    tvLoginVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvLoginVerificationSubmit.setEnabled(false);
                }
            }
        });
        editLoginVerificationVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A focused input gets a default_blue underline, and losing focus returns it
                    // to line_color.
                    viewLoginVerificationVerification.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewLoginVerificationVerification.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editLoginVerificationUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewLoginVerificationUsername.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewLoginVerificationUsername.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
    }

    @Override
    protected LoginVerificationPresenter createPresenter() {
        return new LoginVerificationPresenter(this);
    }

    @Override
    protected void onDestroyView() {
        // Stops the countdown started in getVerification when this view is torn down.
        rxTimer.cancel();
    }

    @OnClick({R.id.btn_login_verification_get, R.id.tv_login_verification_submit, R.id.tv_login_verification_register, R.id.tv_login_verification_password})
    public void onViewClicked(View view) {
        // A new request object is made per click and is filled only in the get-code and submit
        // cases. The register and password ids are routed here too, but they match no case and
        // leave without effect.
        JsonObject jsonObject = new JsonObject();
        // The value is trimmed, so surrounding spaces that the text watchers counted are dropped
        // before validation.
        String editUsername = editLoginVerificationUsername.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_login_verification_get:
                if (StringUtils.isEmpty(editUsername)) {
                    showtoast(context.getString(R.string.login_content_phone_empty));
                    return;
                }
                jsonObject.addProperty("userMobilephone", editUsername);
                jsonObject.addProperty("isRegister", false);
                presenter.getVerification(jsonObject);
                break;
            case R.id.tv_login_verification_submit:
                String verificationCode = editLoginVerificationVerification.getText().toString().trim();
                // Emptiness is checked before format, so a blank field shows the combined empty
                // message rather than the invalid-phone one.
                if (StringUtils.isEmpty(editUsername) || StringUtils.isEmpty(verificationCode)) {
                    showtoast(context.getString(R.string.login_content_phone_verification_empty));
                    return;
                }
                if (!StringUtils.isPhone(editUsername)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }
                jsonObject.addProperty("userMobilephone", editUsername);
                jsonObject.addProperty("verificationCode", verificationCode);
                // loginFrom is sent as the string "4", not as a number.
                jsonObject.addProperty("loginFrom", "4");
                presenter.login(jsonObject);
                break;
        }
    }

    @Override
    public void Login(LoginEntity entity) {
        // The token is saved under the FileName.TOKEN key before the broadcast goes out, so it is
        // already in preferences when LOGIN_MAIN_ACTIVITY is sent.
        PreferenceSetting.setStringValues(context, FileName.TOKEN.getFileName(), entity.getToken());//Token
        Intent intent = new Intent();
        intent.setAction("LOGIN_MAIN_ACTIVITY");
        context.sendBroadcast(intent);
    }

    @Override
    public void getVerification() {
        // Fades the button at once, then passes the button and context to rxTimer.startTime for
        // the countdown.
        btnLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
        rxTimer.startTime(btnLoginVerificationGet, context);
    }
}
