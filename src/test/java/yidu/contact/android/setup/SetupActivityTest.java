/*
 * Drives SetupActivity, the settings screen, against the StubServer, which setUp resets before
 * logging in through Backend and storing the token the screen uses. The tests cover the version
 * check, the personalisation switch, deleting reading info behind a confirm dialog, freezing the
 * account, the agreement and about pages, and logging out when the screen is opened from the my
 * tab of MainActivity. The get and put helpers read and write string preferences and turn a
 * missing value into an empty string, so cleared and absent keys both compare equal to "".
 */
package yidu.contact.android.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;


import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.activity.MainActivity;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.Backend;
import yidu.contact.android.Dialogs;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SetupActivity activity;

    @Before
    public void setUp() throws IOException {
        StubServer.get().reset();
        // Backend.login returns the token on success, which the screen needs for its requests.
        put(FileName.TOKEN, Backend.login("13800000001", "yidu12345"));
        activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    @Test
    public void versionTapChecksForUpdate() {
        TextView version = activity.findViewById(R.id.tv_setup_version);
        assertEquals("3.5.0.020210522", version.getText().toString());
        version.performClick();
        // The update check runs in the background, so the test waits for the stored URL before
        // checking the stored file name and the toast.
        Await.until(() -> !get(FileName.APP_DOWNLOAD_URL).isEmpty());
        assertEquals("yidu-contact-3.5.0.apk", get(FileName.APP_APK_FILENAME));
        assertEquals(activity.getString(R.string.demo_latest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalisationSwitchStoresAndRefreshesResources() {
        AtomicInteger refreshes = new AtomicInteger();
        // Counts each local broadcast with the resource refresh action.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.incrementAndGet();
            }
        }, new IntentFilter("DATA_IS_BEGIN_RESOURCE"));
        activity.findViewById(R.id.switch_individualization).performClick();
        // LocalBroadcastManager delivers its broadcasts on the main looper, so the count only
        // moves after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        // One click turns the switch off, so the stored flag reads false and exactly one refresh
        // goes out.
        assertFalse(PreferenceSetting.getBooleanDefaultValues(app, FileName.INDIVIDUALIZATION.getFileName()));
        assertEquals(1, refreshes.get());
    }

    @Test
    public void deleteReadingInfoAsksThenClearsOnlyResourceKeys() {
        put(FileName.EXIST_RESOURCES, "101,102");
        put(FileName.RESOURCE_TAGS, "新材料");
        activity.findViewById(R.id.rl_setting_delete_user_reading_info).performClick();
        // The first click only asks; nothing is cleared until the dialog's delete button is
        // pressed.
        assertEquals("新材料", get(FileName.RESOURCE_TAGS));
        Dialogs.clickText(ShadowDialog.getLatestDialog(), "删除");
        assertEquals("", get(FileName.EXIST_RESOURCES));
        assertEquals("", get(FileName.RESOURCE_TAGS));
        // The token stays, so deleting reading info does not log the user out.
        assertFalse(get(FileName.TOKEN).isEmpty());
    }

    @Test
    public void cancelAccountFreezesAndLogsOut() throws IOException {
        activity.findViewById(R.id.tl_setting_cancel_user).performClick();
        Dialogs.clickText(ShadowDialog.getLatestDialog(), "注销");
        // The cancel request is answered off the main thread; the activity finishes once it
        // succeeds.
        Await.until(activity::isFinishing);
        assertEquals("", get(FileName.TOKEN));
        // The StubServer now refuses this account's login with the frozen message.
        assertEquals("该账号已被冻结", Backend.login("13800000001", "yidu12345"));
    }

    @Test
    public void agreementAndAboutOpenTheirPages() {
        activity.findViewById(R.id.rl_user_agreement).performClick();
        assertWebPage(WebTransmitConstant.USER_AGREEMENT);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_about_acebridge).performClick();
        assertWebPage(WebTransmitConstant.ABOUT_ONCE_ANGEL);
    }

    @Test
    public void logoutFromMyTabClearsLoginAndShowsLoggedOut() {
        // Closes the screen built in setUp, since this test opens its own from the my tab.
        activity.finish();
        // Extra value 4 opens MainActivity on the tab that holds the setup icon and user name.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("WEBVIEW_TO_ACTIVITY", 4)).setup();
        TextView name = main.get().findViewById(R.id.tv_my_name);
        // The user name comes from the StubServer, so the test waits for it to appear.
        Await.until(() -> "张伟".equals(name.getText().toString()));
        main.get().findViewById(R.id.iv_my_setup).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        // A resource tag is stored so the logout can be seen to clear it.
        put(FileName.RESOURCE_TAGS, "新材料");
        // Pausing and later resuming the main screen mirrors the setup screen covering it and
        // closing, which makes the tab reload its user state.
        main.pause();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, started).setup().get();
        setup.findViewById(R.id.btn_setup_exit).performClick();
        assertTrue(setup.isFinishing());
        for (FileName key : new FileName[] {FileName.TOKEN, FileName.USER_INFO, FileName.RESOURCE_TAGS,
                FileName.APP_DOWNLOAD_URL}) {
            assertEquals("", get(key));
        }
        main.resume();
        Await.until(() -> main.get().getString(R.string.fragment_my_default_name).equals(name.getText().toString()));
        assertEquals(View.GONE, main.get().findViewById(R.id.ll_home_my_live).getVisibility());
    }

    /**
     * Checks that the last click started WebActivity with the page's type and URL extras; a
     * missing type extra reads as 0.
     */
    private void assertWebPage(WebTransmitConstant page) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.getType(), intent.getIntExtra("ANDROID_TO_WEB_TYPE", 0));
        assertEquals(page.getWebUrl(), intent.getStringExtra("ANDROID_TO_WEB_URL"));
    }

    private String get(FileName key) {
        String value = PreferenceSetting.getStringValues(app, key.getFileName());
        return value == null ? "" : value;
    }

    private void put(FileName key, String value) {
        PreferenceSetting.setStringValues(app, key.getFileName(), value);
    }
}
