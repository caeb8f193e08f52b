/*
 * Drives the "my" page of MainActivity under Robolectric and checks its header and where each
 * entry leads. Each test runs against a stub server that is reset first. open builds the activity,
 * runs the main looper, finds the MyFragment's view and empties the queue of started screens.
 * After that, click returns only the intent its own click launched. A login is simulated by
 * storing a Backend token under the TOKEN preference before open. Header data arrives from the
 * stub asynchronously, so checks on it wait through Await.
 */
package yidu.contact.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.activity.LiveListActivity;
import yidu.contact.android.activity.MainActivity;
import yidu.contact.android.activity.MyAccountActivity;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.setup.SetupActivity;
import yidu.contact.android.setup.SetupPhonePwdActivity;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Kept so the last test can pause and resume the same activity after the token is cleared.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Root view of the MyFragment that open finds; it stays null if no such fragment is attached,
     * and every helper reads it.
     */
    private View page;

    @Before
    public void setUp() {
        // Returns the shared stub server to its starting state, so no test sees what another one
        // changed.
        StubServer.get().reset();
    }

    /** Opens MainActivity on page 3, the "my" tab, as the web bridge's type 4 does. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("WEBVIEW_TO_ACTIVITY", 4)).setup();
        activity = controller.get();
        // Runs the posted main-thread work so the fragments have their views before the loop below
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                page = f.getView();
            }
        }
        // getNextStartedActivity pops one intent per call and returns null once the queue is
        // empty. Without this drain, the first click would return an intent that another page
        // started during setup.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the other pages started
        }
    }

    private String name() {
        return ((TextView) page.findViewById(R.id.tv_my_name)).getText().toString();
    }

    private String avatar() {
        // The image is checked through its controller's string form, which the tests search for
        // the expected resource or URL.
        return ((SimpleDraweeView) page.findViewById(R.id.tv_my_head_portrait)).getController().toString();
    }

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks an entry and returns the screen it started. */
    private Intent click(int id) {
        page.findViewById(id).performClick();
        // Idling lets the click's posted work run before the started intent is read; a null result
        // means the click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void storeToken(String token) {
        // Writes under the TOKEN preference key, the same key the login tests read back after a
        // real login.
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.TOKEN.getFileName(), token);
    }

    /** Logs in with the seed password and stores the token, as a login would. */
    private static void logIn(String phone, String password) throws Exception {
        storeToken(Backend.login(phone, password));
    }

    @Test
    public void loggedOutShowsDefaultsAndEntriesOpenLogin() {
        open();
        assertEquals("点击登录", name());
        assertTrue(avatar(), avatar().contains("res://mipmap/" + R.mipmap.ic_default_avatar));
        // When logged out, the VIP and official badges, the live section and the home page link
        // are all hidden.
        assertTrue(!shown(R.id.iv_my_vip) && !shown(R.id.iv_my_official) && !shown(R.id.ll_home_my_live) && !shown(R.id.tv_my_home_page));
        // Each of these entries needs a login, so each click must start LoginActivity instead of
        // its own screen.
        for (int id : new int[] {R.id.ll_user_login, R.id.tv_my_head_portrait, R.id.iv_my_setup, R.id.ll_home_my_bp,
                R.id.ll_home_my_account, R.id.ll_home_my_change_phone, R.id.ll_home_my_collection}) {
            assertEquals(LoginActivity.class.getName(), click(id).getComponent().getClassName());
        }
    }

    private void assertWeb(Intent intent, WebTransmitConstant page, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.getType(), intent.getIntExtra("ANDROID_TO_WEB_TYPE", 0));
        assertEquals(url, intent.getStringExtra("ANDROID_TO_WEB_URL"));
    }

    private void assertSetupPhonePwd(Intent intent, int type) {
        assertEquals(SetupPhonePwdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE", 0));
    }

    @Test
    public void loggedInFillsHeaderAndEntriesOpenTheirPages() throws Exception {
        logIn("13800000003", "live12345");
        open();
        // The header comes from the stub, so the test waits for the seed user's name instead of
        // asserting right after open.
        Await.until(() -> "王强".equals(name()));
        // The avatar URL is the stub server's base URL plus the user's file path.
        assertTrue(avatar(), avatar().contains(StubServer.get().url() + "files/avatar1003.png"));
        assertTrue(shown(R.id.iv_my_official) && shown(R.id.ll_home_my_live) && shown(R.id.tv_my_home_page));
        // This seed user has a password, so change-password is shown and set-password is hidden.
        assertTrue(!shown(R.id.iv_my_vip) && shown(R.id.ll_home_my_change_pwd) && !shown(R.id.ll_home_my_setup_pwd));
        int[] ids = {R.id.tv_my_head_portrait, R.id.ll_home_my_bp, R.id.ll_home_my_activity, R.id.ll_home_my_resource,
                R.id.ll_home_my_vip, R.id.ll_home_my_demand, R.id.ll_home_my_docking, R.id.ll_home_my_evaluate,
                R.id.ll_home_my_collection};
        WebTransmitConstant[] pages = {WebTransmitConstant.EDIT_USER_INFO, WebTransmitConstant.MY_PROJECT,
                WebTransmitConstant.MY_ACTIVITY, WebTransmitConstant.MY_RESOURCE, WebTransmitConstant.YI_DU_VIP,
                WebTransmitConstant.MY_DEMAND, WebTransmitConstant.MY_CONNECT, WebTransmitConstant.EVALUATION_RESOURCES,
                WebTransmitConstant.MY_COLLECTION};
        // ids and pages are paired by index; each click must open WebActivity with that page's
        // type and its plain URL.
        for (int i = 0; i < ids.length; i++) {
            assertWeb(click(ids[i]), pages[i], pages[i].getWebUrl());
        }
        // The home page link appends the user id 1003, encoded by CodeUtil, as bizUserId; 1003
        // matches the avatar file name above.
        assertWeb(click(R.id.tv_my_home_page), WebTransmitConstant.HOMEPAGE,
                WebTransmitConstant.HOMEPAGE.getWebUrl() + "?bizUserId=" + CodeUtil.encode(1003L));
        assertSetupPhonePwd(click(R.id.ll_home_my_change_phone), 1);
        assertSetupPhonePwd(click(R.id.ll_home_my_change_pwd), 2);
        assertEquals(MyAccountActivity.class.getName(), click(R.id.ll_home_my_account).getComponent().getClassName());
        assertEquals(LiveListActivity.class.getName(), click(R.id.btn_my_home_live_in).getComponent().getClassName());
        assertEquals(SetupActivity.class.getName(), click(R.id.iv_my_setup).getComponent().getClassName());
        // When logged in, the header's login area starts no screen.
        assertNull(click(R.id.ll_user_login));
    }

    @Test
    public void refreshBroadcastAndResumeReload() throws Exception {
        logIn("13800000004", "vip123456");
        open();
        Await.until(() -> "赵敏".equals(name()));
        // This user shows the VIP badge but neither the official badge nor the live section.
        assertTrue(shown(R.id.iv_my_vip) && !shown(R.id.iv_my_official) && !shown(R.id.ll_home_my_live));

        // 13800000002 has no password: the set-password entry replaces change-password
        JsonObject body = new JsonObject();
        body.addProperty("userMobilephone", "13800000002");
        // Asks the stub to issue a code for this phone; the same body then gets the code added and
        // is posted as a code login.
        Backend.post("user/auth/getVerificationCode", null, body.toString());
        body.addProperty("verificationCode", StubServer.get().lastCode("13800000002"));
        // The token is read from data.token in the login reply and stored without reopening the
        // page.
        storeToken(Backend.post("user/auth/login", null, body.toString()).getAsJsonObject("data").get("token").getAsString());
        // The page reloads its header on this local broadcast, which the wait for the new name
        // confirms.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("REFRESH_MY_INFO"));
        Await.until(() -> "李娜".equals(name()));
        assertTrue(!shown(R.id.iv_my_vip) && shown(R.id.ll_home_my_setup_pwd) && !shown(R.id.ll_home_my_change_pwd));
        // Set-password opens the same screen as change-phone and change-password, told apart by
        // the type extra: 1, 2 and 3.
        assertSetupPhonePwd(click(R.id.ll_home_my_setup_pwd), 3);

        PreferenceSetting.clearOne(activity, FileName.TOKEN.getFileName());
        // Pausing and resuming reloads the page with no token, which returns the header to its
        // logged-out defaults.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击登录", name());
        assertTrue(!shown(R.id.tv_my_home_page));
        // An entry that stayed on screen now asks for login, because the token is gone.
        assertEquals(LoginActivity.class.getName(), click(R.id.ll_home_my_setup_pwd).getComponent().getClassName());
    }
}
