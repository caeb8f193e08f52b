/*
 * Handles password setup, password change and verification-code requests. Setup and code requests
 * send only the given body, while the change request also sends the stored token as authorization.
 * Each success notifies the view without reading the reply.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.SetupPasswordView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class SetupPasswordPresenter extends BasePresenter<SetupPasswordView> {


    public SetupPasswordPresenter(SetupPasswordView setupPasswordView) {
        super(setupPasswordView);
    }


    public void setupPassword(JsonObject requestBody) {
        addDisposable(apiService.setupPassword(requestBody), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                baseView.setupPassword();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    public void getVerification(JsonObject requestBody) {
        addDisposable(apiService.getVerificationCode(requestBody), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Unlike the register and verification-login presenters, this one does not check
                // the reply's code field, so any successful HTTP reply counts as a sent code.
                baseView.getVerification();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param context
     * @param requestBody
     */
    public void changePassword(Context context, JsonObject requestBody) {
        String authorization = PreferenceSetting.getStringValues(context, FileName.TOKEN.getFileName());
        // The raw BaseObserver type makes onSuccess receive Object, so any converted reply is
        // accepted and ignored.
        addDisposable(apiService.changePassword(authorization, requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object responseBody) {
                baseView.changePassword();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
}
