/*
 * Decides whether a newer app version exists and, if so, offers to start UpdateService.
 * checkUpdate compares the digits of the given version string with AceApplication.versionCode. A
 * newer version shows a confirm dialog; otherwise a latest-version toast appears only when toast
 * is true.
 */
package yidu.contact.android.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yidu.contact.android.R;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.service.UpdateService;
import yidu.contact.android.view.aceVerticalDialog.AceDialog;

public class VersionUpdate {

    public static class Config {
        /**
         * The path is built once, when Config is first used, from the external storage root plus a
         * trailing slash, so file names can be appended directly.
         */
        public static final String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AceBridge/";  // apk文件下载目录
    }

    /**
     * 检测版本是否需要升级
     *
     * @param context
     * @param toast
     */
    public static void checkUpdate(Context context, boolean toast, String version, String url) {
        if (checkVersion(version)) {
            showUpdateDialog(context, url);
        } else {
            if (toast) {
                // 已是最新版本通知
                Utils.showToast(context, AceApplication.context.getString(R.string.demo_latest_version));
            }
        }
    }

    public static boolean checkVersion(String version) {
        boolean isUpdate = false;
        try {
            // 提取最新版本号中的数字
            String verNew = getIntegerStrFromString(version);
            int verNow = AceApplication.versionCode;
            Log.e("update", "[AceTools] checkVersion: " + verNew + ", " + verNow);
            if (Integer.parseInt(verNew) > verNow) {
                isUpdate = true;
            }
        } catch (Exception e) {
            Log.e("update", "[AceTools] checkVersion e: " + e.toString());
        }
        return isUpdate;
    }

    private static void showUpdateDialog(final Context context, final String url) {
        final AceDialog dialog = new AceDialog(context, false);
        dialog.setDialogTitle(AceApplication.context.getString(R.string.demo_uptate_version));
        dialog.setDialogContent(AceApplication.context.getString(R.string.demo_uptate_version_content));
        dialog.setDialogLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动更新服务
                Intent intent = new Intent(context, UpdateService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android 8.0 and later, a service started this way must call
                    // startForeground within a short time, or the system stops the app.
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
                dialog.cancelDialog();
            }
        }, AceApplication.context.getString(R.string.msg_true));

        dialog.setDialogRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancelDialog();
            }
        }, AceApplication.context.getString(R.string.msg_cancel));

        dialog.showDialog();
    }

    public static String getIntegerStrFromString(String sourceData) {
        Pattern p = Pattern.compile(REGEX_NOT_INT);
        Matcher m = p.matcher(sourceData);
        return m.replaceAll("").trim();
    }

    public static final String REGEX_NOT_INT = "[^0-9]";
}
