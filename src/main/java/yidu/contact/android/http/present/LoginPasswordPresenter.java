/*
 * Sends a password login request through the shared API service and reports back to the view: a
 * parsed LoginEntity goes to its Login callback, and any failure, already turned into a message by
 * BaseObserver, goes to showError.
 */
package yidu.contact.android.http.present;

import com.google.gson.JsonObject;

import yidu.contact.android.entity.LoginEntity;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.LoginPasswordView;

public class LoginPasswordPresenter extends BasePresenter<LoginPasswordView> {

    public LoginPasswordPresenter(LoginPasswordView loginPasswordView) {
        super(loginPasswordView);
    }


    public void login(JsonObject requestBody) {
        addDisposable(apiService.login(requestBody), new BaseObserver<LoginEntity>(baseView) {
            @Override
            public void onSuccess(LoginEntity loginEntity) {
                baseView.Login(loginEntity);

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }


}
