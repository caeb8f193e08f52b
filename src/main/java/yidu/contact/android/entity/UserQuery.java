/*
 * Request holder for login input: mobile number, login source, SMS code, password and an
 * auto-login flag, plus union id, user name and avatar strings. No constructor sets values, so
 * each field is null until its setter runs, and every accessor passes the value through unchanged.
 */
package yidu.contact.android.entity;

public class UserQuery {


    /**
     * 用户手机号
     */
    private String userMobilephone;
    /**
     * 登陆来源
     */
    private String loginFrom;

    /**
     * 短信验证码
     */
    private String verificationCode;

    /**
     * 用户密码
     */
    private String userPwd;

    /**
     * 是否自动登录
     */
    private Boolean isAutoLogin;
    /**
     * Nothing ties these three fields to the mobile-number and code fields above; any combination
     * may be set or left null.
     */
    private String  unionId;
    private String userName;
    private String userAvatar;


    public String getUserMobilephone() {
        return userMobilephone;
    }

    public void setUserMobilephone(String userMobilephone) {
        this.userMobilephone = userMobilephone;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }


    /**
     * The field is isAutoLogin but the accessors are getAutoLogin/setAutoLogin, so bean tools name
     * the property autoLogin; the Boolean may be null.
     */
    public Boolean getAutoLogin() {
        return isAutoLogin;
    }

    public void setAutoLogin(Boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
