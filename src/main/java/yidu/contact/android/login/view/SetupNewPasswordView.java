/*
 * Runs a password-reset form: a phone number, a verification code, and a new password entered
 * twice. initView binds the widgets and creates rxTimer, and setListener then wires text watchers
 * and focus listeners to those widgets, so it must run after initView. The text watchers decide
 * when the get-code and submit buttons are enabled and how they are styled. Button clicks go
 * through onViewClicked, which builds a JsonObject and passes it to presenter.getVerification or
 * presenter.setupPassword. When the setupPassword callback runs, it shows a toast and closes the
 * hosting Activity.
 */
package yidu.contact.android.login.view;

import android.app.Activity;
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
import yidu.contact.android.http.present.SetupPasswordPresenter;
import yidu.contact.android.http.view.SetupPasswordView;
import yidu.contact.android.utils.RxTimer;
import yidu.contact.android.utils.StringUtils;

/**
 * The presenter comes from createPresenter, and the view reports back to it through the
 * SetupPasswordView callbacks below.
 */
public class SetupNewPasswordView extends BaseContentView<SetupPasswordPresenter> implements SetupPasswordView {

    @BindView(R.id.edit_change_verification_username)
    EditText editChangeVerificationUsername;
    @BindView(R.id.edit_change_verification_verification)
    EditText editChangeVerificationVerification;
    @BindView(R.id.btn_change_verification_get)
    Button btnChangeVerificationGet;
    @BindView(R.id.edit_change_pwd_pwd)
    EditText editChangePwdPwd;
    @BindView(R.id.iv_change_pwd_look)
    ImageView ivChangePwdLook;
    @BindView(R.id.edit_change_pwd_pwd_again)
    EditText editChangePwdPwdAgain;
    @BindView(R.id.iv_change_pwd_look_again)
    ImageView ivChangePwdLookAgain;
    @BindView(R.id.tv_change_verification_submit)
    Button tvChangeVerificationSubmit;
    @BindView(R.id.view_change_verification_verification)
    TextView viewChangeVerificationVerification;
    @BindView(R.id.view_change_pwd_pwd)
    TextView viewChangePwdPwd;
    @BindView(R.id.view_change_pwd_pwd_again)
    TextView viewChangePwdPwdAgain;
    /**
     * The TextView fields named view... act as underlines whose background colour the focus
     * listeners switch.
     */
    @BindView(R.id.view_change_verification_username)
    TextView viewChangeVerificationUsername;
    /**
     * true means the first password is masked, which matches its starting state; each tap on
     * ivChangePwdLook flips it.
     */
    private boolean isLookHide = true;
    private boolean isLookAgainHide = true;
    /**
     * Created in initView, then started by the get-code click and cancelled in onDestroyView, so
     * it must exist before either of those runs.
     */
    private RxTimer rxTimer;


    @Override
    protected void initView(View view) {
        // Fills every @BindView field and attaches the @OnClick handler; all other methods rely on
        // this having run.
        ButterKnife.bind(this, view);
        rxTimer = new RxTimer();
    }

    @Override
    protected void setListener() {
        // Only this watcher updates the get-code button, so its state is recomputed only when the
        // phone number text changes.
        editChangeVerificationUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A number of 11 or more characters enables the button, but only if
                // rxTimer.isStart() is false. So typing during a countdown keeps the button
                // disabled: 11 characters with the timer running gives disabled, and 10 characters
                // gives disabled either way.
                if (s.toString().length() >= 11 && !rxTimer.isStart()) {
                    btnChangeVerificationGet.setEnabled(true);
                    btnChangeVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    btnChangeVerificationGet.setEnabled(false);
                    btnChangeVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }

                // The same four-part submit test appears in all four watchers, so any edit to any
                // of the four fields re-evaluates it. It uses untrimmed lengths, while
                // onViewClicked checks trimmed text.
                if (editChangeVerificationUsername.getText().toString().length() >= 11
                        && editChangeVerificationVerification.getText().toString().length() > 0
                        && editChangePwdPwd.getText().length() >= 8
                        && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }
        });

        // Watches the first password, and the next watcher covers the repeat; either one can turn
        // submit on once both reach 8 characters.
        editChangePwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: phone of 11 characters, code "1", passwords of 8 and 7 characters gives
                // disabled, and one more character in the repeat enables submit.
                if (editChangeVerificationUsername.getText().toString().length() >= 11
                        && editChangeVerificationVerification.getText().toString().length() > 0
                        && editChangePwdPwd.getText().length() >= 8
                        && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }
        });

        editChangePwdPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editChangeVerificationUsername.getText().toString().length() >= 11
                        && editChangeVerificationVerification.getText().toString().length() > 0
                        && editChangePwdPwd.getText().length() >= 8
                        && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }
        });

        editChangeVerificationVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the code from s, which is the same text as
                // editChangeVerificationVerification; the other three fields are read directly.
                if (editChangeVerificationUsername.getText().toString().length() >= 11
                        && s.toString().length() > 0
                        && editChangePwdPwd.getText().length() >= 8
                        && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }
        });

        //输入框获取焦点时更换下划线颜色
        editChangeVerificationVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewChangeVerificationVerification.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewChangeVerificationVerification.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        // Same focus-driven underline switch for the first password, and below it for the repeat
        // and the phone number.
        editChangePwdPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewChangePwdPwd.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewChangePwdPwd.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editChangePwdPwdAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewChangePwdPwdAgain.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewChangePwdPwdAgain.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editChangeVerificationUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewChangeVerificationUsername.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewChangeVerificationUsername.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_new_password;
    }

    @Override
    protected SetupPasswordPresenter createPresenter() {
        return new SetupPasswordPresenter(this);
    }

    /**
     * Tears down through rxTimer.cancel(), which needs the instance created in initView.
     */
    @Override
    protected void onDestroyView() {
        rxTimer.cancel();
    }

    @Override
    public void getVerification() {
    }

    @Override
    public void changePassword() {

    }

    /**
     * Runs as the success callback of the password change. The cast requires context to be an
     * Activity, otherwise finish() is never reached and a ClassCastException is thrown.
     */
    @Override
    public void setupPassword() {
        showtoast("密码修改成功");
        ((Activity) context).finish();
    }

    /**
     * Clicks on editChangePwdPwd and editChangePwdPwdAgain also arrive here but match no case, so
     * they do nothing.
     */
    @OnClick({R.id.btn_change_verification_get, R.id.edit_change_pwd_pwd, R.id.iv_change_pwd_look, R.id.edit_change_pwd_pwd_again, R.id.iv_change_pwd_look_again, R.id.tv_change_verification_submit})
    public void onViewClicked(View view) {
        // Created for every click, but only filled and sent in the get-code and submit branches.
        JsonObject jsonObject = new JsonObject();
        // Trimmed once here and shared by the get-code and submit branches.
        String mobilePhone = editChangeVerificationUsername.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_change_verification_get:
                // Only emptiness is checked before requesting a code, and the phone format is not
                // tested in this branch.
                if (StringUtils.isEmpty(mobilePhone)) {
                    showtoast(context.getString(R.string.login_content_phone_empty));
                    return;
                } else {
                    // The button is restyled and the timer started before the request is sent, so
                    // the countdown begins even if the request later fails.
                    btnChangeVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    rxTimer.startTime(btnChangeVerificationGet, context);
                }
                jsonObject.addProperty("userMobilephone", mobilePhone);
                // false is sent for this flow, which resets an existing account's password rather
                // than registering one.
                jsonObject.addProperty("isRegister", false);
                presenter.getVerification(jsonObject);
                break;
            // Toggles the first password between masked and visible input, using isLookHide as the
            // current state and setting the matching icon.
            case R.id.iv_change_pwd_look:
                // 切换密码明文/密文显示
                if (isLookHide) {
                    ivChangePwdLook.setImageResource(R.mipmap.ic_login_look);
                    editChangePwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isLookHide = false;
                } else {
                    isLookHide = true;
                    ivChangePwdLook.setImageResource(R.mipmap.ic_login_hide);
                    editChangePwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                break;
            case R.id.iv_change_pwd_look_again:
                // Same toggle for the repeat field, tracked separately in isLookAgainHide so the
                // two fields can differ.
                if (isLookAgainHide) {
                    ivChangePwdLookAgain.setImageResource(R.mipmap.ic_login_look);
                    editChangePwdPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isLookAgainHide = false;
                } else {
                    isLookAgainHide = true;
                    ivChangePwdLookAgain.setImageResource(R.mipmap.ic_login_hide);
                    editChangePwdPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                break;
            // Checks run in a fixed order and stop at the first failure, which shows its toast and
            // returns without sending anything.
            case R.id.tv_change_verification_submit:
                String changePwdPwd = editChangePwdPwd.getText().toString().trim();
                String changePwdPwdAgain = editChangePwdPwdAgain.getText().toString().trim();
                String changePwdVerification = editChangeVerificationVerification.getText().toString().trim();
                // The repeat password is not tested for emptiness here; an empty repeat is caught
                // by the equality check further down.
                if (StringUtils.isEmpty(mobilePhone) || StringUtils.isEmpty(changePwdPwd) || StringUtils.isEmpty(changePwdVerification)) {
                    showtoast(context.getString(R.string.setup_pwd_empty));
                    return;
                }
                // The format check comes after the emptiness check, so an empty phone number gets
                // the empty-field message instead.
                if (!StringUtils.isPhone(mobilePhone)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }
                if (StringUtils.hasSpecialChar(changePwdPwd)) {
                    showtoast(context.getString(R.string.login_content_password_special));
                    return;
                }
                // Allowed length is 8 to 20 after trimming. For example, "  abcdefg " trims to 7
                // characters and is rejected, while a 20-character password passes and a
                // 21-character one fails.
                if (changePwdPwd.length() < 8 || changePwdPwd.length() > 20) {
                    showtoast(context.getString(R.string.login_content_password_length));
                    return;
                }
                // Compares the trimmed values, so passwords that differ only in surrounding spaces
                // count as matching.
                if (!changePwdPwd.equals(changePwdPwdAgain)) {
                    showtoast(context.getString(R.string.setup_pwd_no_agreement));
                    return;
                }


                // Only the first password is sent, under userNewPwd; the repeat is used only for
                // the equality check.
                jsonObject.addProperty("userMobilephone", mobilePhone);
                jsonObject.addProperty("verificationCode", changePwdVerification);
                jsonObject.addProperty("userNewPwd", changePwdPwd);
                presenter.setupPassword(jsonObject);
                break;
        }
    }
}
