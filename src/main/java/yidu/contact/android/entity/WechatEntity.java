/*
 * Wraps one RechargeEntity under wechatResponse, which stays null until its setter is called.
 */
package yidu.contact.android.entity;

public class WechatEntity {
    private RechargeEntity wechatResponse;

    public RechargeEntity getWechatResponse() {
        return wechatResponse;
    }

    public void setWechatResponse(RechargeEntity wechatResponse) {
        this.wechatResponse = wechatResponse;
    }
}
