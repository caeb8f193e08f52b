/*
 * Wraps the WeChat open SDK in a process-wide singleton: the constructor creates an IWXAPI and
 * registers APP_ID with it, shareUrl builds a webpage message and sends it to a chat or the
 * timeline, and isSupportWX compares the installed client's API level with the timeline minimum.
 * GetLocalOrNetBitmap is a static helper that loads a thumbnail from a URL or a file path.
 */
package yidu.contact.android.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享工具类
 */
public class WeChatShareUtil {

    /*微信开放平台的AppID（与MyAccountActivity相同的占位值）*/
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /*分享场景：0会话，1朋友圈*/
    private static final int SCENE_TIMELINE = 1;

    private static WeChatShareUtil instance;

    private final IWXAPI api;

    private WeChatShareUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * The instance keeps the application context, not the calling activity.
     */
    public static synchronized WeChatShareUtil getInstance(Context context) {
        // Only the first call's context is used; later callers get the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new WeChatShareUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 分享网页
     *
     * @param scene 0微信好友，1朋友圈
     * @return 未安装微信或发送失败时为false
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        if (!api.isWXAppInstalled()) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only SCENE_TIMELINE (1) maps to the timeline; 0 and any other value, such as 2, go to a
        // chat session.
        req.scene = scene == SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * 微信版本是否支持分享到朋友圈
     */
    public boolean isSupportWX() {
        return api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * 读取网络（http/https）或本地路径的图片，失败时返回null；须在子线程调用
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // A 5 s connect and 10 s read timeout bound how long the calling thread waits on a
                // slow server.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // The finally block closes the stream and the connection even when decoding
                    // throws.
                    in.close();
                    conn.disconnect();
                }
            }
            return BitmapFactory.decodeFile(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
