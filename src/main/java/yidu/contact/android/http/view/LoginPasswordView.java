/*
 * Password-login callback receiving the LoginEntity returned by login.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.LoginEntity;

/**
 *  密码登录控制层
 */

public interface LoginPasswordView  extends BaseView {

    void Login(LoginEntity loginEntity);
}
