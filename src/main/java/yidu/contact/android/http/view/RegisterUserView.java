/*
 * Registration callbacks: code request done, then register carrying a user id.
 */
package yidu.contact.android.http.view;

/**
 * 注册控制层
 */

public  interface RegisterUserView extends  BaseView{

    void getVerification();

    void register(String userId);
}
