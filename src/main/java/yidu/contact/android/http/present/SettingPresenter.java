/*
 * Asks the server to freeze the current account, using the stored token as authorization, and
 * tells the view once a successful reply arrives; the reply body is not read.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.SettingView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView settingView) {
        super(settingView);
    }


    public void freezingAccounts(Context context, JsonObject requestBody) {
        String authorization = PreferenceSetting.getStringValues(context, FileName.TOKEN.getFileName());
        addDisposable(apiService.freezingAccounts(authorization, requestBody), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Success is decided by the HTTP layer alone, so any body, whatever it contains,
                // triggers freezingAccounts.
                baseView.freezingAccounts();

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
