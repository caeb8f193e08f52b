/*
 * A carousel item with an id, title, link, picture address, detail text and type code. Because it
 * is Serializable, a Banner can be put whole into an Intent or Bundle. All six fields are boxed
 * types or Strings, so each is null until set.
 */
package yidu.contact.android.entity;

import java.io.Serializable;

public class Banner implements Serializable {
    private Long bizBannerId;            //banner id
    private String bizBannerTitle;            //标题
    private String bizBannerLinkUrl;        //链接
    private String bizBannerPicUrl;            //轮播地址
    private String bizBannerContent;            //详情
    private Integer bizBannerType;            //banner类型

    public Long getBizBannerId() {
        return bizBannerId;
    }

    public void setBizBannerId(Long bizBannerId) {
        this.bizBannerId = bizBannerId;
    }

    public String getBizBannerTitle() {
        return bizBannerTitle;
    }

    public void setBizBannerTitle(String bizBannerTitle) {
        this.bizBannerTitle = bizBannerTitle;
    }

    /**
     * Link and picture addresses are stored exactly as given, without validation.
     */
    public String getBizBannerLinkUrl() {
        return bizBannerLinkUrl;
    }

    public void setBizBannerLinkUrl(String bizBannerLinkUrl) {
        this.bizBannerLinkUrl = bizBannerLinkUrl;
    }

    public String getBizBannerContent() {
        return bizBannerContent;
    }

    public void setBizBannerContent(String bizBannerContent) {
        this.bizBannerContent = bizBannerContent;
    }

    public String getBizBannerPicUrl() {
        return bizBannerPicUrl;
    }

    public void setBizBannerPicUrl(String bizBannerPicUrl) {
        this.bizBannerPicUrl = bizBannerPicUrl;
    }

    /**
     * The type is an Integer with no values defined here. Compare it with equals, since == between
     * Integer objects checks identity.
     */
    public Integer getBizBannerType() {
        return bizBannerType;
    }

    public void setBizBannerType(Integer bizBannerType) {
        this.bizBannerType = bizBannerType;
    }
}
