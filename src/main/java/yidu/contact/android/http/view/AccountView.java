/*
 * Account screen callbacks: one receives the fetched AccountEntity, the other the WechatEntity
 * answer to recharge.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.AccountEntity;
import yidu.contact.android.entity.WechatEntity;

/**
 *  账户管理控制层
 */

public interface AccountView extends BaseView{

    void getAccount(AccountEntity accountEntity);

    void sendRecharge(WechatEntity wechatEntity);
}
