package yidu.contact.android.utils;

/**
 * 本地存储的文件名和键名
 * COMMON names the SharedPreferences file (PreferenceSetting); the others are keys in it.
 */
public enum FileName {

    /*公共存储文件*/
    COMMON("yidu_common"),
    /*登录token*/
    TOKEN("token"),
    /*用户信息*/
    USER_INFO("user_info"),
    /*是否第一次打开APP*/
    IS_APP_FIRST_TIME("is_app_first_time"),
    /*是否未同意协议*/
    NO_CLICK_AGREEMENT("no_click_agreement"),
    /*个性化推荐开关*/
    INDIVIDUALIZATION("individualization"),
    /*资源标签*/
    RESOURCE_TAGS("resource_tags"),
    /*已浏览的资源*/
    EXIST_RESOURCES("exist_resources"),
    /*Banner图片缓存*/
    BANNER_IMAGE("banner_image"),
    /*安装包文件名*/
    APP_APK_FILENAME("app_apk_filename"),
    /*安装包下载地址*/
    APP_DOWNLOAD_URL("app_download_url");

    private final String fileName;

    FileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
