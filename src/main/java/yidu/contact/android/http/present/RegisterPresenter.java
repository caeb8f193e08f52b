/*
 * Registers a user and requests verification codes, reading both replies as raw JSON. Registration
 * passes the reply's data string to the view. The code request succeeds only when the reply's code
 * is 200, and otherwise it shows the reply's msg. Read and parse failures go to
 * onError(Throwable), so they get the same message mapping as network failures before reaching
 * showError.
 */
package yidu.contact.android.http.present;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.RegisterUserView;

public class RegisterPresenter extends BasePresenter<RegisterUserView> {

    public RegisterPresenter(RegisterUserView registerUserView) {
        super(registerUserView);
    }

    public void register(JsonObject requestBody) {
        addDisposable(apiService.register(requestBody), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body at once, and new String decodes it with the
                    // platform default charset.
                    String string = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(string);
                    // A body without a data field (a refused registration) throws JSONException,
                    // which goes to onError like a failed request.
                    baseView.register(jsonObject.getString("data"));
                } catch (IOException e) {
                    // Read and parse failures are logged and shown as errors.
                    e.printStackTrace();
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

    public void getVerification(JsonObject requestBody) {
        addDisposable(apiService.getVerificationCode(requestBody), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt throws JSONException when code is missing or not numeric, which ends
                    // in the parse-error message instead of getVerification.
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        // A non-200 code is a refusal carried inside a successful HTTP reply, and
                        // its msg is shown as given: code 400 with msg too often shows too often.
                        baseView.showError(jsonObject.getString("msg"));
                    } else {
                        baseView.getVerification();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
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
