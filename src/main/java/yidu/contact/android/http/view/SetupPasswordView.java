/*
 * Password callbacks without data: code request done, password set, password changed.
 */
package yidu.contact.android.http.view;

/**
 *  设置密码控制层
 */

public interface SetupPasswordView  extends  BaseView{

    void getVerification();

    void setupPassword();

    void changePassword();
}
