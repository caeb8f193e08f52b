/*
 * Presents a change-password form with fields for the old password, the new one and its repeat,
 * and sends the change through SetupPasswordPresenter. setListener gives each field a text watcher
 * and a focus listener. The watcher enables the submit button only when all three fields hold at
 * least 8 characters, and the focus listener recolors the field's underline view. Eye icons switch
 * each field between masked and visible text, each with its own flag. On submit, onViewClicked
 * checks the input in a fixed order and only then calls the presenter. On success, the presenter
 * calls changePassword, which shows a toast and closes the hosting activity.
 */
package yidu.contact.android.setup.view;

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
import yidu.contact.android.utils.StringUtils;

/**
 * 修改密码界面
 */
public class EditPasswordView extends BaseContentView<SetupPasswordPresenter> implements SetupPasswordView {

    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_change_pwd_pwd)
    EditText editChangePwdPwd;
    @BindView(R.id.edit_change_pwd_pwd_again)
    EditText editChangePwdPwdAgain;
    @BindView(R.id.tv_change_verification_submit)
    Button tvChangeVerificationSubmit;
    @BindView(R.id.iv_change_pwd_look)
    ImageView ivChangePwdLook;
    @BindView(R.id.iv_change_pwd_look_again)
    ImageView ivChangePwdLookAgain;
    @BindView(R.id.iv_old_pwd_look)
    ImageView ivOldPwdLook;
    /**
     * These TextViews act as underlines. Their background turns blue while the matching field has
     * focus and returns to the line color when focus leaves.
     */
    @BindView(R.id.view_change_pwd_pwd)
    TextView viewChangePwdPwd;
    @BindView(R.id.view_change_pwd_pwd_again)
    TextView viewChangePwdPwdAgain;
    @BindView(R.id.view_edit_old_pwd)
    TextView viewEditOldPwd;

    /**
     * 密码是否隐藏
     */
    private boolean isLookHide = true;
    /**
     * Each flag is true while its field is masked. The next tap on the eye icon shows the text and
     * sets the flag to false.
     */
    private boolean isLookAgainHide = true;
    private boolean isOldLookPasswordHide = true;

    @Override
    protected int getLayoutId() {
        return R.layout.view_edit_password;
    }

    @Override
    protected SetupPasswordPresenter createPresenter() {
        // The presenter receives this view so it can report a successful change through
        // changePassword.
        return new SetupPasswordPresenter(this);
    }

    @Override
    protected void initData() {


    }

    /**
     * 绑定View
     */
    @Override
    protected void initView(View view) {
        // setListener dereferences these bound fields, so the binding has to happen before it.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setListener() {
        editOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks all three fields, not just this one, so typing in any field re-evaluates
                // the whole form. For example, with 8, 8 and 7 characters the button stays
                // disabled until the repeat reaches 8. Lengths here count untrimmed text, so
                // spaces count, although submit trims them.
                if (editOldPwd.getText().toString().length() >= 8 && editChangePwdPwd.getText().length() >= 8 && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }
        });
        editOldPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is true when the field gains focus and false when it loses it.
                if (b) {
                    viewEditOldPwd.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewEditOldPwd.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });

        editChangePwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the old-password watcher, so the button's state does not depend on
                // which field changed last.
                if (editOldPwd.getText().toString().length() >= 8 && editChangePwdPwd.getText().length() >= 8 && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }
        });
        editChangePwdPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewChangePwdPwd.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewChangePwdPwd.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });

        editChangePwdPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same three-field rule again, applied after each edit of the repeat field.
                if (editOldPwd.getText().toString().length() >= 8 && editChangePwdPwd.getText().length() >= 8 && editChangePwdPwdAgain.getText().length() >= 8) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                    tvChangeVerificationSubmit.setEnabled(true);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    tvChangeVerificationSubmit.setEnabled(false);
                }
            }

        });
        editChangePwdPwdAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewChangePwdPwdAgain.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewChangePwdPwdAgain.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
    }

    @Override
    protected void onDestroyView() {

    }

    @OnClick({R.id.iv_change_pwd_look, R.id.iv_change_pwd_look_again, R.id.iv_old_pwd_look, R.id.tv_change_verification_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_pwd_look:
                if (isLookHide) {
                    ivChangePwdLook.setImageResource(R.mipmap.ic_login_look);
                    // Switching between the visible-password and password input variations shows
                    // or masks the text without changing its content.
                    editChangePwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isLookHide = false;
                } else {
                    isLookHide = true;
                    ivChangePwdLook.setImageResource(R.mipmap.ic_login_hide);
                    editChangePwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.iv_change_pwd_look_again:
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
            case R.id.iv_old_pwd_look:
                if (isOldLookPasswordHide) {
                    ivOldPwdLook.setImageResource(R.mipmap.ic_login_look);
                    editOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isOldLookPasswordHide = false;
                } else {
                    isOldLookPasswordHide = true;
                    ivOldPwdLook.setImageResource(R.mipmap.ic_login_hide);
                    editOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_change_verification_submit:

                // The trimmed values are the ones checked and sent. An entry of " abcdefgh "
                // becomes the 8-character abcdefgh.
                String oldPwd = editOldPwd.getText().toString().trim();
                String newPwd = editChangePwdPwd.getText().toString().trim();
                String newPwdAgain = editChangePwdPwdAgain.getText().toString().trim();
                // The button only enables at 8 or more raw characters, but input made only of
                // spaces trims to empty and is stopped here.
                if (oldPwd.length() == 0 || newPwd.length() == 0) {
                    showtoast("旧密码或新密码不能为空！");
                    return;
                }
                // Reusing the old password is rejected before the new one's content or length is
                // examined.
                if (oldPwd.equals(newPwd)) {
                    showtoast(context.getString(R.string.view_setting_phone_equals_old));
                    return;
                }
                //密码不能有特殊符合
                if (StringUtils.hasSpecialChar(newPwd)) {
                    showtoast(context.getString(R.string.login_content_password_special));
                    return;
                }
                //密码位数
                if (newPwd.length() < 8 || newPwd.length() > 20) {
                    showtoast(context.getString(R.string.login_content_password_length));
                    return;
                }
                // The match check comes last, so a mismatch is reported only once the new password
                // passes every other check.
                if (!newPwd.equals(newPwdAgain)) {
                    showtoast(context.getString(R.string.setup_pwd_no_agreement));
                    return;
                }
                JsonObject object = new JsonObject();
                object.addProperty("userPwd", oldPwd);
                object.addProperty("userNewPwd", newPwd);

                // Nothing changes locally here. The outcome arrives through the changePassword
                // callback.
                presenter.changePassword(context, object);
                break;
        }
    }

    /**
     * Empty because this form never asks for a verification code. It exists to satisfy
     * SetupPasswordView.
     */
    @Override
    public void getVerification() {

    }

    @Override
    public void setupPassword() {

    }

    @Override
    public void changePassword() {
        // Closing the host screen requires context to be an Activity, because it is cast to one.
        showtoast("密码修改成功");
        ((Activity) context).finish();
    }
}
