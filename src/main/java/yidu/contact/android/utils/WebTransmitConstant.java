package yidu.contact.android.utils;

/**
 * 传给WebActivity的网页类型和地址
 * getType() goes into the "ANDROID_TO_WEB_TYPE" extra (0 means none, so no page uses it);
 * getWebUrl() is the page path relative to AppConfig.BASE_URL, without a query string.
 * WEB_URL marks an absolute address (a banner or ad link), so its path is empty.
 */
public enum WebTransmitConstant {

    /*外部链接*/
    WEB_URL(1, ""),
    /*资源详情*/
    RESOURCE_DETAIL(2, "resource/detail.html"),
    /*搜索资源*/
    SEARCH_RESOURCE(3, "resource/search.html"),
    /*发布资源*/
    RELEASE_RESOURCE(4, "resource/release.html"),
    /*评估资源*/
    EVALUATION_RESOURCES(5, "resource/evaluation.html"),
    /*文章详情*/
    ARTICLE_DETAIL(6, "article/detail.html"),
    /*活动详情*/
    ACTIVITY_DETAILS(7, "activity/detail.html"),
    /*评估*/
    EVALUATE(8, "service/evaluate.html"),
    /*创业联盟*/
    ENTREPRENEUR_ALLIANCE(9, "service/alliance.html"),
    /*训练营*/
    TRAINING_CAMP(10, "service/training-camp.html"),
    /*一度会员*/
    YI_DU_VIP(11, "service/vip.html"),
    /*关于一度天使*/
    ABOUT_ONCE_ANGEL(12, "about/about.html"),
    /*协议*/
    AGREEMENT(13, "about/agreement.html"),
    /*用户协议*/
    USER_AGREEMENT(14, "about/user-agreement.html"),
    /*个人主页*/
    HOMEPAGE(15, "user/homepage.html"),
    /*编辑个人信息*/
    EDIT_USER_INFO(16, "user/edit-info.html"),
    /*我的项目*/
    MY_PROJECT(17, "user/project.html"),
    /*我的活动*/
    MY_ACTIVITY(18, "user/activity.html"),
    /*我的资源*/
    MY_RESOURCE(19, "user/resource.html"),
    /*我的需求*/
    MY_DEMAND(20, "user/demand.html"),
    /*我的人脉*/
    MY_CONNECT(21, "user/connect.html"),
    /*我的收藏*/
    MY_COLLECTION(22, "user/collection.html"),
    /*我的账户*/
    MY_ACCOUNT(23, "account/account.html"),
    /*账单记录*/
    ACCOUNT_RECORD(24, "account/record.html"),
    /*积分说明*/
    POINT_DESCRIPTION(25, "account/point-description.html"),
    /*打卡*/
    PUNCH_CARD(26, "user/punch-card.html"),
    /*会员指南*/
    MEMBER_GUIDANCE(27, "user/member-guidance.html"),
    /*企业认证*/
    BUSINESS_RECOGNIZE(28, "user/business-recognize.html");

    private final int type;
    private final String webUrl;

    WebTransmitConstant(int type, String webUrl) {
        this.type = type;
        this.webUrl = webUrl;
    }

    public int getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
