package yidu.contact.android.entity;

/**
 * WeChat profile returned with the login token.
 */
public class WechatUserInfoDto {
}
