/*
 * Tests the web screen by reaching into the system WebView inside MyWebView and calling its chrome
 * client, view client and JAVAJSBridge interface directly, as the WebView would. open() builds an
 * activity for a page type and URL and resets web and shadowWeb to it. js() runs a bridge call on
 * a thread named JavaBridge, rethrows its failure and idles the main looper so work posted back is
 * applied. The tests cover resolving app URLs against BASE_URL, progress, titles and Back, and
 * giving the token only to app pages. They also cover the title bar per page type, each bridge
 * command, tag counts, the viewed-resource list, sharing and both file chooser paths.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.entity.ResourceTags;
import yidu.contact.android.html.MyWebView;
import yidu.contact.android.http.retrofit.AppConfig;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.TitleBar;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A page outside BASE_URL, used wherever the app must treat a page as foreign.
     */
    private static final String OUTSIDE = "https://news.example/a.html";
    private final Context app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    // The system WebView inside the X5 one (its fallback here) and the clients the activity set on it
    private WebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void setUp() {
        StubServer.get().reset();
        AppConfig.getInstance(); // built by the first screen with a presenter in the app process
    }

    private void open(WebTransmitConstant page, String url) {
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra("ANDROID_TO_WEB_TYPE", page.getType()).putExtra("ANDROID_TO_WEB_URL", url);
        // web and shadowWeb are replaced on every open, so after a second open all calls go to the
        // newest activity.
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web = (WebView) ((MyWebView) activity.findViewById(R.id.wb_web)).getView();
        shadowWeb = shadowOf(web);
    }

    private WebChromeClient chrome() {
        return shadowWeb.getWebChromeClient();
    }

    private WebViewClient client() {
        return shadowWeb.getWebViewClient();
    }

    private TitleBar titleBar() {
        return activity.findViewById(R.id.tb_webview);
    }

    /** Calls the page's bridge as the WebView does: on its own JavaBridge thread. */
    private void js(int type, String params) {
        // The bridge is looked up by the name the page calls it by.
        WebActivity.JAVAJSBridge bridge = (WebActivity.JAVAJSBridge) shadowWeb.getJavascriptInterface("JAVAJSBridge");
        // A one-element array lets the thread's lambda hand a failure back to the test thread.
        Throwable[] error = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                bridge.jsToJava(type, params);
            } catch (Throwable e) {
                error[0] = e;
            }
        }, "JavaBridge");
        thread.start();
        try {
            // Joining makes the bridge call finish before anything is asserted; a failure on that
            // thread is raised here as an AssertionError.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        // Runs what the bridge call posted to the main thread, such as title or screen changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Predicate<View> test) {
        // Depth-first search in pre-order; returns the first view that passes, checking the view
        // itself before its children, or null.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Counts the local broadcasts of an action. */
    private List<Intent> local(String action) {
        List<Intent> got = new ArrayList<>();
        // The receiver stays registered for the rest of the test, so this must be called before
        // the action is sent; LocalBroadcastManager delivers through the main looper, so the list
        // fills only after an idle.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    /** Drains the started activities (the permission requests have no component). */
    private List<String> screens() {
        List<String> names = new ArrayList<>();
        // Loops until the queue is empty, so calling this also clears intents left from earlier
        // steps.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }

    private String pref(FileName name) {
        return PreferenceSetting.getStringValues(app, name.getFileName());
    }

    @Test
    public void opensAppPageAndFollowsIt() {
        // A relative URL is resolved by putting BASE_URL in front of it.
        String page = AppConfig.BASE_URL + "resource/detail.html?id=5";
        open(WebTransmitConstant.RESOURCE_DETAIL, "resource/detail.html?id=5");
        assertEquals(page, shadowWeb.getLastLoadedUrl());
        View progress = activity.findViewById(R.id.pb_loader);
        // Progress below 100 keeps the bar visible; at 100 it hides.
        chrome().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        chrome().onReceivedTitle(web, "资源详情");
        assertEquals("资源详情", titleBar().getTvTitleBarTitle().getText().toString());
        // On the first page the second left text is hidden; after following a link it shows, as
        // checked below.
        assertEquals(View.GONE, titleBar().getTvTitleBarLeftTextTwo().getVisibility());
        assertEquals(activity.getString(R.string.share), titleBar().getTvTitleBarRight().getText().toString());

        String next = AppConfig.BASE_URL + "user/homepage.html?id=9";
        // An app URL is taken over and loaded in the same web view.
        assertTrue(client().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowWeb.getLastLoadedUrl());
        chrome().onReceivedTitle(web, "个人主页");
        assertEquals(View.VISIBLE, titleBar().getTvTitleBarLeftTextTwo().getVisibility());

        // A link with another scheme is handed to the system as an ACTION_VIEW intent carrying
        // that link.
        client().shouldOverrideUrlLoading(web, "tel:10086");
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("tel:10086", outside.getDataString());

        shadowWeb.setCanGoBack(true);
        // With history, Back goes back one page in the web view and keeps the activity open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowWeb.setCanGoBack(false);
        // With no history left, the visible image in the title bar finishes the screen.
        find(titleBar(), v -> v instanceof ImageView && v.getVisibility() == View.VISIBLE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appPageGetsStoredTokenAndOutsidePageNot() {
        PreferenceSetting.setStringValues(app, FileName.TOKEN.getFileName(), "tok-1");
        open(WebTransmitConstant.MY_COLLECTION, "user/collection.html");
        // When an app page finishes loading, the stored token is written into the page's
        // localStorage, and the script's reply triggers one reload.
        client().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        assertEquals("window.localStorage.setItem(\"token\",\"tok-1\")", shadowWeb.getLastEvaluatedJavascript());
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(1, shadowWeb.getReloadInvocations());
        // a login elsewhere re-sends the new token
        PreferenceSetting.setStringValues(app, FileName.TOKEN.getFileName(), "tok-2");
        // A login broadcast writes the newly stored token again and reloads once more.
        app.sendBroadcast(new Intent("LOGIN_MAIN_ACTIVITY"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.localStorage.setItem(\"token\",\"tok-2\")", shadowWeb.getLastEvaluatedJavascript());
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(2, shadowWeb.getReloadInvocations());

        open(WebTransmitConstant.WEB_URL, OUTSIDE);
        assertEquals(OUTSIDE, shadowWeb.getLastLoadedUrl());
        client().onPageFinished(web, OUTSIDE);
        app.sendBroadcast(new Intent("LOGIN_MAIN_ACTIVITY"));
        shadowOf(Looper.getMainLooper()).idle();
        // For an outside page the last script is still the shareDic read, so no token was written
        // after the login broadcast.
        assertEquals("window.localStorage.getItem('shareDic')", shadowWeb.getLastEvaluatedJavascript());
    }

    @Test
    public void accountPageOffersBillAndPunchCardNothing() {
        open(WebTransmitConstant.MY_ACCOUNT, "account/account.html");
        TextView right = titleBar().getTvTitleBarRight();
        // The account page's right text opens the bill page in the same web view; the punch-card
        // page hides the right text.
        assertEquals("账单", right.getText().toString());
        right.performClick();
        assertEquals(AppConfig.BASE_URL + "account/record.html", shadowWeb.getLastLoadedUrl());
        open(WebTransmitConstant.PUNCH_CARD, "user/punch-card.html");
        assertEquals(View.GONE, titleBar().getTvTitleBarRight().getVisibility());
    }

    @Test
    public void bridgeOpensScreens() {
        open(WebTransmitConstant.ACTIVITY_DETAILS, "activity/detail.html?id=3");
        ShadowActivity screen = shadowOf(activity);
        // Bridge type 1 with no token opens the login screen.
        js(1, null);
        assertEquals(LoginActivity.class.getName(), screens().get(0));
        js(2, "{}");
        Intent signUp = screen.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signUp.getComponent().getClassName());
        // Type 2 also opens login, with WEBVIEW_TO_LOGIN_TYPE set to 5.
        assertEquals(5, signUp.getIntExtra("WEBVIEW_TO_LOGIN_TYPE", 0));
        js(3, null);
        assertEquals(MyAccountActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        // Type 7 uses its parameter as the title bar title.
        js(7, "活动报名");
        assertEquals("活动报名", titleBar().getTvTitleBarTitle().getText().toString());
        js(6, null);
        Intent list = screen.getNextStartedActivity();
        assertEquals(ResourceListActivity.class.getName(), list.getComponent().getClassName());
        // Type 6 brings the resource list to the front with REORDER_TO_FRONT and finishes the web
        // screen.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(activity.isFinishing());

        // logged in: 1 opens nothing; 4 switches the main screen to its page 3 and closes
        PreferenceSetting.setStringValues(app, FileName.TOKEN.getFileName(), "tok-1");
        // Type 4 acts on a live main screen, so one is built first and destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        open(WebTransmitConstant.ACTIVITY_DETAILS, "activity/detail.html?id=3");
        // Clears intents left from building the new web screen, so the check after type 1 sees
        // only its own.
        screens();
        js(1, null);
        assertTrue(screens().isEmpty());
        js(4, null);
        // Type 4 sets the main screen's pager to page 3 and closes the web screen.
        assertEquals(3, main.get().viewPager.getCurrentItem());
        assertTrue(activity.isFinishing());
        main.destroy();
    }

    @Test
    public void bridgeCountsTagsMostUsedFirst() {
        // Starts with one stored tag at count 1; the first call adds two tags at count 1, the
        // second raises one of them to 2, and "undefined" leaves the list unchanged.
        PreferenceSetting.setStringValues(app, FileName.RESOURCE_TAGS.getFileName(), "[{\"tag\":\"医疗\",\"count\":1}]");
        open(WebTransmitConstant.RESOURCE_DETAIL, "resource/detail.html?id=5");
        js(9, "{\"tags\":[\"教育\",\"金融\"]}");
        js(9, "{\"tags\":[\"金融\"]}");
        js(9, "undefined");
        // The stored list is sorted by count, highest first: the tag seen twice leads, and the two
        // tags at count 1 follow.
        ResourceTags[] tags = new Gson().fromJson(pref(FileName.RESOURCE_TAGS), ResourceTags[].class);
        assertEquals(3, tags.length);
        assertEquals("金融", tags[0].getTag());
        assertEquals(2, tags[0].getCount());
        assertEquals(1, tags[1].getCount());
        assertEquals(1, tags[2].getCount());
    }

    @Test
    public void bridgeRecordsViewedResourceAndRefreshesList() {
        // Seeds 21 viewed ids, "1" to "21".
        StringBuilder ids = new StringBuilder("1");
        for (int i = 2; i <= 21; i++) {
            ids.append(',').append(i);
        }
        PreferenceSetting.setStringValues(app, FileName.EXIST_RESOURCES.getFileName(), ids.toString());
        List<Intent> refresh = local("DATA_IS_BEGIN_RESOURCE");
        open(WebTransmitConstant.RESOURCE_DETAIL, "resource/detail.html?id=22");
        // Recording 22 drops the oldest id, so the list keeps 21 entries from 2 to 22; recording
        // 5, already present, does not move it to the end.
        js(10, "{\"bizResId\":\"22\"}");
        js(10, "{\"bizResId\":\"5\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String stored = pref(FileName.EXIST_RESOURCES);
        assertTrue(stored, stored.startsWith("2,3,"));
        assertTrue(stored, stored.endsWith(",21,22"));
        // Each bridge call sends one refresh broadcast, two in all.
        assertEquals(2, refresh.size());
    }

    @Test
    public void bridgeTakesTokenFromAppPageOnly() {
        List<Intent> refresh = local("REFRESH_MY_INFO");
        open(WebTransmitConstant.WEB_URL, OUTSIDE);
        client().onPageStarted(web, OUTSIDE, null);
        // A token sent while an outside page is loaded is ignored, so the stored token stays
        // empty.
        js(12, "{\"token\":\"evil\"}");
        assertEquals("", pref(FileName.TOKEN));
        client().onPageStarted(web, AppConfig.BASE_URL + "user/login.html", null);
        // Once a page under BASE_URL has started, the token is stored and one REFRESH_MY_INFO
        // broadcast is sent.
        js(12, "{\"token\":\"tok-9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tok-9", pref(FileName.TOKEN));
        assertEquals(1, refresh.size());
    }

    @Test
    public void shareSendsPageShareDicToWeChat() {
        open(WebTransmitConstant.WEB_URL, OUTSIDE);
        client().onPageFinished(web, OUTSIDE);
        assertEquals("window.localStorage.getItem('shareDic')", shadowWeb.getLastEvaluatedJavascript());
        // Before the page's shareDic arrives, the share button opens no dialog.
        titleBar().getTvTitleBarRight().performClick(); // nothing to share before the page stores it
        assertNull(ShadowDialog.getLatestDialog());
        String shareDic = "{\"shareLink\":\"" + OUTSIDE + "\",\"shareTitle\":\"一度资讯\",\"shareDesc\":\"好文\","
                + "\"shareImg\":\"" + StubServer.get().url() + "no-such.png\"}";
        // evaluateJavascript hands back its result as a JSON string, so the JSON text is encoded
        // once more with toJson.
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(shareDic));
        // Bridge type 8 opens the share sheet with the data just received.
        js(8, null); // the page's own share button
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(sheet, "朋友圈") != null);
        text(sheet, "微信").performClick();
        // The share target app is not installed in the test environment, so choosing it ends in
        // the not-detected toast.
        Await.until(() -> "没有检测到微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fileChooserGivesGalleryPickOrNothing() {
        open(WebTransmitConstant.EDIT_USER_INFO, "user/edit-info.html");
        List<Uri[]> got = new ArrayList<>();
        ValueCallback<Uri[]> page = got::add;
        // Returning true means the activity keeps the callback and will answer it later.
        assertTrue(chrome().onShowFileChooser(web, page, null));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the gallery: the chooser intent wraps a GET_CONTENT request for images.
        shadowOf(choose).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked photo reaches the page as a one-element array.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, got.get(0)[0]);

        chrome().onShowFileChooser(web, page, null);
        // Cancelling the dialog answers the callback with null, so the page is not left waiting.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertNull(got.get(1));

        // the older single-file form (X5 core, old WebViews)
        List<Uri> single = new ArrayList<>();
        ((MyWebView) activity.findViewById(R.id.wb_web)).getWebChromeClient().openFileChooser(single::add, "image/*", "");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, single.get(0));
    }

    @Test
    public void fileChooserCameraAsksPermissionThenTakesPhoto() {
        open(WebTransmitConstant.EDIT_USER_INFO, "user/edit-info.html");
        List<Uri[]> got = new ArrayList<>();
        chrome().onShowFileChooser(web, got::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Without camera permission, choosing the camera only asks for it with request code 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The pending callback is answered with null, so the page can open the chooser again.
        assertNull(got.get(0)); // answered empty, so the page may ask again

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chrome().onShowFileChooser(web, got::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult take = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The photo target is a content URI from the app's file provider authority.
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("yidu.contact.android.provider", output.getAuthority());
        // The camera result carries no data, so the page receives the output URI that was handed
        // to the camera.
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertEquals(output, got.get(1)[0]);
    }
}
