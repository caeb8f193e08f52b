/*
 * Holds the view, the ApiService taken from AppConfig, and one CompositeDisposable that every
 * request made through addDisposable joins. Requests are subscribed on the IO scheduler and
 * observed on the Android main thread, so observers can touch the view directly. detachView clears
 * the view and disposes every pending request. syncServer also sets the application-wide password
 * and clock offset that the signed requests in subclasses read.
 */
package yidu.contact.android.http.present;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import yidu.contact.android.base.AceApplication;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.retrofit.AppConfig;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.service.ApiService;
import yidu.contact.android.http.view.BaseView;

public class BasePresenter<V extends BaseView> implements Presenter {
    public V baseView;

    /**
     * Created by the first addDisposable call and never replaced. After removeDisposable disposes
     * it, RxJava disposes any later subscription added to it at once.
     */
    private CompositeDisposable compositeDisposable;

    protected ApiService apiService;

    public BasePresenter(V baseView){
        apiService = AppConfig.getInstance().getApiService();
        this.baseView = baseView;
    }


    /**
     * 解除绑定view的方法
     */
    @Override
    public void detachView() {
        // Disposing right after clearing the view stops pending observers from delivering results
        // to it.
        baseView = null;
        removeDisposable();
    }

    /**
     * 公共方法获取 V baseView
     *
     * @return baseView
     */
    public V getBaseView() {
        return baseView;
    }

    /**
     * 获取App最新版本
     * @param body
     */
    public void getVersion(JsonObject body){
        addDisposable(apiService.getAppVersion(body), new BaseObserver<AppVersion>(baseView) {
            @Override
            public void onSuccess(AppVersion appVersion) {
                baseView.getAppVersion(appVersion);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 同步服务器信息
     */
    public void syncServer(){
        JsonObject body = new JsonObject();
        addDisposable(apiService.syncServer(body), new BaseObserver<SyncServerDto>(baseView) {
            @Override
            public void onSuccess(SyncServerDto syncServerDto) {
                AceApplication.serverPassword = syncServerDto.getPassword();
                // The offset is server time minus local time. For example, a server timestamp of
                // 1,000,500 received while the local clock reads 1,000,000 stores 500, and later
                // signed requests add 500 to the local clock.
                AceApplication.timeDifference = syncServerDto.getTimestamp() - System.currentTimeMillis();
                baseView.syncServer(syncServerDto);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 将所有的Disposable放入集中处理
     *
     * @param observable
     * @param observer
     */
    @Override
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 停止所有请求
     */
    @Override
    public void removeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
