/*
 * Screen content for changing the account's phone number: the user enters the old number, the new
 * number and a verification code requested for the new number, then submits. ButterKnife.bind in
 * initView fills the annotated fields. setListener attaches text and focus watchers that restyle
 * the code button, the submit button and a TextView paired with each field. onViewClicked
 * validates input and calls the ChangePhonePresenter from createPresenter, which reports back
 * through the ChangePhoneView methods. rxTimer is shared between the click handler, which starts
 * it, and the new-number watcher, which reads it.
 */
package yidu.contact.android.setup.view;

import android.app.Activity;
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
import yidu.contact.android.http.present.ChangePhonePresenter;
import yidu.contact.android.http.view.ChangePhoneView;
import yidu.contact.android.utils.RxTimer;
import yidu.contact.android.utils.StringUtils;

/**
 * content:修改手机号
 */

public class SetupNewPhoneView extends BaseContentView<ChangePhonePresenter> implements ChangePhoneView {
    /**
     * Filled by ButterKnife through SetupNewPhoneView_ViewBinding; null until initView binds, and
     * again after that binding's unbind.
     */
    @BindView(R.id.edit_setting_old_phone)
    EditText editSettingOldPhone;
    @BindView(R.id.edit_setting_new_phone)
    EditText editSettingNewPhone;
    @BindView(R.id.edit_change_verification_verification)
    EditText editChangeVerificationVerification;
    @BindView(R.id.btn_change_verification_get)
    Button btnChangeVerificationGet;
    @BindView(R.id.tv_change_verification_submit)
    Button tvChangeVerificationSubmit;
    /**
     * These three TextViews serve here only as colour indicators, recoloured when the matching
     * field gains or loses focus.
     */
    @BindView(R.id.view_change_verification_verification)
    TextView viewChangeVerificationVerification;
    @BindView(R.id.view_setting_old_phone)
    TextView viewSettingOldPhone;
    @BindView(R.id.view_setting_new_phone)
    TextView viewSettingNewPhone;
    /**
     * Created in initView and cancelled in onDestroyView. The new-number watcher calls isStart(),
     * so initView must run before any text is typed.
     */
    private RxTimer rxTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_phone;
    }

    @Override
    protected void initView(View contentHeadView) {
        // Binding comes before anything else because setListener and onViewClicked dereference
        // these fields and would throw on nulls otherwise.
        ButterKnife.bind(this, contentHeadView);
        rxTimer = new RxTimer();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        editSettingNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watches the new-number field, which the code goes to. Only length is
                // checked here: ten characters keep the button disabled, and an eleventh enables it
                // unless the timer is running.
                if (s.toString().length() >= 11 && !rxTimer.isStart()) {
                    btnChangeVerificationGet.setEnabled(true);
                    btnChangeVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    btnChangeVerificationGet.setEnabled(false);
                    btnChangeVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }
            }
        });
        // Submit is only restyled here, never enabled or disabled, so onViewClicked repeats its
        // own checks. The style turns blue when both numbers have at least eleven characters and
        // the code is non-empty. For example, two 11-digit numbers and code "1" give blue, and
        // deleting the code back to "" gives the transparent style.
        editChangeVerificationVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editSettingOldPhone.getText().toString().length() >= 11 && s.toString().length() > 0 && editSettingNewPhone.getText().toString().length() >= 11) {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    tvChangeVerificationSubmit.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }
            }
        });

        // Each focus listener colours its paired TextView default_blue while the field has focus,
        // and line_color otherwise.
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
        editSettingOldPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewSettingOldPhone.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewSettingOldPhone.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }            }
        });
        editSettingNewPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewSettingNewPhone.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewSettingNewPhone.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
    }

    /**
     * Passes this view so the presenter can call changePhone and getVerification back.
     */
    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    protected void onDestroyView() {
        rxTimer.cancel();
    }

    /**
     * Success callback from the presenter: it shows a toast, then finishes the host, relying on
     * context being an Activity; the cast throws ClassCastException otherwise.
     */
    @Override
    public void changePhone() {
        showtoast("手机号修改成功");
        ((Activity) context).finish();
    }

    /**
     * Nothing to do on this callback, because the countdown is already started in onViewClicked
     * before the request goes out.
     */
    @Override
    public void getVerification() {

    }

    /**
     * Both buttons reach here through the binding's debounced listeners. All three inputs are
     * trimmed before the switch, so surrounding spaces never reach validation or the request, and
     * a fresh JsonObject is built on each click.
     */
    @OnClick({R.id.btn_change_verification_get, R.id.tv_change_verification_submit})
    public void onViewClicked(View view) {
        String old_phone = editSettingOldPhone.getText().toString().trim();
        String new_phone = editSettingNewPhone.getText().toString().trim();
        String verification = editChangeVerificationVerification.getText().toString().trim();
        JsonObject jsonObject = new JsonObject();
        switch (view.getId()) {
            case R.id.btn_change_verification_get:
                // Only the new number is checked for a code request; an empty field and a
                // malformed one get different toasts.
                if (StringUtils.isEmpty(new_phone)) {
                    showtoast(context.getString(R.string.login_content_phone_empty));
                    return;
                }
                if (!StringUtils.isPhone(new_phone)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }
                // The button is restyled and the countdown started before the request is made,
                // without waiting for its result.
                btnChangeVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                rxTimer.startTime(btnChangeVerificationGet, context);
                jsonObject.addProperty("userMobilephone", new_phone);
                // The code request carries just these two keys, with isRegister sent as false.
                jsonObject.addProperty("isRegister", false);
                presenter.getVerification(jsonObject);
                break;
            case R.id.tv_change_verification_submit:
                // One toast covers any of the three fields being empty. The format checks follow,
                // old number first, and both failures show the same message.
                if (StringUtils.isEmpty(new_phone) || StringUtils.isEmpty(old_phone) || StringUtils.isEmpty(verification)) {
                    showtoast(context.getString(R.string.setup_phone_pwd_empty));
                    return;
                }
                if (!StringUtils.isPhone(old_phone)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }
                if (!StringUtils.isPhone(new_phone)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                }
                // The old number goes under userMobilephone and the new one under
                // userNewMobilephone; changePhone also receives context.
                jsonObject.addProperty("userMobilephone", old_phone);
                jsonObject.addProperty("verificationCode", verification);
                jsonObject.addProperty("userNewMobilephone", new_phone);
                presenter.changePhone(context, jsonObject);
                break;
        }
    }
}
