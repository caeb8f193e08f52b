/*
 * Drives a registration form made of phone, verification code, name, company, position and demand
 * fields, plus an optional avatar image. Text watchers and focus listeners restyle the code button
 * and each field's view_* TextView as the user types. onViewClicked checks the input and hands
 * JSON payloads to ActivityLoginPresenter. The LoginActivityView callback activityLogin receives a
 * token and stores it. If onActivityResultView has set an avatar path, activityLogin asks the
 * presenter to upload it and uploadAvager ends the flow; otherwise activityLogin ends the flow
 * itself. Both endings show a toast, broadcast LOGIN_MAIN_ACTIVITY and finish the host, so context
 * must be an Activity.
 */
package yidu.contact.android.login.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import yidu.contact.android.R;
import yidu.contact.android.base.BaseContentView;
import yidu.contact.android.http.present.ActivityLoginPresenter;
import yidu.contact.android.http.view.LoginActivityView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.RxTimer;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.view.ClearTextInputEditText;

public class ActivityLoginView extends BaseContentView<ActivityLoginPresenter> implements LoginActivityView {

    @BindView(R.id.edit_activity_login_verification)
    ClearTextInputEditText editActivityLoginVerification;
    @BindView(R.id.btn_activity_login_verification_get)
    Button btnActivityLoginVerificationGet;
    @BindView(R.id.edit_activity_login_company)
    ClearTextInputEditText editActivityLoginCompany;
    @BindView(R.id.edit_activity_login_position)
    ClearTextInputEditText editActivityLoginPosition;
    @BindView(R.id.edit_activity_login_demand)
    ClearTextInputEditText editActivityLoginDemand;
    @BindView(R.id.btn_activity_login_save)
    Button tvRegisterVerificationSubmit;
    @BindView(R.id.tv_activity_login_register)
    TextView tvActivityLoginRegister;
    @BindView(R.id.edit_activity_login_phone)
    ClearTextInputEditText editActivityLoginPhone;
    @BindView(R.id.edit_activity_login_name)
    ClearTextInputEditText editActivityLoginName;
    @BindView(R.id.sldv_activity_login_avatar)
    SimpleDraweeView sldvActivityLoginAvatar;
    @BindView(R.id.view_activity_login_phone)
    TextView viewActivityLoginPhone;
    @BindView(R.id.view_activity_login_verification)
    TextView viewActivityLoginVerification;
    @BindView(R.id.view_activity_login_name)
    TextView viewActivityLoginName;
    @BindView(R.id.view_activity_login_company)
    TextView viewActivityLoginCompany;
    @BindView(R.id.view_activity_login_position)
    TextView viewActivityLoginPosition;
    /**
     * Cold stream of avatar clicks. Each subscription installs its own click listener on the
     * avatar, replacing any earlier one, including the one ActivityLoginView_ViewBinding set, so
     * only the latest subscriber receives taps.
     */
    private Observable<View> nextActivityLoginAvatarBtnObservable;
    /**
     * Countdown attached to the verification-code button. It is created in initView and cancelled
     * in onDestroyView, and the phone watcher checks its isStart flag before re-enabling the
     * button.
     */
    private RxTimer rxTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.view_activity_login;
    }

    @Override
    protected void initView(View convertView) {
        // Fills the @BindView fields through ActivityLoginView_ViewBinding. setListener and
        // onViewClicked dereference those fields, so they must run after this call.
        ButterKnife.bind(this,convertView);
        rxTimer = new RxTimer();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityLoginPresenter createPresenter() {
        return new ActivityLoginPresenter(this);
    }

    @Override
    protected void setListener() {
        // Observable.create installs nothing until someone subscribes through
        // getActivityLoginAvatarBtnObservable. Until then, avatar taps reach onViewClicked, whose
        // switch has no case for them and falls to default.
        nextActivityLoginAvatarBtnObservable = Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                sldvActivityLoginAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitter.onNext(v);
                    }
                });
            }
        });
        editActivityLoginPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0,
                                      int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Enables the code button only when the phone has 11 or more characters and no
                // countdown is running. For example, 10 characters, or 11 characters while rxTimer
                // is counting, leaves it disabled with the transparent background.
                if (arg0.toString().length() >= 11 && !rxTimer.isStart()) {
                    btnActivityLoginVerificationGet.setEnabled(true);
                    btnActivityLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    btnActivityLoginVerificationGet.setEnabled(false);
                    btnActivityLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }
            }
        });
        editActivityLoginVerification.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0,
                                      int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Only recolours the code button and never changes its enabled state. It turns
                // blue once the phone has 11 or more characters and the code field is non-empty,
                // and transparent otherwise.
                if (editActivityLoginPhone.getText().toString().length()>=11 && arg0.toString().length() >0) {
                    btnActivityLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_blue);
                } else {
                    btnActivityLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                }
            }
        });
        // Each focused field turns its matching view_* TextView default_blue and returns it to
        // line_color when focus leaves. The demand field has no such listener.
        editActivityLoginPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewActivityLoginPhone.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewActivityLoginPhone.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editActivityLoginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewActivityLoginName.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewActivityLoginName.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editActivityLoginCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewActivityLoginCompany.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewActivityLoginCompany.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editActivityLoginPosition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewActivityLoginPosition.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewActivityLoginPosition.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
        editActivityLoginVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewActivityLoginVerification.setBackgroundColor(context.getResources().getColor(R.color.default_blue));
                } else {
                    viewActivityLoginVerification.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        });
    }

    /**
     * Cancels the countdown that the code button may have started, when the view is torn down.
     */
    @Override
    protected void onDestroyView() {
        rxTimer.cancel();
    }


    /**
     * Returns null until setListener has run, because the field is assigned there.
     */
    public Observable<View> getActivityLoginAvatarBtnObservable() {
        return nextActivityLoginAvatarBtnObservable;
    }

    @Override
    public void getVerification() {

    }

    /**
     * Local path of the picked avatar. When StringUtils.isNotEmpty rejects it, activityLogin skips
     * the upload.
     */
    String avagarPath;
    public void onActivityResultView(String avagarPath) {
        this.avagarPath = avagarPath;
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri("file:///" + avagarPath)
                .setTapToRetryEnabled(true)
                .build();
        sldvActivityLoginAvatar.setController(controller);
    }

    @Override
    public void activityLogin(String token) {
        // The token is stored first, so it is saved whether or not an avatar upload follows.
        PreferenceSetting.setStringValues(context, FileName.TOKEN.getFileName(), token);
            // With an avatar path, completion waits for uploadAvager after the presenter's upload
            // returns; otherwise registration ends here.
            if (StringUtils.isNotEmpty(avagarPath))
                presenter.uploadAvager(context,avagarPath);
            else {
                showtoast("注册成功！");
                Intent intentMain = new Intent();
                intentMain.setAction("LOGIN_MAIN_ACTIVITY");
                context.sendBroadcast(intentMain);
                ((Activity) context).finish();
            }
    }

    @Override
    public void uploadAvager(String result) {
        showtoast("注册成功！");
        Intent intentMain = new Intent();
        intentMain.setAction("LOGIN_MAIN_ACTIVITY");
        context.sendBroadcast(intentMain);
        ((Activity) context).finish();
    }

    /**
     * One handler serves the four ids wired by ActivityLoginView_ViewBinding. Each call builds a
     * fresh JsonObject and reads the trimmed phone before branching.
     */
    @OnClick({R.id.btn_activity_login_verification_get, R.id.btn_activity_login_save, R.id.tv_activity_login_register, R.id.sldv_activity_login_avatar})
    public void onViewClicked(View view) {
        JsonObject jsonObject = new JsonObject();
        String phone = editActivityLoginPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_activity_login_verification_get:
                if (StringUtils.isEmpty(phone)) {
                    showtoast(context.getString(R.string.login_content_phone_empty));
                } else {
                    // Dims the button and hands it to rxTimer before the request is sent, and the
                    // phone watcher consults rxTimer.isStart() before enabling it again. The
                    // request carries the phone under userMobilephone with isRegister set to true.
                    btnActivityLoginVerificationGet.setBackgroundResource(R.drawable.shape_button_ellipse_transparent_blue);
                    rxTimer.startTime(btnActivityLoginVerificationGet, context);
                    jsonObject.addProperty("userMobilephone", phone);
                    jsonObject.addProperty("isRegister", true);
                    presenter.getVerification(jsonObject);
                }
                break;
            case R.id.tv_activity_login_register:
                // Does not navigate itself. It broadcasts LOGIN_TO_LOGIN with LOGIN_TO_LOGIN_TYPE
                // set to 8 for a receiver elsewhere to act on.
                Intent intent = new Intent();
                intent.setAction("LOGIN_TO_LOGIN");
                intent.putExtra("LOGIN_TO_LOGIN_TYPE", 8);
                context.sendBroadcast(intent);
                break;
            case R.id.btn_activity_login_save:
                String verificationCode = editActivityLoginVerification.getText().toString().trim();
                String name = editActivityLoginName.getText().toString().trim();
                String position = editActivityLoginPosition.getText().toString().trim();
                String company = editActivityLoginCompany.getText().toString().trim();
                String demand = editActivityLoginDemand.getText().toString().trim();
                // Checks run in order: phone and code must both be non-empty, then the phone must
                // pass StringUtils.isPhone. Name, position, company and demand are optional and go
                // out as empty strings when blank.
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(verificationCode)) {
                    showtoast(context.getString(R.string.login_content_phone_verification_empty));
                } else if (!StringUtils.isPhone(phone)) {
                    showtoast(context.getString(R.string.login_content_phone_true_phone));
                    return;
                } else {
                    // The save payload sends the phone under bizUserMobilephone, unlike the
                    // userMobilephone key used for the code request.
                    jsonObject.addProperty("bizUserMobilephone", phone);
                    jsonObject.addProperty("verificationCode", verificationCode);
                    jsonObject.addProperty("loginFrom", "4");
                    jsonObject.addProperty("loginFromRemark", "#activity");
                    jsonObject.addProperty("bizUserName", name);
                    jsonObject.addProperty("bizUserPosition", position);
                    jsonObject.addProperty("bizUserCompany", company);
                    jsonObject.addProperty("bizDemandContent", demand);
                    presenter.activityLogin(jsonObject);
                }
                break;
            default:
                break;
        }
    }
}
