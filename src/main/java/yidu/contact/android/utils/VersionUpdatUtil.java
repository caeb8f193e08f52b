/*
 * Shows an update prompt and, if the user confirms, downloads a new APK and starts the system
 * installer on it. The constructor shows the dialog at once. The confirm button creates a progress
 * dialog and starts DownloadRunnable on a new thread, which passes url and that dialog to
 * DownLoadManager.download and reports the outcome to mHandler as a message code. mHandler runs on
 * the thread that built the object; for a download result it closes the progress dialog and then
 * either shows an error toast or launches the installer on the file at DownLoadManager.downUrl.
 */
package yidu.contact.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import yidu.contact.android.R;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.view.aceVerticalDialog.AceDialog;

/**
 * @description : 版本更新工具类
 */

public class VersionUpdatUtil {

    /**
     * These are message codes for mHandler. Only ERROR_DOWNLOAD_APK and SUCCESS_DOWNLOAD_APK are
     * sent by this class; messages carrying NOT_SHOW_UPDATE_DIALOG or SDCARD_NOT_EXIST match no
     * case in handleMessage.
     */
    public static final int ERROR_GET_UPDATEINFO = 1;
    public static final int SHOW_UPDATE_DIALOG = 2;
    public static final int NOT_SHOW_UPDATE_DIALOG = 3;
    public static final int ERROR_DOWNLOAD_APK = 4;

    public static final int SUCCESS_DOWNLOAD_APK = 5;
    public static final int SDCARD_NOT_EXIST = 6;

    private String url;

    private Activity activity;
    private TextView textView;
    /**
     * The progress dialog is created on the confirm click before the download thread starts, so it
     * is set whenever the handler dismisses it.
     */
    private ProgressDialog pd;

    private AceDialog dialog;


    /**
     * Construct this on a thread with a Looper, usually the main thread, because the mHandler
     * initializer binds to the current thread's Looper before this body runs.
     */
    public VersionUpdatUtil(Activity activity, TextView textView, String url) {
        this.activity = activity;
        this.textView = textView;
        this.url = url;
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        dialog = new AceDialog(activity, false);

        dialog.setDialogTitle(AceApplication.context.getString(R.string.demo_uptate_version));

        dialog.setDialogContent(AceApplication.context.getString(R.string.demo_uptate_version_content));

        dialog.setDialogLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pd = new ProgressDialog(activity);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage(AceApplication.context.getString(R.string.demo_download_version_content));
                pd.show();
                new Thread(new DownloadRunnable()).start();

                if (dialog != null)
                    dialog.cancelDialog();
            }
        }, AceApplication.context.getString(R.string.msg_true));

        dialog.setDialogRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.cancelDialog();
            }
        }, AceApplication.context.getString(R.string.msg_cancel));

        dialog.showDialog();
    }

    /**
     * 获取当前版本号
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // versionName comes from the manifest. An unknown package name makes getPackageInfo throw,
        // and this method passes that exception on to the caller.
        return packInfo.versionName;
    }

    private final class DownloadRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // This runs on the background thread. Any exception is caught and reported as
                // ERROR_DOWNLOAD_APK, the same as a false result.
                boolean result = DownLoadManager.download(url, pd);
                Message msg = new Message();
                if (result) {
                    msg.what = SUCCESS_DOWNLOAD_APK;
                } else {
                    msg.what = ERROR_DOWNLOAD_APK;
                }
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(ERROR_DOWNLOAD_APK);
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_GET_UPDATEINFO:
                    Toast.makeText(activity,
                            AceApplication.context.getString(R.string.demo_download_error), Toast.LENGTH_LONG).show();
                    break;
                case ERROR_DOWNLOAD_APK:
                    pd.dismiss();
                    Toast.makeText(activity,
                            AceApplication.context.getString(R.string.demo_sdcard), Toast.LENGTH_LONG)
                            .show();
                    break;
                case SHOW_UPDATE_DIALOG:
                    showUpdateDialog();
                    break;
                case SUCCESS_DOWNLOAD_APK:
                    pd.dismiss();
                    // The installer starts only after a successful download, so
                    // DownLoadManager.downUrl is expected to name the finished file.
                    installApk();
                    break;
            }
        }
    };

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android 7.0+ takes the file through FileProvider: a file URI leaving the app would throw.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, "yidu.contact.android.provider", new File(DownLoadManager.downUrl))
                        : Uri.fromFile(new File(DownLoadManager.downUrl)),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the FileProvider URI. The authority string above
        // must match the provider declared in the manifest.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The installer's result comes back to the activity's onActivityResult with request code
        // 100.
        activity.startActivityForResult(intent, 100);
    }
}
