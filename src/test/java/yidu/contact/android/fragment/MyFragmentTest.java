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
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    /** Opens MainActivity on page 3, the "my" tab, as the web bridge's type 4 does. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("WEBVIEW_TO_ACTIVITY", 4)).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                page = f.getView();
            }
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the other pages started
        }
    }

    private String name() {
        return ((TextView) page.findViewById(R.id.tv_my_name)).getText().toString();
    }

    private String avatar() {
        return ((SimpleDraweeView) page.findViewById(R.id.tv_my_head_portrait)).getController().toString();
    }

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks an entry and returns the screen it started. */
    private Intent click(int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in at the stand-in server as the app would and stores the token. */
    private void logIn(String phone, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userMobilephone", phone);
        body.addProperty("userPwd", password);
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.get().url() + "user/auth/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            String token = JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            PreferenceSetting.setStringValues(activity != null ? activity : org.robolectric.RuntimeEnvironment.getApplication(),
                    FileName.TOKEN.getFileName(), token);
        }
    }

    @Test
    public void loggedOutShowsDefaultsAndEntriesOpenLogin() {
        open();
        assertEquals("点击登录", name());
        assertTrue(avatar(), avatar().contains("res://mipmap/" + R.mipmap.ic_default_avatar));
        assertTrue(!shown(R.id.iv_my_vip) && !shown(R.id.iv_my_official) && !shown(R.id.ll_home_my_live) && !shown(R.id.tv_my_home_page));
        for (int id : new int[] {R.id.ll_user_login, R.id.tv_my_head_portrait, R.id.iv_my_setup, R.id.ll_home_my_bp,
                R.id.ll_home_my_account, R.id.ll_home_my_change_phone, R.id.ll_home_my_collection}) {
            assertEquals(LoginActivity.class.getName(), click(id).getComponent().getClassName());
        }
    }
}
