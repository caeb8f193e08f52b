/*
 * Holds the string keys that activities and fragments use to put and read Intent extras, plus two
 * int request codes for taking an avatar from the gallery (100) or the camera (101). Each key's
 * value is its own name, so the sender and the receiver must use the same constant. The gallery
 * code 100 is also the request code VersionUpdatUtil passes when it starts the package installer.
 */
package yidu.contact.android.utils;

public class IntentConstant {


    /*
    * 首页网址传到ResourceTabActivity类型
    * */
    public static final String HOME_TO_RESOURCE_TYPE = "HOME_TO_RESOURCE_TYPE";

    /*
    * 资源列表布局类型传到ResourceTabActivity类型
    * */
    public static final String HOME_TO_RESOURCE_TYPE_LIST = "HOME_TO_RESOURCE_TYPE_LIST";



    /*
    * 首页APP类型传到ResourceFragment类型
    * */
    public static final String HOME_TO_FRAGMENT_TYPE = "HOME_TO_FRAGMENT_TYPE";

    /*
    * 首页绑定手机传到SetupPhonePwdActivity类型
    * */
    public static final String HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE = "HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE";



    /*
    * 资源传到ResourceFragment类型
    * */
    public static final String RESOURCE_TO_FRAGMENT = "RESOURCE_TO_FRAGMENT";



    /*
    * 从ResourceFragment跳转到WebViewActivity
    * */
    public static final String WEBVIEW_TO_ACTIVITY = "WEBVIEW_TO_ACTIVITY";

    /*
    * 从WebViewActivity跳转到LoginActivity
    * */
    public static final String WEBVIEW_TO_LOGIN_TYPE = "WEBVIEW_TO_LOGIN_TYPE";


    /*
    * Web跳转到FindTabActivity
    * */
    public static final String ANDROID_TO_WEB_URL = "ANDROID_TO_WEB_URL";
    /**
     * This is a separate key from ANDROID_TO_WEB_URL, so the URL and the type are read as two
     * distinct extras.
     */
    public static final String ANDROID_TO_WEB_TYPE = "ANDROID_TO_WEB_TYPE";



    /*****************************************************************************************************************************************************************************************************/
    /*
    * 直播列表LiveListActivity
    * */
    public static final String LIVE_LIST_TO_LIVE_PATH = "LIVE_LIST_TO_LIVE_PATH";
    /**
     * The live path and the live id are also separate extras, each read under its own key.
     */
    public static final String LIVE_LIST_TO_LIVE_ID = "LIVE_LIST_TO_LIVE_ID";




    /*****************************************************************************************************************************************************************************************************/

    /**
     * 相册获取头像
     */
    public static final int ATT_VIA_GALLERY = 100;

    /**
     * 相机获取头像
     */
    public static final int ATT_VIA_CAMERA = 101;
}
