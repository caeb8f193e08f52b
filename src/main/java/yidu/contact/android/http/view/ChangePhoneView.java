/*
 * Change-phone callbacks without data: after a code request and after the change.
 */
package yidu.contact.android.http.view;

/**
 *  修改手机号
 */

public interface ChangePhoneView  extends BaseView {

    void getVerification();

    void changePhone();
}
