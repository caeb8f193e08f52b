/*
 * Lists live streams, loads one stream's details, and starts, ends or updates the push address of
 * a stream. The two read calls send no token and receive typed results. The three stream-control
 * calls send the saved login token and receive a raw ResponseBody, from which only the data field
 * is taken as a string. All requests go through addDisposable, so callbacks run on the main
 * thread, and every String error callback forwards to showError.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import yidu.contact.android.entity.LiveDetailEntity;
import yidu.contact.android.entity.LiveEntity;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.LiveListView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class LiveListPresenter extends BasePresenter<LiveListView>{
    public LiveListPresenter(LiveListView baseView) {
        super(baseView);
    }

    /**
     * 获取直播列表
     * @param body
     */
    public void getLiveList(JsonObject body){
        // The response arrives already deserialised into LiveEntity objects, and the list, empty
        // or not, is passed on unchanged.
        addDisposable(apiService.getLiveList(body), new BaseObserver<List<LiveEntity>>(baseView) {
            @Override
            public void onSuccess(List<LiveEntity> liveEntities) {
                baseView.getLiveList(liveEntities);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取直播详情
     * @param context
     * @param body
     */
    public void getLiveStreamDetail(Context context, JsonObject body){
        // The Context parameter is not used, and the request carries no token.
        addDisposable(apiService.getLiveStreamDetail(body), new BaseObserver<LiveDetailEntity>(baseView) {
            @Override
            public void onSuccess(LiveDetailEntity liveDetailEntity) {
                baseView.getLiveStreamDetail(liveDetailEntity);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 开始直播
     * @param mContext
     * @param body
     */
    public void startLiveStream(Context mContext, JsonObject body){
        // Each control call sends whatever token is saved at the time of the call.
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        addDisposable(apiService.startLiveStream(token, body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // The body is decoded with the platform default charset.
                    String json = new String(responseBody.bytes());
                    // No code field is checked. A missing data field throws JSONException, which
                    // goes to the exception-taking onError instead of startLiveStream.
                    JSONObject jsonObject = new JSONObject(json);
                    baseView.startLiveStream(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON and read failures are routed the same way, each logged first.
                    onError(e);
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
     * 结束直播
     * @param mContext
     * @param body
     */
    public void finishLiveStream(Context mContext, JsonObject body){
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        addDisposable(apiService.finishLiveStream(token, body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    // Handled exactly like startLiveStream, except that the data string goes to
                    // finishLiveStream.
                    JSONObject jsonObject = new JSONObject(json);
                    baseView.finishLiveStream(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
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
     * 更新直播推流地址
     * @param mContext
     * @param body
     */
    public void updateLiveStreamPushUrl(Context mContext, JsonObject body){
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        // Uses the same token, body and parsing steps as the other control calls; the view
        // receives the data field through updateLiveStreamPushUrl.
        addDisposable(apiService.updateLiveStreamPushUrl(token, body), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    baseView.updateLiveStreamPushUrl(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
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
