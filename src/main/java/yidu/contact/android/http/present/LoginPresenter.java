/*
 * Fetches the signed-in user's profile using the stored token, keeps a JSON copy in preferences,
 * and then passes the profile to the view; failures reach the view as a message.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import yidu.contact.android.entity.UserInfoEntry;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.LoginView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class LoginPresenter extends BasePresenter<LoginView> {


    public LoginPresenter(LoginView loginView) {
        super(loginView);
    }


    public void getUserInfo(final Context context, JsonObject requestBody) {
        // The token saved under FileName.TOKEN is sent as the authorization value, and it is read
        // once, when the request is built.
        String authorization = PreferenceSetting.getStringValues(context, FileName.TOKEN.getFileName());
        addDisposable(apiService.getUserInfo(authorization, requestBody), new BaseObserver<UserInfoEntry>(baseView) {
            @Override
            public void onSuccess(UserInfoEntry userInfoEntry) {
                Gson gson = new Gson();
                String userInfo = gson.toJson(userInfoEntry);
                // The copy is stored before the view is notified, so code run from getUserInfo can
                // already read it under USER_INFO.
                PreferenceSetting.setStringValues(context, FileName.USER_INFO.getFileName(), userInfo);
                baseView.getUserInfo(userInfoEntry);

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


}
