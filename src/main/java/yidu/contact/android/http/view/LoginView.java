/*
 * Login callback receiving a UserInfoEntry, the type ApiService.getUserInfo returns.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.UserInfoEntry;

/**
 *  登录控制层
 */

public interface LoginView  extends  BaseView{

    void getUserInfo(UserInfoEntry userInfoEntry);
}
