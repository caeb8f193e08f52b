/*
 * Mutable profile record for one user: identifiers, contact and company details, several Dict
 * strings, date strings, four Integer fields, a score and account flags. No constructor sets
 * anything, so every boxed field starts null, bizIsLiveManager starts false and getRechargeValue
 * starts 0.0. Each getter returns its field as stored and each setter overwrites it, with no
 * parsing, validation or cross-field updates, so callers must null-check the boxed values before
 * unboxing them.
 */
package yidu.contact.android.entity;

public class UserInfoEntry {
    /**
     * Long rather than long, so a user without an id reads as null; comparing two ids needs
     * equals, since == on Long compares references outside the small cached range of -128 to 127.
     */
    private Long bizUserId;//用户id
    /**
     * The two openid strings and the unionid are kept side by side; nothing here links them or
     * checks them against each other.
     */
    private String bizWechatOpenid01;
    private String bizWechatOpenid02;
    private String bizWechatUnionid;
    private String bizUserMobilephone;  //用户电话
    private String bizUserAuth;   //用户认证
    private String bizUserAvatar; //用户头像
    private String bizUserName; //用户名称
    private String bizUserCompany; //公司
    private String bizUserPosition;  //公司职务
    private String bizUserEmail;  //电子邮箱
    private String bizUserIdNo;  //证件号码
    /**
     * Boolean, so the status has three states: true, false, and null when never set.
     */
    private Boolean bizUserStatus;   //用户状态
    /**
     * The Dict fields from here through bizUserFromDict are plain strings; this class neither
     * splits them nor looks them up.
     */
    private String bizUserLocationDict;  //用户所在地
    private String bizUserSexDict;  //性别
    private String bizUserTradeDict;   //经营品类
    /**
     * Named with a plural Dicts, unlike its neighbours; the getter and setter keep that spelling,
     * so code that addresses the property by name must use bizUserMemberTypeDicts.
     */
    private String bizUserMemberTypeDicts; //成员类型
    private String bizUserTypeDict; //用户类型
    private String bizUserOrderDict; //用户订单
    private String bizUserRealobjDict; //用户物品
    private String bizUserFromDict; //用户来源
    private String bizUserFromRemark; //来源备注
    private String bizCreator; //创建人
    /**
     * Dates are stored as strings with no parsing, so their format depends entirely on whoever
     * sets them; comparing two of them compares text, not time.
     */
    private String bizCreateDate; //创建日期
    private String bizUpdateDate; //更新日期
    private String bizLastLoginDate;
    /**
     * These four Integer fields can each be null independently of the others, so adding them
     * directly throws NullPointerException at the first null.
     */
    private Integer smallNum;
    private Integer bigNum;
    private Integer experienceNum;
    private Integer rewardNum;
    /**
     * Boolean read through getHasPassword, so a never-set value is null, which is distinct from
     * false.
     */
    private Boolean hasPassword;
    /**
     * Primitive boolean, so unlike hasPassword it cannot be null and defaults to false; its getter
     * is isBizIsLiveManager.
     */
    private boolean bizIsLiveManager;
    /**
     * Both Long values may be null; bizReferer holds a bare Long, not another UserInfoEntry.
     */
    private Long bizParkId;
    private Long bizReferer;
    /**
     * The field name itself starts with get, so its accessors are getGetRechargeValue and
     * setGetRechargeValue and the bean property is getRechargeValue; as a primitive double it
     * reads 0.0 rather than null when unset.
     */
    private double getRechargeValue;

    /**
     * Float may be null; a float holds about seven significant digits, so a score such as 4.7 is
     * stored as the nearest binary value, not exactly 4.7.
     */
    private Float score;//评分

    public Long getBizUserId() {
        return bizUserId;
    }

    public void setBizUserId(Long bizUserId) {
        this.bizUserId = bizUserId;
    }

    public String getBizWechatOpenid01() {
        return bizWechatOpenid01;
    }

    public void setBizWechatOpenid01(String bizWechatOpenid01) {
        this.bizWechatOpenid01 = bizWechatOpenid01;
    }

    public String getBizWechatOpenid02() {
        return bizWechatOpenid02;
    }

    public void setBizWechatOpenid02(String bizWechatOpenid02) {
        this.bizWechatOpenid02 = bizWechatOpenid02;
    }

    public String getBizWechatUnionid() {
        return bizWechatUnionid;
    }

    public void setBizWechatUnionid(String bizWechatUnionid) {
        this.bizWechatUnionid = bizWechatUnionid;
    }

    public String getBizUserMobilephone() {
        return bizUserMobilephone;
    }

    public void setBizUserMobilephone(String bizUserMobilephone) {
        this.bizUserMobilephone = bizUserMobilephone;
    }

    public String getBizUserAuth() {
        return bizUserAuth;
    }

    public void setBizUserAuth(String bizUserAuth) {
        this.bizUserAuth = bizUserAuth;
    }

    public String getBizUserAvatar() {
        return bizUserAvatar;
    }

    public void setBizUserAvatar(String bizUserAvatar) {
        this.bizUserAvatar = bizUserAvatar;
    }

    public String getBizUserName() {
        return bizUserName;
    }

    public void setBizUserName(String bizUserName) {
        this.bizUserName = bizUserName;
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

    public String getBizUserEmail() {
        return bizUserEmail;
    }

    public void setBizUserEmail(String bizUserEmail) {
        this.bizUserEmail = bizUserEmail;
    }

    public String getBizUserIdNo() {
        return bizUserIdNo;
    }

    public void setBizUserIdNo(String bizUserIdNo) {
        this.bizUserIdNo = bizUserIdNo;
    }

    public Boolean getBizUserStatus() {
        return bizUserStatus;
    }

    public void setBizUserStatus(Boolean bizUserStatus) {
        this.bizUserStatus = bizUserStatus;
    }

    public String getBizUserLocationDict() {
        return bizUserLocationDict;
    }

    public void setBizUserLocationDict(String bizUserLocationDict) {
        this.bizUserLocationDict = bizUserLocationDict;
    }

    public String getBizUserSexDict() {
        return bizUserSexDict;
    }

    public void setBizUserSexDict(String bizUserSexDict) {
        this.bizUserSexDict = bizUserSexDict;
    }

    public String getBizUserTradeDict() {
        return bizUserTradeDict;
    }

    public void setBizUserTradeDict(String bizUserTradeDict) {
        this.bizUserTradeDict = bizUserTradeDict;
    }

    public String getBizUserMemberTypeDicts() {
        return bizUserMemberTypeDicts;
    }

    public void setBizUserMemberTypeDicts(String bizUserMemberTypeDicts) {
        this.bizUserMemberTypeDicts = bizUserMemberTypeDicts;
    }

    public String getBizUserTypeDict() {
        return bizUserTypeDict;
    }

    public void setBizUserTypeDict(String bizUserTypeDict) {
        this.bizUserTypeDict = bizUserTypeDict;
    }

    public String getBizUserOrderDict() {
        return bizUserOrderDict;
    }

    public void setBizUserOrderDict(String bizUserOrderDict) {
        this.bizUserOrderDict = bizUserOrderDict;
    }

    public String getBizUserRealobjDict() {
        return bizUserRealobjDict;
    }

    public void setBizUserRealobjDict(String bizUserRealobjDict) {
        this.bizUserRealobjDict = bizUserRealobjDict;
    }

    public String getBizUserFromDict() {
        return bizUserFromDict;
    }

    public void setBizUserFromDict(String bizUserFromDict) {
        this.bizUserFromDict = bizUserFromDict;
    }

    public String getBizUserFromRemark() {
        return bizUserFromRemark;
    }

    public void setBizUserFromRemark(String bizUserFromRemark) {
        this.bizUserFromRemark = bizUserFromRemark;
    }

    public String getBizCreator() {
        return bizCreator;
    }

    public void setBizCreator(String bizCreator) {
        this.bizCreator = bizCreator;
    }

    public String getBizCreateDate() {
        return bizCreateDate;
    }

    public void setBizCreateDate(String bizCreateDate) {
        this.bizCreateDate = bizCreateDate;
    }

    public String getBizUpdateDate() {
        return bizUpdateDate;
    }

    public void setBizUpdateDate(String bizUpdateDate) {
        this.bizUpdateDate = bizUpdateDate;
    }

    public String getBizLastLoginDate() {
        return bizLastLoginDate;
    }

    public void setBizLastLoginDate(String bizLastLoginDate) {
        this.bizLastLoginDate = bizLastLoginDate;
    }

    public Long getBizParkId() {
        return bizParkId;
    }

    public void setBizParkId(Long bizParkId) {
        this.bizParkId = bizParkId;
    }

    public Long getBizReferer() {
        return bizReferer;
    }

    public void setBizReferer(Long bizReferer) {
        this.bizReferer = bizReferer;
    }

    public double getGetRechargeValue() {
        return getRechargeValue;
    }

    public void setGetRechargeValue(double getRechargeValue) {
        this.getRechargeValue = getRechargeValue;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Integer getSmallNum() {
        return smallNum;
    }

    public void setSmallNum(Integer smallNum) {
        this.smallNum = smallNum;
    }

    public Integer getBigNum() {
        return bigNum;
    }

    public void setBigNum(Integer bigNum) {
        this.bigNum = bigNum;
    }

    public Integer getExperienceNum() {
        return experienceNum;
    }

    public void setExperienceNum(Integer experienceNum) {
        this.experienceNum = experienceNum;
    }

    public Integer getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(Integer rewardNum) {
        this.rewardNum = rewardNum;
    }

    public boolean isBizIsLiveManager() {
        return bizIsLiveManager;
    }

    public void setBizIsLiveManager(boolean bizIsLiveManager) {
        this.bizIsLiveManager = bizIsLiveManager;
    }

    /**
     * Returns the boxed value directly; using it as an if condition unboxes it and throws
     * NullPointerException when it was never set.
     */
    public Boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
}
