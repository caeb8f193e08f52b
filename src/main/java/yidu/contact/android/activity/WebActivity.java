/*
 * Shows a web page inside the app and links it to native features. initData reads the launch type
 * and URL from the intent, and initView then builds the final URL from those fields and loads it,
 * so initData has to run first. After each page loads, the page's localStorage is read for a token
 * and for share data. On pages served from AppConfig.BASE_URL's scheme, host and port, the stored
 * login token is written into localStorage and the page is reloaded. File-chooser requests from
 * the page are answered with a photo from the camera or the gallery, page scripts call back
 * through JAVAJSBridge, and sharing runs on a background thread before handing off to a
 * main-thread Handler.
 */
package yidu.contact.android.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yidu.contact.android.R;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.entity.ResourceTags;
import yidu.contact.android.entity.ShareEntry;
import yidu.contact.android.html.MyWebView;
import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.http.retrofit.AppConfig;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.JurisdictionUtil;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.IosSheetDialog;
import yidu.contact.android.view.TitleBar;
import yidu.contact.android.wxapi.WeChatShareUtil;

/**
 * State shared across callbacks: token, shareEntry and currentPageUrl are filled in asynchronously
 * by WebView callbacks, the login receiver and the bridge. Each pending file-chooser callback is
 * kept until onActivityResult or the dialog's cancel listener answers it.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tb_webview)
    TitleBar tbWebview;

    @BindView(R.id.wb_web)
    MyWebView wbWeb;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;
    private String token;
    private Uri imageUri;
    /**
     * These request codes let onActivityResult tell a gallery pick (PHOTO_REQUEST) apart from a
     * camera capture (ATT_VIA_CAMERA).
     */
    private final static int PHOTO_REQUEST = 100;
    private final static int ATT_VIA_CAMERA = 110;
    private final static int VIDEO_REQUEST = 120;
    /**
     * Launch type taken from the intent extra, defaulting to 0. It decides whether url gets the
     * BASE_URL prefix, what the right title-bar button says, whether that button shows, and what
     * it does.
     */
    private int type;
    /**
     * Pending page callback from onShowFileChooser. It is set to null once answered so the WebView
     * gets exactly one value.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending callback from the older openFileChooser path. It is answered with a single Uri, or
     * with null, and then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private String url;
    /**
     * Parsed from localStorage 'shareDic' in onPageFinished. It stays null until a page stores
     * share data, and setShare does nothing while it is null.
     */
    private ShareEntry shareEntry;
    /**
     * Set to true once a page reports a non-null localStorage token. No code shown sets it back to
     * false, so after that the token is only written again through loginBroadcastReceiver.
     */
    private boolean hasToken = false;
    /**
     * Volatile because onPageStarted and onPageFinished write it on the UI thread, while jsToJava
     * case 12 reads it on the WebView's JavaBridge thread.
     */
    private volatile String currentPageUrl;
    private WeChatShareUtil weChatShareUtil;
    /**
     * Created on the main thread during construction, so share calls and toasts run on the main
     * thread even though the image is fetched elsewhere. The message codes work in pairs: 1 and 2
     * share with a last argument of 0, while 3 and 4 share with 1. The odd codes carry the fetched
     * Bitmap in msg.obj, and the even codes fall back to the launcher icon.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starts as true, so a message that never calls shareUrl (case 3 when isSupportWX is
            // false, or an unknown code) does not also show the "not detected" toast.
            boolean oRet = true;
            final String shareTitle = shareEntry.getShareTitle();
            final String shareDesc = shareEntry.getShareDesc();
            final String shareLink = shareEntry.getShareLink();
            Bitmap bitmap;
            Bitmap thumb;
            switch (msg.what) {
                case 1:
                    bitmap = (Bitmap) msg.obj;
                    // Scales the fetched image to a fixed 150 x 150 thumbnail whatever its aspect
                    // ratio; a 600 x 300 image gets squeezed horizontally.
                    thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    if (bitmap != null && bitmap.isRecycled()) {
                        bitmap = null;
                    }
                    if (thumb == null) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    }
                    oRet = weChatShareUtil.shareUrl(shareLink, shareTitle, thumb, shareDesc, 0);
                    break;
                case 2:
                    thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    oRet = weChatShareUtil.shareUrl(shareLink, shareTitle, thumb, shareDesc, 0);
                    break;
                case 3:
                    bitmap = (Bitmap) msg.obj;
                    thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    if (bitmap != null && bitmap.isRecycled()) {
                        bitmap = null;
                    }
                    if (thumb == null) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    }
                    // Case 3 is the only branch that checks isSupportWX. When the check fails it
                    // shows its own toast and skips sharing, leaving oRet true.
                    if (weChatShareUtil.isSupportWX()) {
                        oRet = weChatShareUtil.shareUrl(shareLink, shareTitle, thumb, shareDesc, 1);
                    } else {
                        Toast.makeText(WebActivity.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 4:
                    thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    oRet = weChatShareUtil.shareUrl(shareLink, shareTitle, thumb, shareDesc, 1);
                    break;
            }
            // A false result from shareUrl in any branch is reported with a single toast.
            if (!oRet) {
                Toast.makeText(WebActivity.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void setStatusBarStyle() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Tints the status bar with the app's blue, and the translucent window format above keeps
        // the window able to draw behind it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.default_blue1));
    }

    @Override
    protected BasePresenter createPresenter() {
        // Runs without a presenter; the BaseActivity hook gets null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Starts the app's permission request as soon as the screen opens. takePhoto still checks
        // the camera permission itself before use.
        JurisdictionUtil.allPermissions(this);
        weChatShareUtil = WeChatShareUtil.getInstance(this);
        // Both extras are stored in fields, and initView uses them to build the URL that is
        // loaded.
        type = getIntent().getIntExtra("ANDROID_TO_WEB_TYPE", 0);
        url = getIntent().getStringExtra("ANDROID_TO_WEB_URL");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOGIN_MAIN_ACTIVITY");
        // The receiver is registered for the whole life of the activity and unregistered in
        // onDestroy. It re-injects the token when a login finishes elsewhere.
        registerReceiver(loginBroadcastReceiver, intentFilter);
    }
    @Override
    public void initView() {
        // The second left button, which closes the screen, stays hidden until onReceivedTitle sees
        // a page other than the starting URL.
        tbWebview.getTvTitleBarLeftTextTwo().setVisibility(View.GONE);
        // The login token from preferences. It can be empty when the user is not logged in, and
        // jsToJava case 1 uses that to decide whether to open login.
        token = PreferenceSetting.getStringValues(context, FileName.TOKEN.getFileName());
        // Only WEB_URL launches pass a complete address. Other types pass a path that is joined
        // directly onto BASE_URL with no separator added, so "page/a.html" becomes BASE_URL +
        // "page/a.html".
        if (type != WebTransmitConstant.WEB_URL.getType()) {
            url = AppConfig.BASE_URL + url;
        }
        pbLoader.setVisibility(View.VISIBLE);
        wbWeb.requestFocus();
        wbWeb.loadUrl(url);
        wbWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i >= 100) {
                    pbLoader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                tbWebview.getTvTitleBarTitle().setText(s);
                // Any page whose URL differs from the starting URL shows the close button, so
                // after several in-page links the user can leave without stepping back through the
                // history.
                if (!webView.getUrl().equals(url)) {
                    tbWebview.getTvTitleBarLeftTextTwo().setVisibility(View.VISIBLE);
                }

            }

            // The older file-chooser entry point. Only the callback is kept, and the accept type
            // and capture hints are ignored because takePhoto always offers image capture or image
            // picking.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                takePhoto();
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }
        });
        wbWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("shouldOverrideUrl", url);
                try {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Log.d("shouldOverrideUrl", webResourceRequest.toString());
                // From Lollipop on, the URL comes from the request's getUrl. On older versions the
                // request's toString is used in its place, and both branches route the URL the
                // same way as the String overload above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = webResourceRequest.getUrl().toString();
                    try {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        webView.loadUrl(url);
                        return true;
                    }
                    webView.loadUrl(url);
                } else {
                    String url = webResourceRequest.toString();
                    try {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        webView.loadUrl(url);
                        return true;
                    }
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Recorded at load start so that a bridge call made while the page is still
                // loading is checked against the page being loaded.
                currentPageUrl = s;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                // evaluateJavascript gives back the script result as JSON text, so a missing key
                // comes back as the literal "null", which is why "null" is excluded here.
                wbWeb.evaluateJavascript("window.localStorage.getItem('token')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (StringUtils.isNotEmpty(s) && !s.equals("null")) {
                            hasToken = true;
                        }
                    }
                });
                wbWeb.evaluateJavascript("window.localStorage.getItem('shareDic')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("shareDic", s);
                        if (StringUtils.isNotEmpty(s) && !"null".equals(s)) {
                            // The result is a JSON-encoded string, so it is decoded twice. A
                            // stored {"shareTitle":"t"} arrives quoted and escaped, JSON.parse
                            // unwraps it to the plain object text, and parseObject maps that text
                            // onto ShareEntry.
                            String str = (String) JSON.parse(s);
                            Log.d("share", str);
                            shareEntry = JSON.parseObject(str, ShareEntry.class);
                            Log.d("shareEntry", shareEntry.getShareDesc());
                        }
                    }
                });
                // The token is written only into pages on the app's own origin, and the reload
                // lets the page start again with the token present. The reloaded page runs
                // onPageFinished again, which sets hasToken once the page reports the token.
                if (!hasToken && isAppPage(url)) {
                    wbWeb.evaluateJavascript("window.localStorage.setItem(\"token\",\"" + token + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String htmlToke) {
                            Log.d("insetHtmlToke", htmlToke);
                            wbWeb.reload();
                        }
                    });
                }
            }
        });
        // Page scripts reach the bridge as window.JAVAJSBridge. Only the methods marked
        // @JavascriptInterface are callable from them.
        wbWeb.addJavascriptInterface(new JAVAJSBridge(this), "JAVAJSBridge");
        // MY_ACCOUNT gets a fixed label for the right button, whose click loads the account record
        // page. Every other type gets the share label, and its click runs setShare.
        if (type == WebTransmitConstant.MY_ACCOUNT.getType()) {
            tbWebview.getTvTitleBarRight().setText("账单");
        } else {
            tbWebview.getTvTitleBarRight().setText(getResources().getString(R.string.share));
        }
        // PUNCH_CARD screens hide the right button entirely, so neither the record page nor
        // sharing can be reached from the title bar.
        if (type == WebTransmitConstant.PUNCH_CARD.getType()) {
            tbWebview.getTvTitleBarRight().setVisibility(View.GONE);
        } else {
            tbWebview.getTvTitleBarRight().setVisibility(View.VISIBLE);
        }
    }

    private boolean isAppPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(AppConfig.BASE_URL);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     * Answers whichever chooser callback is pending with null and clears it. This tells the page
     * that nothing was chosen, so it can open the chooser again.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    /**
     * Offers camera (index 0) or gallery (index 1). Dismissing the dialog goes through
     * ReOnCancelListener, so every exit path answers the page's pending callback.
     */
    private void takePhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择");
        builder.setOnCancelListener(new ReOnCancelListener());
        String[] items = new String[]{"相机", "相册"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (!JurisdictionUtil.permissionCheck(WebActivity.this)) {
                        // The page's request is answered empty, so it can ask again once the camera may be used.
                        new ReOnCancelListener().onCancel(dialog);
                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(WebActivity.this, permissions, 1);
                        } else {
                            Toast.makeText(context, getString(R.string.no_camera_permission), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The name uses SystemClock.currentThreadTimeMillis, which counts this
                        // thread's running time rather than wall-clock time. mkdir creates only
                        // the last "photo" folder, so it relies on the external storage root
                        // already existing.
                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/photo/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                        if (!file.exists()) {
                            file.getParentFile().mkdir();
                        }
                        imageUri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(WebActivity.this, "yidu.contact.android.provider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, ATT_VIA_CAMERA);
                    }
                } else {
                    // The gallery path asks for any openable image through a system chooser, and
                    // its result comes back under PHOTO_REQUEST.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(i, "File Browser"),
                            PHOTO_REQUEST);
                }
            }
        });
        builder.show();
    }
    @Override
    public void setListener() {
        tbWebview.setTvTitleBarLeftTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With history available, a back key press is simulated so that onKeyDown's goBack
                // handles it. Only on the first page does the back button close the screen.
                if (wbWeb.canGoBack()) {
                    actionKey(KeyEvent.KEYCODE_BACK);
                } else {
                    finish();
                }
            }
        });
        tbWebview.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wbWeb.canGoBack()) {
                    actionKey(KeyEvent.KEYCODE_BACK);
                } else {
                    finish();
                }
            }
        });
        tbWebview.setTvTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == WebTransmitConstant.MY_ACCOUNT.getType()) {
                    // Account screens load the record page in the same WebView, so back returns to
                    // the account page.
                    wbWeb.loadUrl(AppConfig.BASE_URL +  WebTransmitConstant.ACCOUNT_RECORD.getWebUrl());
                } else {
                    setShare();
                }
            }
        });
        tbWebview.setTvTitleBarLeftTextTwoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second left button closes the screen at once, whatever history the WebView
                // holds.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The receiver is unregistered last,
        // matching registerReceiver in initData.
        if (wbWeb != null) {
            wbWeb.destroy();
        }
        super.onDestroy();
        unregisterReceiver(loginBroadcastReceiver);
    }

    private void setShare() {
        // A page that stored no share data has nothing to share.
        if (shareEntry == null) {
            return;
        }
        // Both sheet items fetch the share image on a new thread because it may be downloaded.
        // They then post to handler, and the main thread builds the thumbnail and calls shareUrl
        // there.
        new IosSheetDialog(context).builder().setCancelable(true).setCancelOutside(true)
                .setTitle("分享").setTitleColor(Color.GRAY).setTitleSize(18).setLineColor(getResources().getColor(R.color.default_text_gray_light)).
                setLineHeight(1).setCancelTvMsg("取消").setCancelTvColor(Color.RED).setCancelTvSize(18).setItemTextSize(18).setCancelHeight(80).
                addSheetItem("微信", new IosSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        new Thread() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                // A null bitmap, for example a failed download, switches to the
                                // even code so the launcher icon is used as the thumbnail.
                                Bitmap bmp = WeChatShareUtil.GetLocalOrNetBitmap(shareEntry.getShareImg());
                                if (bmp != null) {
                                    msg.obj = bmp;
                                    msg.what = 1;
                                } else {
                                    msg.what = 2;
                                }
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }
                }).addSheetItem("朋友圈", new IosSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        // Same flow as the first item, but codes 3 and 4 make handler pass 1 as
                        // shareUrl's last argument.
                        Bitmap bmp = WeChatShareUtil.GetLocalOrNetBitmap(shareEntry.getShareImg());
                        if (bmp != null) {
                            msg.obj = bmp;
                            msg.what = 3;
                        } else {
                            msg.what = 4;
                        }
                        handler.sendMessage(msg);
                    }
                }.start();
            }
        }).setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }

    /**
     * Sends a synthetic key press by way of Instrumentation on a worker thread, because its
     * synchronous key methods refuse to run on the main thread. The event reaches this activity's
     * onKeyDown, and any failure is only printed.
     */
    public void actionKey(final int KeyCode) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the page history first. Only when there is none does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wbWeb.canGoBack()) {
            wbWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a gallery result, a cancel or missing data becomes a null Uri. The newer callback
        // takes priority and gets the whole intent, so multi-select clip data can be read.
        if (requestCode == PHOTO_REQUEST) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == ATT_VIA_CAMERA) {
            // The camera returns no useful intent, so null is passed and onActivityResultAboveL
            // uses imageUri when the result is OK. The older callback gets imageUri whatever the
            // result code.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, null);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(imageUri);
                mUploadMessage = null;
            }

        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // && binds tighter than ||, so this returns when the code is neither PHOTO_REQUEST nor
        // ATT_VIA_CAMERA, or when there is no pending callback.
        if (requestCode != PHOTO_REQUEST && requestCode != ATT_VIA_CAMERA || mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null for a cancelled or failed result, which tells the page that nothing was
        // chosen.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null ) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Each clip item is collected, but a non-null data string afterwards replaces the
                // array with one entry. A pick that returns both a data Uri and clip data
                // therefore yields a one-element result.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered once and then cleared, so a later result or cancel cannot
        // answer it again.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Runs when another screen broadcasts LOGIN_MAIN_ACTIVITY. It reloads token from preferences,
     * and on app-origin pages writes it into localStorage and reloads. The field is updated even
     * when the page is not on the app's origin.
     */
    private BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wbWeb != null) {
                token = PreferenceSetting.getStringValues(context, FileName.TOKEN.getFileName());
                if (!isAppPage(wbWeb.getUrl())) {
                    return;
                }
                wbWeb.evaluateJavascript("window.localStorage.setItem(\"token\",\"" + token + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String htmlToke) {
                        Log.d("htmlToke", htmlToke);
                        wbWeb.reload();
                    }
                });
            }
        }
    };

    /**
     * Methods here run on the WebView's JavaBridge thread rather than the main thread, so anything
     * that touches views is posted with runOnUiThread.
     */
    public class JAVAJSBridge {
        private Context mContext;

        public JAVAJSBridge(Context context) {
            this.mContext = context;
        }

        // Called from the page's JavaScript; performs the native action selected by type
        @JavascriptInterface
        public void jsToJava(int type, String params) {


            // One Intent is shared by all cases, and each case that uses it sets either a target
            // class or an action.
            Intent intent = new Intent();
            if (params != null) {
                Log.d("params", params);
            }
            switch (type) {
                case 1:
                    // Login opens only when this activity's token field is empty. That field is
                    // updated by initView and the login receiver, not by case 12.
                    if (!StringUtils.isNotEmpty(token)) {
                        intent.setClass(context, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    // Always opens login, and the extra value 5 lets LoginActivity tell that this
                    // request came from the web page.
                    intent.setClass(context, LoginActivity.class);
                    intent.putExtra("WEBVIEW_TO_LOGIN_TYPE", 5);
                    startActivity(intent);
                    break;
                case 3:
                    intent.setClass(context, MyAccountActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    // Cases 4, 5 and 11 all send the global WEB_TO_FRAGMENT broadcast and close
                    // this screen. Their type extras are 4, 5 and 7, with case 11 sending 7.
                    intent.setAction("WEB_TO_FRAGMENT");
                    intent.putExtra("WEB_TO_FRAGMENT_TYPE", 4);
                    sendBroadcast(intent);
                    finish();
                    break;
                case 5:
                    intent.setAction("WEB_TO_FRAGMENT");
                    intent.putExtra("WEB_TO_FRAGMENT_TYPE", 5);
                    sendBroadcast(intent);
                    finish();
                    break;
                case 6:
                    intent.setClass(context, ResourceListActivity.class);
                    // REORDER_TO_FRONT brings an existing ResourceListActivity instance forward
                    // instead of stacking a new one, and this screen then closes.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                    break;
                case 7:
                    // The WebView calls this on its JavaBridge thread: views and dialogs on the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tbWebview.getTvTitleBarTitle().setText(params);
                        }
                    });
                    break;
                case 8:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setShare();
                        }
                    });
                    break;
                case 9:
                    // Keeps a per-tag counter in preferences. Params like {"tags":["a","c"]} add
                    // one to each matching tag or add new tags with a count of 1. A stored [a:2]
                    // becomes [a:3, c:1]. A tag repeated within one call is counted once per
                    // occurrence.
                    if (params != null && !"undefined".equals(params)) {
                        Gson gs = new Gson();
                        Type type1 = new TypeToken<Map<String, List<String>>>() {
                        }.getType();
                        Map<String, List<String>> map = gs.fromJson(params, type1);
                        List<String> tags = map.get("tags");
                        Type type2 = new TypeToken<List<ResourceTags>>() {
                        }.getType();
                        String tagsStr = PreferenceSetting.getStringValues(context, FileName.RESOURCE_TAGS.getFileName());
                        List<ResourceTags> tagList = gs.fromJson(tagsStr, type2);
                        if (tagList == null) {
                            tagList = new ArrayList<ResourceTags>();
                        }
                        for (String tag : tags) {
                            boolean isOldTag = false;
                            if (tagList != null && tagList.size() != 0) {
                                for (ResourceTags tags1 : tagList) {
                                    if (tags1.getTag().equals(tag)) {
                                        isOldTag = true;
                                        tags1.setCount(tags1.getCount() + 1);
                                        break;
                                    }
                                }
                            }
                            if (!isOldTag) {
                                ResourceTags tags1 = new ResourceTags();
                                tags1.setTag(tag);
                                tags1.setCount(1);
                                tagList.add(tags1);
                            }

                        }
                        // Orders tags by descending count. Collections.sort is stable, so tags
                        // with equal counts keep their earlier order.
                        Collections.sort(tagList, new Comparator<ResourceTags>() {
                            public int compare(ResourceTags p1, ResourceTags p2) {
                                return p2.getCount() - p1.getCount();
                            }
                        });
                        String jsonTag = gs.toJson(tagList);
                        PreferenceSetting.setStringValues(context, FileName.RESOURCE_TAGS.getFileName(), jsonTag);
                    }

                    break;
                case 10:
                    // Keeps a comma-separated list of recently opened bizResId values in
                    // preferences, adding the id only when it is absent. A list already holding
                    // more than 20 ids drops the oldest first, so it levels off at 21 entries. For
                    // example, 21 ids plus a new one leads to a removal and an append, leaving 21.
                    if (params != null && !"undefined".equals(params)) {
                        Gson gson = new Gson();
                        String str = PreferenceSetting.getStringValues(context, FileName.EXIST_RESOURCES.getFileName());
                        Type type3 = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        Map<String, String> map = gson.fromJson(params, type3);
                        List<String> list = new ArrayList<>();
                        if (StringUtils.isNotEmpty(str)) {
                            for (String s : Arrays.asList(str.split(","))) {
                                list.add(s);
                            }
                        }
                        if (!list.contains(map.get("bizResId")) && list.size() > 20) {
                            list.remove(0);
                            list.add(map.get("bizResId"));
                        } else if (!list.contains(map.get("bizResId"))) {
                            list.add(map.get("bizResId"));
                        }
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i).trim() + ",");
                        }
                        // Removes the final trailing comma, so [x, y] is stored as "x,y". The list
                        // always has at least one entry here, because either the stored list had
                        // entries or the new id was added.
                        String sbStr = sb.substring(0, sb.length() - 1);
                        PreferenceSetting.setStringValues(context, FileName.EXIST_RESOURCES.getFileName(), sbStr);
                        // A local broadcast that lets screens in this process reload the resource
                        // list after it changes.
                        Intent intent1 = new Intent("DATA_IS_BEGIN_RESOURCE");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                    }

                    break;
                case 11:
                    intent.setAction("WEB_TO_FRAGMENT");
                    intent.putExtra("WEB_TO_FRAGMENT_TYPE", 7);
                    sendBroadcast(intent);
                    finish();
                    break;
                case 12:
                    // A token is accepted only while the current page is on the app's own origin.
                    // Params like {"token":"..."} are stored as the TOKEN preference, and
                    // REFRESH_MY_INFO is broadcast locally so other screens can reload the user's
                    // information.
                    if (!isAppPage(currentPageUrl)) {
                        break;
                    }
                    JSONObject jsonObject = JSONObject.parseObject(params);
                    PreferenceSetting.setStringValues(context, FileName.TOKEN.getFileName(), jsonObject.getString("token"));
                    Intent intent1 = new Intent("REFRESH_MY_INFO");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                    break;
                default:
                    break;
            }
        }
    }

}
