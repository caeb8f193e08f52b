/*
 * Mutable holder for one resource listing: id, picture, name, like count, star rating, company,
 * location, tags and three yes/no flags. No constructor sets anything, so every field starts at
 * its Java default (null, 0, 0.0f or false), and each accessor passes the value through unchanged.
 * Unlike FinanceInfo and ResourceTypeEntity, it does not implement Serializable.
 */
package yidu.contact.android.entity;

import java.util.List;

public class ResourceEntity {

    /**
     * Boxed Long, so a missing id reads as null rather than 0; unboxing it into a long would then
     * throw NullPointerException.
     */
    private Long bizResId;//资源Id
    private String bizResPic;//资源图片
    private int bizResLikeCount;//资源点赞数量
    private String bizResName;//资源名称
    /**
     * The plain and Dict location strings are stored independently; setting one never updates the
     * other, and the same holds for bizResTags and bizResTagsDict.
     */
    private String bizResLocation;
    private String bizResLocationDict;
    /**
     * The accessors for this flag and the next two are isRecommend/setRecommend and the like, so
     * bean introspection sees the property as recommend, not isRecommend.
     */
    private boolean isRecommend;//是否推荐
    private boolean isSale;//是否拍卖
    private boolean isExpertComment; //是否有专家点评
    private float bizResStarCount; //资源星级
    private String bizUserCompany; //资源源主
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side show up in this object.
     */
    private List<String> bizResTags;//标签
    private String bizResTagsDict;


    public Long getBizResId() {
        return bizResId;
    }

    public void setBizResId(Long bizResId) {
        this.bizResId = bizResId;
    }

    public String getBizResPic() {
        return bizResPic;
    }

    public void setBizResPic(String bizResPic) {
        this.bizResPic = bizResPic;
    }

    public String getBizResName() {
        return bizResName;
    }

    public void setBizResName(String bizResName) {
        this.bizResName = bizResName;
    }

    public int getBizResLikeCount() {
        return bizResLikeCount;
    }

    public void setBizResLikeCount(int bizResLikeCount) {
        this.bizResLikeCount = bizResLikeCount;
    }

    public String getBizResLocation() {
        return bizResLocation;
    }

    public void setBizResLocation(String bizResLocation) {
        this.bizResLocation = bizResLocation;
    }

    public String getBizResLocationDict() {
        return bizResLocationDict;
    }

    public void setBizResLocationDict(String bizResLocationDict) {
        this.bizResLocationDict = bizResLocationDict;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isSale() {
        return isSale;
    }

    public void setSale(boolean sale) {
        isSale = sale;
    }

    public boolean isExpertComment() {
        return isExpertComment;
    }

    public void setExpertComment(boolean expertComment) {
        isExpertComment = expertComment;
    }

    public float getBizResStarCount() {
        return bizResStarCount;
    }

    public void setBizResStarCount(float bizResStarCount) {
        this.bizResStarCount = bizResStarCount;
    }

    public String getBizUserCompany() {
        return bizUserCompany;
    }

    public void setBizUserCompany(String bizUserCompany) {
        this.bizUserCompany = bizUserCompany;
    }

    public List<String> getBizResTags() {
        return bizResTags;
    }

    public void setBizResTags(List<String> bizResTags) {
        this.bizResTags = bizResTags;
    }

    public String getBizResTagsDict() {
        return bizResTagsDict;
    }

    public void setBizResTagsDict(String bizResTagsDict) {
        this.bizResTagsDict = bizResTagsDict;
    }
}
