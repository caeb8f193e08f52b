/*
 * Loads the account balance and starts a recharge through the shared ApiService. Each call reads
 * the saved login token from preferences and sends it with the caller's JSON body. Results come
 * back on the main thread through addDisposable in BasePresenter and go to the view's getAccount
 * or sendRecharge. A failure message from either call goes to showError.
 */
package yidu.contact.android.http.present;

import android.content.Context;

import com.google.gson.JsonObject;

import yidu.contact.android.entity.AccountEntity;
import yidu.contact.android.entity.WechatEntity;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.AccountView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class AccountPresenter extends BasePresenter<AccountView>{
    public AccountPresenter(AccountView baseView) {
        super(baseView);
    }

    /**
     * 获取账户余额
     */
    public void getAccount(Context mContext, JsonObject body){
        // The token is read on every call rather than held in a field, so a token saved after
        // login is used by the next request.
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        addDisposable(apiService.getAccount(token, body), new BaseObserver<AccountEntity>(baseView) {
            @Override
            public void onSuccess(AccountEntity user) {
                baseView.getAccount(user);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 充值
     * @param mContext
     * @param body
     */
    public void recharge(Context mContext, JsonObject body){
        String token = PreferenceSetting.getStringValues(mContext, FileName.TOKEN.getFileName());
        // The response is deserialised as a WechatEntity and handed unchanged to sendRecharge.
        addDisposable(apiService.recharge(token, body), new BaseObserver<WechatEntity>(baseView) {
            @Override
            public void onSuccess(WechatEntity user) {
                baseView.sendRecharge(user);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
