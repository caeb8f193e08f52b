/*
 * Loads resources, recommended resources and resource types with signed requests. Each call stamps
 * the body with a timestamp, taken as the local clock plus AceApplication.timeDifference, and a
 * sign made by encrypting that timestamp with AceApplication.serverPassword; syncServer in
 * BasePresenter sets both values. Responses come back encrypted, are decrypted with
 * DESEncryptUtil's fixed password and are parsed with fastjson, and a 554 or 556 code triggers
 * syncServer instead of a result. The first two calls also send the saved login token and both
 * feed the same view method, getResourceListSuccess.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import yidu.contact.android.base.AceApplication;
import yidu.contact.android.entity.ResourceEntity;
import yidu.contact.android.entity.ResourceTypeEntity;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.ResourceListView;
import yidu.contact.android.utils.DESEncryptUtil;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class GetResourceListPresenter extends BasePresenter<ResourceListView> {
    public GetResourceListPresenter(ResourceListView baseView) {
        super(baseView);
    }

    /**
     * 获取资源列表
     */
    public void getResourceList(Context mContext, JsonObject body) {
        // The body is the caller's own object and is changed in place: sign and timestamp are
        // added to it, and on a reused body addProperty overwrites the previous pair.
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        // For example, an offset of -300 and a local clock of 5,000,000 give 4,999,700, which
        // becomes both the plain timestamp and the encrypted sign.
        Long time = System.currentTimeMillis() + AceApplication.timeDifference;
        body.addProperty("sign", DESEncryptUtil.encrypt(time.toString(), AceApplication.serverPassword));
        body.addProperty("timestamp", time);
        addDisposable(apiService.getResourceList(token, body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    // Decryption must come before parsing, because the body text is not JSON until
                    // it is decrypted.
                    json = DESEncryptUtil.decrypt(json, DESEncryptUtil.getFixedPassword());
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // On 554 or 556, the refreshed password and offset only help later calls; this
                    // request is not repeated here, so the caller must send it again.
                    if (jsonObject.getString("code").equals("200")){
                        List<ResourceEntity> resourceEntityList = JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference<List<ResourceEntity>>(){});
                        baseView.getResourceListSuccess(resourceEntityList);
                    } else if (jsonObject.getString("code").equals("554") || jsonObject.getString("code").equals("556")){
                        // 签名过期或服务器时间不一致时重新同步
                        syncServer();
                    } else {
                        baseView.showError(jsonObject.getString("msg"));
                    }
                } catch (IOException e) {
                    // Only read failures are caught; they are logged and handed to the observer's
                    // exception-taking onError.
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
     * 获取推荐资源列表
     */
    public void getRecommendResourceList(Context mContext, JsonObject body) {
        // Uses the same signing, decryption and code handling as getResourceList but a different
        // endpoint. Results go to the same getResourceListSuccess, so the view cannot tell which
        // of the two lists arrived.
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        Long time = System.currentTimeMillis() + AceApplication.timeDifference;
        body.addProperty("sign", DESEncryptUtil.encrypt(time.toString(), AceApplication.serverPassword));
        body.addProperty("timestamp", time);
        addDisposable(apiService.getRecommendResourceList(token, body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    json = DESEncryptUtil.decrypt(json, DESEncryptUtil.getFixedPassword());
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // A 200 response yields a list of ResourceEntity, exactly as in
                    // getResourceList.
                    if (jsonObject.getString("code").equals("200")){
                        List<ResourceEntity> resourceEntityList = JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference<List<ResourceEntity>>(){});
                        baseView.getResourceListSuccess(resourceEntityList);
                    } else if (jsonObject.getString("code").equals("554") || jsonObject.getString("code").equals("556")){
                        // 签名过期或服务器时间不一致时重新同步
                        syncServer();
                    } else {
                        baseView.showError(jsonObject.getString("msg"));
                    }
                } catch (IOException e) {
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
     * 获取资源类型列表
     */
    public void getResourceTypeList(){
        // A fresh body is built here and no token is sent; only the sign and timestamp accompany
        // the request.
        JsonObject body = new JsonObject();
        Long time = System.currentTimeMillis() + AceApplication.timeDifference;
        body.addProperty("sign", DESEncryptUtil.encrypt(time.toString(), AceApplication.serverPassword));
        body.addProperty("timestamp", time);
        addDisposable(apiService.getResourceTypeList(body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    json = DESEncryptUtil.decrypt(json, DESEncryptUtil.getFixedPassword());
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    if (jsonObject.getString("code").equals("200")){
                        List<ResourceTypeEntity> resourceTypeList = JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference<List<ResourceTypeEntity>>(){});
                        // The data field is parsed as a list of ResourceTypeEntity rather than
                        // ResourceEntity.
                        baseView.getResourceTypeListSuccess(resourceTypeList);
                    } else if (jsonObject.getString("code").equals("554") || jsonObject.getString("code").equals("556")){
                        // 签名过期或服务器时间不一致时重新同步
                        syncServer();
                    } else {
                        baseView.showError(jsonObject.getString("msg"));
                    }
                } catch (IOException e) {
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
