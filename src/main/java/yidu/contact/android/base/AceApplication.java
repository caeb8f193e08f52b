package yidu.contact.android.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;

import yidu.contact.android.utils.ImagePipelineConfigUtils;
import yidu.contact.android.view.dialog.LoadingProgressDialog;

/**
 * 应用入口，保存全局状态
 */
public class AceApplication extends Application {

    /**
     * Application context, used for getString from classes that hold no context.
     */
    public static Context context;

    /**
     * versionCode of the installed package, compared with the server's version.
     */
    public static int versionCode;

    /**
     * The loading dialog shared by all screens (see BaseActivity/BaseFragment).
     */
    public static LoadingProgressDialog dialog;

    /**
     * DES key for the "sign" field, from syncServer. Null until the first sync.
     */
    public static String serverPassword;

    /**
     * Server time minus device time, in milliseconds, from syncServer.
     */
    public static long timeDifference;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 初始化Fresco
        Fresco.initialize(this, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(this));
    }
}
