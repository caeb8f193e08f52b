/*
 * Fetches the list of entrepreneurial activities for the caller's JSON body, sending no token. It
 * passes the deserialised EntrepreneurialActivityDto to the view, or the error message to
 * showError. Through addDisposable the request runs on the IO scheduler and the callbacks run on
 * the main thread.
 */
package yidu.contact.android.http.present;

import com.google.gson.JsonObject;

import yidu.contact.android.entity.EntrepreneurialActivityDto;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.EntrepreneurialActivityView;

public class EntrepreneurialActivityPresenter extends BasePresenter<EntrepreneurialActivityView>{
    public EntrepreneurialActivityPresenter(EntrepreneurialActivityView baseView) {
        super(baseView);
    }

    /**
     * 获取创业活动列表
     * @param body
     */
    public void getEntrepreneurialActivityList(JsonObject body){
        addDisposable(apiService.getActivityList(body), new BaseObserver<EntrepreneurialActivityDto>(baseView) {
            @Override
            public void onSuccess(EntrepreneurialActivityDto entrepreneurialActivityDto) {
                baseView.getEntrepreneurialActivityListSuccess(entrepreneurialActivityDto);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
