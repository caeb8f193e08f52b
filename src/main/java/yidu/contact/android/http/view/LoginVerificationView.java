/*
 * Verification-code login callbacks: code request done, then the LoginEntity from login.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.LoginEntity;

/**
 *  验证码登录控制层
 */

public interface LoginVerificationView extends BaseView{

    void getVerification();

    void Login(LoginEntity loginEntity);
}
