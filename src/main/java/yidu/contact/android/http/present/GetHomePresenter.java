/*
 * Serves the home screen with two requests: a banner list, cached in preferences as Gson JSON
 * before it reaches the view, and a signed resource-type list. The signed request depends on
 * AceApplication.serverPassword and timeDifference, which syncServer in BasePresenter sets, so
 * syncServer must have succeeded before getResourceTypeList can produce a valid sign. The
 * resource-type response comes back encrypted, is decrypted with DESEncryptUtil's fixed password
 * and is parsed with fastjson.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import yidu.contact.android.base.AceApplication;
import yidu.contact.android.entity.Banner;
import yidu.contact.android.entity.ResourceTypeEntity;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.GetHomeView;
import yidu.contact.android.utils.DESEncryptUtil;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class GetHomePresenter extends BasePresenter<GetHomeView> {
    public GetHomePresenter(GetHomeView baseView) {
        super(baseView);
    }

    /**
     * 获取Banner列表并缓存
     */
    public void getBannerList(final Context context, int bizBannerType){
        JsonObject body = new JsonObject();
        body.addProperty("bizBannerType", bizBannerType);
        addDisposable(apiService.getBannerList(body), new BaseObserver<List<Banner>>(baseView) {
            @Override
            public void onSuccess(List<Banner> bannerEntities) {
                Gson gson = new Gson();
                String bannerJSONString = gson.toJson(bannerEntities);
                PreferenceSetting.setStringValues(context, FileName.BANNER_IMAGE.getFileName(), bannerJSONString);
                baseView.onGetBannerListSuccess(bannerEntities);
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
        JsonObject body = new JsonObject();
        // The request time is the local clock shifted by the offset from the last sync. With an
        // offset of 500 and a local clock of 2,000,000, both the plain timestamp and the signed
        // text are 2,000,500.
        Long time = System.currentTimeMillis() + AceApplication.timeDifference;
        // The sign is the timestamp's decimal string encrypted with the synced server password,
        // and the plain timestamp is sent beside it.
        body.addProperty("sign", DESEncryptUtil.encrypt(time.toString(), AceApplication.serverPassword));
        body.addProperty("timestamp", time);
        addDisposable(apiService.getResourceTypeList(body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    // The raw body text is ciphertext; only after decryption is it JSON with code,
                    // msg and data fields.
                    json = DESEncryptUtil.decrypt(json, DESEncryptUtil.getFixedPassword());
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // On 200 the data field is parsed as a list and passed on. On 554 or 556,
                    // syncServer refreshes the password and offset, but this request is not sent
                    // again and the view gets no list until the caller asks again. Any other code
                    // shows msg.
                    if (jsonObject.getString("code").equals("200")){
                        List<ResourceTypeEntity> resourceTypeList = JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference<List<ResourceTypeEntity>>(){});
                        baseView.getResourceTypeListSuccess(resourceTypeList);
                    } else if (jsonObject.getString("code").equals("554") || jsonObject.getString("code").equals("556")){
                        // 签名过期或服务器时间不一致时重新同步
                        syncServer();
                    } else {
                        baseView.showError(jsonObject.getString("msg"));
                    }
                } catch (IOException e) {
                    // Only read failures are caught here and passed to the observer's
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
}
