/*
 * One activity in a listing: id, name, picture, tags, start and end times, place, a top flag,
 * enrollment and remaining-place figures, and a remark. Plain getters and setters store and return
 * each value as given, and nothing is computed here.
 */
package yidu.contact.android.entity;

public class EntrepreneurialActivityEntry {

    /**
     * 活动ID
     */
    private Long bizActivityId;
    /**
     * 活动名称
     */
    private String bizActivityName;
    /**
     * 活动图片
     */
    private String bizActivityPic;
    /**
     * 活动标签
     */
    private String bizActivityTag;
    /**
     * 活动标签
     */
    private String bizActivityTagDict;
    /**
     * 活动开始时间
     */
    private String bizActivityStartDate;
    /**
     * 活动结束时间
     */
    private String bizActivityEndDate;
    /**
     * 活动地点详情
     */
    private String bizActivityAddress;
    /**
     * 活动地点名称
     */
    private String bizActivityLocationName;
    /**
     * 是否置顶
     */
    private Boolean isTop;

    /**
     * 这一期的活动，总共有多少人参加
     */
    private int enrollments;

    /**
     * 这一期的活动，查剩余几个名额
     */
    private int count;

    /**
     * 活动备注
     */
    private String bizActivityRemark;


    /**
     * A nullable Long; unboxing a missing id to long throws NullPointerException.
     */
    public Long getBizActivityId() {
        return bizActivityId;
    }

    public void setBizActivityId(Long bizActivityId) {
        this.bizActivityId = bizActivityId;
    }

    public String getBizActivityName() {
        return bizActivityName;
    }

    public void setBizActivityName(String bizActivityName) {
        this.bizActivityName = bizActivityName;
    }

    public String getBizActivityPic() {
        return bizActivityPic;
    }

    public void setBizActivityPic(String bizActivityPic) {
        this.bizActivityPic = bizActivityPic;
    }

    public String getBizActivityTag() {
        return bizActivityTag;
    }

    public void setBizActivityTag(String bizActivityTag) {
        this.bizActivityTag = bizActivityTag;
    }

    public String getBizActivityTagDict() {
        return bizActivityTagDict;
    }

    public void setBizActivityTagDict(String bizActivityTagDict) {
        this.bizActivityTagDict = bizActivityTagDict;
    }

    /**
     * Start and end times are strings; nothing here parses them or checks that the end comes after
     * the start.
     */
    public String getBizActivityStartDate() {
        return bizActivityStartDate;
    }

    public void setBizActivityStartDate(String bizActivityStartDate) {
        this.bizActivityStartDate = bizActivityStartDate;
    }

    public String getBizActivityEndDate() {
        return bizActivityEndDate;
    }

    public void setBizActivityEndDate(String bizActivityEndDate) {
        this.bizActivityEndDate = bizActivityEndDate;
    }

    /**
     * The accessors for isTop are named getTop and setTop. The Boolean may be null, which is
     * neither true nor false, so test it with Boolean.TRUE.equals.
     */
    public Boolean getTop() {
        return isTop;
    }

    public void setTop(Boolean top) {
        isTop = top;
    }

    /**
     * enrollments and count are int, so a missing value reads as 0 instead of null, and a real 0
     * cannot be told apart from an unset field.
     */
    public int getEnrollments() {
        return enrollments;
    }

    public void setEnrollments(int enrollments) {
        this.enrollments = enrollments;
    }

    /**
     * The field note says count is the number of remaining places. It is not derived from
     * enrollments here, and the two are set independently.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBizActivityRemark() {
        return bizActivityRemark;
    }

    public void setBizActivityRemark(String bizActivityRemark) {
        this.bizActivityRemark = bizActivityRemark;
    }

    /**
     * Location name and full address are separate fields, and either can be set without the other.
     */
    public String getBizActivityLocationName() {
        return bizActivityLocationName;
    }

    public void setBizActivityLocationName(String bizActivityLocationName) {
        this.bizActivityLocationName = bizActivityLocationName;
    }

    public String getBizActivityAddress() {
        return bizActivityAddress;
    }

    public void setBizActivityAddress(String bizActivityAddress) {
        this.bizActivityAddress = bizActivityAddress;
    }
}
