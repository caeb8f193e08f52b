/*
 * Callbacks every screen view inherits: show and hide loading, error text, app version and server
 * sync results, and an argument-free error-code hook.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.SyncServerDto;

public interface BaseView {

    /**
     * 显示加载框
     */
     void showLoading();

    /**
     * 隐藏加载框
     */

    void hideLoading();

    /**
     * 请求出错
     * @param msg 错误内容
     */

    void showError(String msg);

    /**
     * 更新版本信息
     */

    void getAppVersion(AppVersion appVersion);

    /**
     * 更新时间缀
     */

    void syncServer(SyncServerDto syncServerDto);


    void onErrorCode();



}
