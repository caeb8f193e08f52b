/*
 * Holds one article: ids, author name and company, dates, title, content, cover address, and
 * dictionary-coded tags, status, type and order. It also holds comment, like and view figures. It
 * only stores values, and no field is derived from another, so figures such as the comment count
 * are never computed here.
 */
package yidu.contact.android.entity;

public class ArticleEntity {

    /**
     * A boxed Long that stays null until set.
     */
    private Long bizArticleId;
    /**
     * 用户id
     */
    private Long bizArticleUserId;


//    用户名
    private String bizUserName;

    //    用户公司
    private String bizUserCompany;

    /**
     * 创建日期
     */
    private String bizArticleCreateDate;
    /**
     * 修改日期
     */
    private String bizArticleUpdateDate;

    /**
     * 文章标题
     */
    private String bizArticleTitle;
    /**
     * 文章标签(数据字典)
     */

    private String bizArticleTagDicts;
    /**
     * 状态(数据字典)
     */
    private String bizArticleStatusDict;

    /**
     * 评论状态(数据字典)
     */
    private Integer bizArticleCommentStatus;

    /**
     * 封面Uri
     */
    private String bizArticleCoverUri;
    /**
     * 文章类型(数据字典)
     */
    private String bizArticleTypeDict;

    /**
     * 评论数量
     */
    private Integer bizArticleCommentCount;

    /**
     * 发文时间（数据字典）
     */
    private String bizArticleOrderDict;

    /**
     * 点赞数
     */
    private String bizArticlePraisePoints;

    /**
     * 浏览量
     */
    private String bizArticleBrowseNumber;

    /**
     * 文章内容
     */
    private String bizArticleContent;

    public Long getBizArticleId() {
        return bizArticleId;
    }

    public void setBizArticleId(Long bizArticleId) {
        this.bizArticleId = bizArticleId;
    }

    /**
     * Author id as a nullable Long; unboxing a null value to long throws NullPointerException.
     */
    public Long getBizArticleUserId() {
        return bizArticleUserId;
    }

    public void setBizArticleUserId(Long bizArticleUserId) {
        this.bizArticleUserId = bizArticleUserId;
    }

    /**
     * Create and update dates are plain strings, and nothing here parses or orders them.
     */
    public String getBizArticleCreateDate() {
        return bizArticleCreateDate;
    }

    public void setBizArticleCreateDate(String bizArticleCreateDate) {
        this.bizArticleCreateDate = bizArticleCreateDate;
    }

    public String getBizArticleUpdateDate() {
        return bizArticleUpdateDate;
    }

    public void setBizArticleUpdateDate(String bizArticleUpdateDate) {
        this.bizArticleUpdateDate = bizArticleUpdateDate;
    }

    public String getBizArticleTitle() {
        return bizArticleTitle;
    }

    public void setBizArticleTitle(String bizArticleTitle) {
        this.bizArticleTitle = bizArticleTitle;
    }

    /**
     * Tags are held in a single String even though the name is plural; nothing here splits it.
     */
    public String getBizArticleTagDicts() {
        return bizArticleTagDicts;
    }

    public void setBizArticleTagDicts(String bizArticleTagDicts) {
        this.bizArticleTagDicts = bizArticleTagDicts;
    }

    public String getBizArticleStatusDict() {
        return bizArticleStatusDict;
    }

    public void setBizArticleStatusDict(String bizArticleStatusDict) {
        this.bizArticleStatusDict = bizArticleStatusDict;
    }

    /**
     * The comment status is an Integer, while the other dictionary-coded fields are Strings.
     * Compare it with equals, because == between two Integer objects checks identity and fails for
     * values outside the cached range of -128 to 127.
     */
    public Integer getBizArticleCommentStatus() {
        return bizArticleCommentStatus;
    }

    public void setBizArticleCommentStatus(Integer bizArticleCommentStatus) {
        this.bizArticleCommentStatus = bizArticleCommentStatus;
    }

    public String getBizArticleCoverUri() {
        return bizArticleCoverUri;
    }

    public void setBizArticleCoverUri(String bizArticleCoverUri) {
        this.bizArticleCoverUri = bizArticleCoverUri;
    }

    public String getBizArticleTypeDict() {
        return bizArticleTypeDict;
    }

    public void setBizArticleTypeDict(String bizArticleTypeDict) {
        this.bizArticleTypeDict = bizArticleTypeDict;
    }

    /**
     * As a boxed Integer, this is null when unset rather than 0.
     */
    public Integer getBizArticleCommentCount() {
        return bizArticleCommentCount;
    }

    public void setBizArticleCommentCount(Integer bizArticleCommentCount) {
        this.bizArticleCommentCount = bizArticleCommentCount;
    }

    public String getBizArticleOrderDict() {
        return bizArticleOrderDict;
    }

    public void setBizArticleOrderDict(String bizArticleOrderDict) {
        this.bizArticleOrderDict = bizArticleOrderDict;
    }

    /**
     * Likes and views are Strings, unlike the Integer comment count, so summing or sorting them
     * needs parsing first.
     */
    public String getBizArticlePraisePoints() {
        return bizArticlePraisePoints;
    }

    public void setBizArticlePraisePoints(String bizArticlePraisePoints) {
        this.bizArticlePraisePoints = bizArticlePraisePoints;
    }

    public String getBizArticleBrowseNumber() {
        return bizArticleBrowseNumber;
    }

    public void setBizArticleBrowseNumber(String bizArticleBrowseNumber) {
        this.bizArticleBrowseNumber = bizArticleBrowseNumber;
    }

    /**
     * The full article body is held as one string, and no length limit is applied here.
     */
    public String getBizArticleContent() {
        return bizArticleContent;
    }

    public void setBizArticleContent(String bizArticleContent) {
        this.bizArticleContent = bizArticleContent;
    }


    /**
     * Author name and company are stored on the article itself, alongside bizArticleUserId.
     */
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
}
