/*
 * Shows a phone-number-and-password login screen, checks the input and sends a JSON login request
 * through its LoginPasswordPresenter. The base class supplies the layout id, the presenter and the
 * setup hooks. initView binds the widgets through ButterKnife, and setListener wires the text
 * watchers, the focus listeners and three text links that broadcast LOGIN_TO_LOGIN with a numeric
 * type. Submitting goes through onViewClicked to presenter.login, and success comes back through
 * Login, which saves the token and broadcasts LOGIN_MAIN_ACTIVITY.
 */
package yidu.contact.android.login.view;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import yidu.contact.android.R;
import yidu.contact.android.base.BaseContentView;
import yidu.contact.android.entity.LoginEntity;
import yidu.contact.android.http.present.LoginPasswordPresenter;
import yidu.contact.android.http.view.LoginPasswordView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;

/**
 * 密码登录View
 */
public class PasswordLoginView extends BaseContentView<LoginPasswordPresenter> implements LoginPasswordView {

    @BindView(R.id.edit_login_pwd_username)
    EditText editLoginPwdUsername;
    @BindView(R.id.edit_login_pwd_pwd)
    EditText editLoginPwdPwd;
    @BindView(R.id.iv_login_pwd_look)
    ImageView ivLoginPwdLook;
    @BindView(R.id.btn_login_pwd_submit)
    Button btnLoginPwdSubmit;
    @BindView(R.id.tv_login_pwd_forget_pwd)
    TextView tvLoginPwdForgetPwd;
    @BindView(R.id.tv_login_pwd_verification)
    TextView tvLoginPwdVerification;
    @BindView(R.id.tv_login_pwd_register)
    TextView tvLoginPwdRegister;
    @BindView(R.id.view_login_pwd_pwd)
    TextView viewLoginPwdPwd;
    @BindView(R.id.view_login_pwd_username)
    TextView viewLoginPwdUsername;

    //密码是否隐藏
    private boolean isHide = true;

    @Override
    protected int getLayoutId() {
        return R.layout.view_login_password_login;
    }

    @Override
    protected LoginPasswordPresenter createPresenter() {
        return new LoginPasswordPresenter(this);
    }

    @Override
    protected void onDestroyView() {
    }

    @Override
    protected void initView(View view) {
        // Fills every @BindView field. setListener and onViewClicked dereference those fields, so
        // they need this binding to have run first.
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

        // setOnClickListener replaces whatever listener the view already had, including the one
        // the @OnClick binding attaches, so only the later of the two handles clicks on this view.
        // Type 3 tells the LOGIN_TO_LOGIN receiver which link was pressed, and 4 and 5 below do
        // the same for the other links.
        tvLoginPwdVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 3);
                context.sendBroadcast(intent);
            }
        });

        tvLoginPwdRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 4);
                context.sendBroadcast(intent);
            }
        });

        tvLoginPwdForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 5);
                context.sendBroadcast(intent);
            }
        });

        editLoginPwdUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both fields reach their minimum lengths, counted
                // on untrimmed text. A 10-character phone field or a 7-character password keeps it
                // disabled.
                if (s.toString().length() >= 11 && editLoginPwdPwd.getText().toString().length() >= 8) {
                    btnLoginPwdSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    btnLoginPwdSubmit.setEnabled(true);
                } else {
                    btnLoginPwdSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    btnLoginPwdSubmit.setEnabled(false);
                }
            }
        });
        editLoginPwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the username watcher with the roles swapped: here s is the
                // password. Both watchers must use the same 11 and 8 thresholds, or the button
                // state would depend on which field was edited last.
                if (editLoginPwdUsername.getText().toString().length() >= 11 && s.toString().length() >= 8) {
                    btnLoginPwdSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    btnLoginPwdSubmit.setEnabled(true);
                } else {
                    btnLoginPwdSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    btnLoginPwdSubmit.setEnabled(false);
                }
            }
        });
        editLoginPwdPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Turns the underline beneath the password field blue while the field has
                    // focus and restores the line colour when focus leaves. The username listener
                    // below does the same for its own underline.
                    viewLoginPwdPwd.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewLoginPwdPwd.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editLoginPwdUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewLoginPwdUsername.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewLoginPwdUsername.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });

    }


    @OnClick({R.id.iv_login_pwd_look, R.id.btn_login_pwd_submit, R.id.tv_login_pwd_forget_pwd, R.id.tv_login_pwd_verification, R.id.tv_login_pwd_register})
    public void onViewClicked(View view) {

        // Clicks reach this method through the @OnClick binding. The three link cases do nothing
        // here because the links also get their own listeners in setListener.
        switch (view.getId()) {
            case R.id.btn_login_pwd_submit:
                String username = editLoginPwdUsername.getText().toString().trim();
                String password = editLoginPwdPwd.getText().toString().trim();
                // Each check stops at the first failure with one toast, in this order: empty
                // fields, phone format, special characters, then length.
                if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
                    showtoast(context.getString(R.string.login_content_phone_password_empty));
                    return;
                }

                if (!StringUtils.isPhone(username)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }

                if (StringUtils.hasSpecialChar(password)) {
                    showtoast(context.getString(R.string.login_content_password_special));
                    return;
                }

                // This check is still needed after the enable rule. A password of six letters
                // padded with two spaces has length 10 and enables the button, but it trims to 6
                // and is rejected here.
                if (password.length() < 8) {
                    showtoast(context.getString(R.string.login_content_password_length));
                    return;
                }

                // The request body carries the trimmed phone and password, plus loginFrom as the
                // string "4".
                JsonObject object = new JsonObject();
                object.addProperty("userMobilephone", username);
                object.addProperty("userPwd", password);
                object.addProperty("loginFrom", "4");
                presenter.login(object);
                break;
            case R.id.iv_login_pwd_look:
                // isHide starts true. Each click flips it and swaps the eye icon and the input
                // type together, so the icon always matches whether the password is shown.
                if (isHide) {
                    ivLoginPwdLook.setImageResource(R.mipmap.ic_login_look);
                    editLoginPwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isHide = false;
                } else {
                    isHide = true;
                    ivLoginPwdLook.setImageResource(R.mipmap.ic_login_hide);
                    // Hiding and showing both keep the text class with their password variation.
                    editLoginPwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_login_pwd_register:
                break;
            case R.id.tv_login_pwd_forget_pwd:
                break;
            case R.id.tv_login_pwd_verification:
                break;
            default:
                break;
        }

    }

    @Override
    public void Login(LoginEntity entity) {
        // The token is written to preferences before the broadcast, so a LOGIN_MAIN_ACTIVITY
        // receiver that reads the stored token finds the new value.
        PreferenceSetting.setStringValues(context, FileName.TOKEN.getFileName(), entity.getToken());
        Intent intent = new Intent();
        intent.setAction("LOGIN_MAIN_ACTIVITY");
        context.sendBroadcast(intent);
    }
}
