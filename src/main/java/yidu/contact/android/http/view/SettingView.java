/*
 * Settings callback with no data, for the account freeze request.
 */
package yidu.contact.android.http.view;

/**
 *  设置控制层
 */

public interface SettingView  extends BaseView{

    void freezingAccounts();
}
