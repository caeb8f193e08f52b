/*
 * Carries one person's details for an activity entry: name, avatar, phone, company, position,
 * demand text, a verification code and where the entry came from. All eleven fields are nullable
 * references with plain getters and setters, and nothing checks their format or length.
 */
package yidu.contact.android.entity;

public class AcivityEntryEntity {

    /**
     * 用户姓名
     */
    private String bizUserName;
    /**
     * 用户头像
     */
    private String bizUserAvatar;
    /**
     * UNIONID
     */
    private String unionId;
    /**
     * 用户编码
     */
    private Long userCode;
    /**
     * 电话
     */
    private String bizUserMobilephone;
    /**
     * 公司
     */
    private String bizUserCompany;
    /**
     * 职位
     */
    private String bizUserPosition;
    /**
     * 需求
     */
    private String bizDemandContent;

    /**
     * 验证码
     */
    private String verificationCode;
    /**
     * 渠道
     */
    private String loginFrom;

    /**
     * 备注
     */
    private String loginFromRemark;

    public String getBizUserMobilephone() {
        return bizUserMobilephone;
    }

    public void setBizUserMobilephone(String bizUserMobilephone) {
        this.bizUserMobilephone = bizUserMobilephone;
    }

    /**
     * Holds whatever code the caller set; nothing in this class compares it against anything.
     */
    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Paired with loginFromRemark, which holds free text about the same source.
     */
    public String getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public String getLoginFromRemark() {
        return loginFromRemark;
    }

    public void setLoginFromRemark(String loginFromRemark) {
        this.loginFromRemark = loginFromRemark;
    }

    public String getBizUserName() {
        return bizUserName;
    }

    public void setBizUserName(String bizUserName) {
        this.bizUserName = bizUserName;
    }

    public String getBizUserAvatar() {
        return bizUserAvatar;
    }

    public void setBizUserAvatar(String bizUserAvatar) {
        this.bizUserAvatar = bizUserAvatar;
    }

    /**
     * unionId is kept as an opaque string and is never split or parsed here.
     */
    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * userCode is a boxed Long, so it is null when unset, and unboxing it to long then throws
     * NullPointerException.
     */
    public Long getUserCode() {
        return userCode;
    }

    public void setUserCode(Long userCode) {
        this.userCode = userCode;
    }

    public String getBizUserCompany() {
        return bizUserCompany;
    }

    public void setBizUserCompany(String bizUserCompany) {
        this.bizUserCompany = bizUserCompany;
    }

    public String getBizUserPosition() {
        return bizUserPosition;
    }

    public void setBizUserPosition(String bizUserPosition) {
        this.bizUserPosition = bizUserPosition;
    }

    public String getBizDemandContent() {
        return bizDemandContent;
    }

    public void setBizDemandContent(String bizDemandContent) {
        this.bizDemandContent = bizDemandContent;
    }
}
