/*
 * Downloads an app package in a foreground service, checks it, and hands it to the system
 * installer. onCreate works out the target file from a stored file name, sets up the notification
 * channel and builder, goes foreground and starts a worker thread. The worker either reuses an
 * existing file whose size equals the server's Content-Length or streams the response to disk.
 * Meanwhile a second thread polls the shared byte counters every 500 ms to draw a progress bar.
 * After the archive's package name and signatures are compared with the installed app, one message
 * goes to a main-thread handler, which starts the installer, shows a toast or posts a
 * notification, and stops the service.
 */
package yidu.contact.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import yidu.contact.android.R;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.Utils;
import yidu.contact.android.utils.VersionUpdate;

/**
 *
 *         文件描述: app下载更新的Service(支持8.0以上)
 */

public class UpdateService extends Service {
    /**
     * Channel used both when the channel is created and by the builder on Android 8.0+. The
     * progress notifications use id 10001, the same id as the foreground notification, so each
     * update replaces that one entry. The tap-to-install notification uses 10002, so it stays when
     * the service stops and the foreground one goes.
     */
    private static final String CHANNEL_ID = "DOWNAPPService";
    /**
     * Built in onCreate from the configured directory and the file name saved by
     * SetupActivity.getAppVersion; the download, the signature check and both install paths read
     * this same file.
     */
    private File updateFile = null;//下载包安装路径

    /**
     * Set only when storage is mounted. The handler and the progress thread share this one
     * builder, so flags set earlier, such as setAutoCancel(false), carry over to later
     * notifications.
     */
    private NotificationManager notiManager = null;
    private Notification.Builder builder = null;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;
    private NotificationChannel channel;
    RemoteViews contentView;
    /**
     * Message codes for updateHandler. The worker sends exactly one of the first three;
     * DOWNLOAD_START comes from the progress thread.
     */
    private final static int DOWNLOAD_COMPLETE = 0;
    private final static int DOWNLOAD_FAIL = 1;
    private final static int INSTALL_FROM_LOCAL = 2;
    private final static int DOWNLOAD_START = 3;

    /**
     * currentSize is written by the download loop and polled by the progress thread, which also
     * stops once downloading is false (the download ended, also when the connection dropped).
     * totalSize is the Content-Length, which is -1 when the server does not send one.
     */
    int downloadCount = 0;
    volatile int currentSize = 0;
    int totalSize = 0;
    volatile boolean downloading = false;
    /**
     * Set when an existing file is reused; it selects INSTALL_FROM_LOCAL, which opens the
     * installer without posting the tap-to-install notification.
     */
    boolean isInstallFromLocal = false;

    public UpdateService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without mounted storage the service shows a toast and stops without ever calling
        // startForeground or starting a download.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File file = new File(VersionUpdate.Config.FilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is the last path segment of the download URL, for example app.apk for
            // dl/app.apk.
            String updateFilename = PreferenceSetting.getStringValues(this, FileName.APP_APK_FILENAME.getFileName());
            updateFile = new File(VersionUpdate.Config.FilePath, updateFilename);
            notiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //创建通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_MIN keeps the channel silent on Android 8.0+; below that the builder
                // is silenced instead, in the else branch.
                channel = new NotificationChannel(CHANNEL_ID, "一度天使", NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                channel.setDescription("一度天使下载");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notiManager.createNotificationChannel(channel);
            }

            builder = new Notification.Builder(this);
            builder.setOngoing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
            } else {
                builder.setVibrate(null);
                builder.setVibrate(new long[]{0});
                builder.setSound(null);
                builder.setLights(0, 0, 0);
            }
            builder.setAutoCancel(false);
            startForeground(10001,builder.build());
            // The download runs off the main thread, since network I/O on the main thread throws
            // NetworkOnMainThreadException.
            Thread thread = new Thread(new UpdateRunnable());
            thread.start();
        } else {
            Utils.showToast(this, "获取存储异常！");
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class UpdateRunnable implements Runnable {
        @Override
        public void run() {
            // One Message is obtained and sent in exactly one branch, so the handler sees a single
            // outcome per run.
            Message message = Message.obtain();
            try {
                String downUrl = PreferenceSetting.getStringValues(getApplication(), FileName.APP_DOWNLOAD_URL.getFileName());//更新地址
                boolean downloaded = downloadApk(downUrl);
                // A mismatching file is deleted so a later run cannot reuse it through the size
                // match in downloadApk.
                if (downloaded && !hasMatchingSignature()) {
                    updateFile.delete();
                    downloaded = false;
                }
                if (downloaded) {
                    if (!isInstallFromLocal) {
                        message.what = DOWNLOAD_COMPLETE;
                        updateHandler.sendMessage(message);
                    } else {
                        message.what = INSTALL_FROM_LOCAL;
                        updateHandler.sendMessage(message);
                    }
                } else {
                    message.what = DOWNLOAD_FAIL;
                    updateHandler.sendMessage(message);
                }
            } catch (Exception e) {
                // A bad URL or an I/O error ends up here: the service stops without a toast or
                // handler message.
                e.printStackTrace();
                stopSelf();
            }
        }
    }

    /**
     * This Handler has no Looper argument, so it binds to the thread that constructs the service,
     * which is the main thread. That lets handleMessage show toasts and start activities.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    // The installer opens at once; notification 10002 lets the user open it again
                    // later.
                    installApk(UpdateService.this);
                    // As in installApk, Android 7.0+ gets a content URI: a file URI leaving the
                    // app in the PendingIntent would throw.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(UpdateService.this, "yidu.contact.android.provider", updateFile)
                            : Uri.fromFile(updateFile);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    builder.setContentText("下载完成，点击安装。");
                    builder.setContentTitle("一度天使");
                    builder.setContentIntent(pendingIntent);
                    // Not ongoing, so the user can swipe it away. Auto-cancel stays false from
                    // onCreate, so tapping it does not remove it.
                    builder.setOngoing(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder.setChannelId(CHANNEL_ID);
                    }
                    notiManager.notify(10002, builder.build());
                    stopSelf();
                    break;
                case DOWNLOAD_FAIL:
                    Utils.showToast(UpdateService.this, "下载失败");
                    stopSelf();
                    break;
                case INSTALL_FROM_LOCAL:
                    installApk(UpdateService.this);
                    stopSelf();
                    break;
                case DOWNLOAD_START:
                    Utils.showToast(UpdateService.this, "后台开始更新安装包...");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true when the file is ready, either an existing file of matching size or a fully
     * read HTTP 200 body, and false for any other status. Exceptions propagate after the finally
     * block closes everything.
     */
    private boolean downloadApk(String urlStr) throws Exception {
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // Reading the length connects; it is -1 without a Content-Length header.
            totalSize = conn.getContentLength();
            // File.length() is never negative, so with a length of -1 this test fails and the file
            // is downloaded again.
            if (updateFile.exists() && updateFile.length() == totalSize) {// 如果下载已经存在时，直接跳到安装界面
                isInstallFromLocal = true;
                return true;
            } else {
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    // false truncates any partial or older file.
                    fos = new FileOutputStream(updateFile, false);
                    byte[] buffer = new byte[1024];
                    // Set before the progress thread starts; otherwise its loop would see false
                    // and exit at once.
                    downloading = true;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            notifyProgress();
                        }
                    });
                    thread.start();
                    int count;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                        currentSize += count;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } finally {
            // Cleared on every exit path, including exceptions, so the progress thread's loop
            // ends.
            downloading = false;
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * True only when the archive parses, carries this app's package name, and has the same set of
     * signatures as the installed app. Order is ignored, but {A} against {A,B} fails.
     */
    private boolean hasMatchingSignature() {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(updateFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package should always resolve; the catch is required by the
            // checked exception.
            return false;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a Service context has no task to start an
     * activity in.
     */
    private void installApk(Context context) {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //判断Android版本是否是7.0及以上，是的话就通过FileProvider获取uri，否则直接使用文件uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri uri= FileProvider.getUriForFile(context, "yidu.contact.android.provider",updateFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);

    }

    /**
     * 更新进度条
     */
    private void notifyProgress() {
        // Runs on its own thread. It posts DOWNLOAD_START so the toast is shown on the main
        // thread.
        builder.setContentText("开始更新");
        builder.setContentTitle("一度天使");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        notiManager.notify(10001, builder.build());
        updateHandler.sendEmptyMessage(DOWNLOAD_START);
        // Stops when the download ends or the counter reaches the total. With totalSize -1, 0 < -1
        // is false, so no progress is drawn.
        while (downloading && currentSize < totalSize) {
            // Long arithmetic avoids int overflow: 30,000,000 bytes × 100 exceeds
            // Integer.MAX_VALUE. For example, 512,000 of 2,048,000 gives 25.
            int progress = (int) (currentSize * 100L / totalSize);
            // Only values 1 to 99 show a bar; 0 (under 1% read) takes the else branch.
            if (progress > 0 && progress<100) {
                builder.setProgress(100, progress, false);
                builder.setContentText("下载中");
            }else{
                builder.setProgress(0,0,false);
                builder.setContentText("下载完成");
            }
            notiManager.notify(10001, builder.build());
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
