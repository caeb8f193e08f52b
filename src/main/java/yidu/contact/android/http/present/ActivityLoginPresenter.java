/*
 * Handles the login request, the verification-code request and the avatar upload. Each call is
 * subscribed through addDisposable, so network work runs on the IO scheduler and the callbacks run
 * on the main thread. Login and avatar responses arrive as a raw ResponseBody and are parsed here
 * with org.json. The verification-code response body is not read at all. Read or parse failures go
 * to the observer's exception-taking onError.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.LoginActivityView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class ActivityLoginPresenter extends BasePresenter<LoginActivityView>{
    public ActivityLoginPresenter(LoginActivityView baseView) {
        super(baseView);
    }

    /**
     * 登陆
     */
    public void activityLogin(JsonObject body){
        // No token is sent with this request, unlike the avatar upload below.
        addDisposable(apiService.entryActivity(body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // The bytes are decoded with the platform default charset. A missing or
                    // non-integer code field throws JSONException and falls into the catch below.
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than 200, for example 401, shows the server's msg text
                    // instead of calling activityLogin. On 200 the data field is passed on as a
                    // string.
                    if (jsonObject.getInt("code") != 200) {
                        baseView.showError(jsonObject.getString("msg"));
                    } else {
                        baseView.activityLogin(jsonObject.getString("data"));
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

    /**
     * 获取验证码
     */
    public void getVerification(JsonObject body){
        addDisposable(apiService.getVerificationCode(body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Success here only means the request completed; the body is neither read nor
                // checked for a code.
                baseView.getVerification();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadAvager(Context mContext, String file){
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        // The path is wrapped as given, and OkHttp reads the file only when the request body is
        // written, so the file must still exist at that point.
        File file1 = new File(file);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data;boundary=******"), file1);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file1.getName(), requestFile);
        addDisposable(apiService.uploadAvatar(token, body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // Unlike login, no code is checked here: the data field, read as a string,
                    // goes straight to the view.
                    baseView.uploadAvager(jsonObject.getString("data"));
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
