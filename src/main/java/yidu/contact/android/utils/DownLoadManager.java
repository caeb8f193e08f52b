/*
 * Downloads a file with HTTP GET into the update directory, names it after the text following the
 * URL's last slash, and reports byte progress on a ProgressDialog. On success it stores the file's
 * absolute path in downUrl for the caller; a non-200 reply returns false and leaves downUrl
 * unchanged.
 */
package yidu.contact.android.utils;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 安装包下载
 * Runs on a worker thread (VersionUpdatUtil); the file goes to VersionUpdate.Config.FilePath under
 * the last segment of the URL, as in UpdateService.
 */
public class DownLoadManager {

    /*下载后的安装包路径*/
    public static String downUrl;

    /**
     * 下载文件，进度显示在pd上
     *
     * @return 服务器返回200并下载完成时为true
     */
    public static boolean download(String url, ProgressDialog pd) throws Exception {
        File dir = new File(VersionUpdate.Config.FilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example …/files/app.apk is saved as app.apk; a URL with no slash keeps its whole
        // text as the name.
        File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The dialog maximum comes from the Content-Length header, and the progress below
            // counts bytes written.
            pd.setMax(conn.getContentLength());
            is = conn.getInputStream();
            fos = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int total = 0;
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
                total += count;
                pd.setProgress(total);
            }
            downUrl = file.getAbsolutePath();
            return true;
        } finally {
            // This cleanup runs on every exit, including the false return and thrown exceptions,
            // which still reach the caller.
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
}
