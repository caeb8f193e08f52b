/*
 * Four string fields with matching getters and setters, so fastjson can fill each one by name from
 * the page's share JSON; a key missing there leaves its field null.
 */
package yidu.contact.android.entity;

/**
 * Share data that the web page keeps in localStorage.shareDic; read with fastjson.
 */
public class ShareEntry {
    private String shareTitle;      //分享标题
    private String shareDesc;       //分享描述
    /**
     * Kept as given; nothing here checks or resolves the link.
     */
    private String shareLink;       //分享链接
    private String shareImg;        //分享图片

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
