/*
 * Drives login by verification code by requesting a code and submitting the login, then forwarding
 * each result to the view. The login reply arrives as a LoginEntity. The code-request reply is
 * read as raw JSON and judged by its own code field, not just by the HTTP status.
 */
package yidu.contact.android.http.present;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import yidu.contact.android.entity.LoginEntity;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.LoginVerificationView;

public class LoginVerificationPresenter extends BasePresenter<LoginVerificationView> {

    public LoginVerificationPresenter(LoginVerificationView loginVerificationView) {
        super(loginVerificationView);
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

    public void getVerification(JsonObject requestBody) {
        addDisposable(apiService.getVerificationCode(requestBody), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // Only code 200 counts as sent, so a reply with code 500 and msg busy shows
                    // busy. A body without code throws JSONException, which onError(Throwable)
                    // turns into the parse-error message.
                    if (code != 200) {
                        baseView.showError(jsonObject.getString("msg"));
                    } else {
                        baseView.getVerification();
                    }

                } catch (IOException e) {
                    // An unreadable or non-JSON body is shown as an error.
                    e.printStackTrace();
                    // onError(Throwable) maps a plain IOException to the unknown-error message and
                    // then calls onError(String) below.
                    onError(e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

}
