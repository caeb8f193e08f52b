/*
 * Carries a login result: a token string and a WechatUserInfoDto, both null until their setters
 * run, since no constructor sets them.
 */
package yidu.contact.android.entity;

public class LoginEntity {
    private String token;
    private WechatUserInfoDto wechatUserInfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setWechatUserInfo(WechatUserInfoDto wechatUserInfo) {
        this.wechatUserInfo = wechatUserInfo;
    }

    public String getToken() {
        return token;
    }

    public WechatUserInfoDto getWechatUserInfo() {
        return wechatUserInfo;
    }
}
