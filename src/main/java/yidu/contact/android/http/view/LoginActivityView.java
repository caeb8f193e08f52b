/*
 * Activity-registration callbacks: code request done, login with a user id, avatar path.
 */
package yidu.contact.android.http.view;

/**
 *  活动登录控制层
 */

public interface LoginActivityView extends BaseView {

    void getVerification();

    void activityLogin(String userId);

    void uploadAvager(String avatarPath);
}
