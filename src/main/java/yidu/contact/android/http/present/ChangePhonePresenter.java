/*
 * Requests a verification code and then changes the phone number, with the second call carrying
 * the saved login token. Both go through addDisposable, so callbacks run on the main thread, and
 * both report failures through showError.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.ChangePhoneView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView>{
    public ChangePhonePresenter(ChangePhoneView baseView) {
        super(baseView);
    }

    /**
     * 获取验证码
     */
    public void getVerification(JsonObject body){
        addDisposable(apiService.getVerificationCode(body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Only completion is reported; the response body is not read.
                baseView.getVerification();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 修改手机号
     * @param mContext
     * @param body
     */
    public void changePhone(Context mContext, JsonObject body){
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        // The observer is raw, so whatever the server returns arrives as an Object and is ignored;
        // changePhone receives no result.
        addDisposable(apiService.changeMobile(token, body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                baseView.changePhone();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
