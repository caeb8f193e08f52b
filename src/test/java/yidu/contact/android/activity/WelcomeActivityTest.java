/*
 * Robolectric tests drive the welcome screen along its routes: a returning user's ad countdown to
 * the main screen, skipping to the agreement, a first launch onto the guide pages, and offline
 * launches. Each test resets the stub server, stores flags with set before building the activity,
 * then advances the paused main looper, one second per tick, and reads the next started screen
 * with next. launchAndAwaitAd holds a test back until the launch's server sync has set the
 * password and the skip button has appeared, so assertions start from the ad state.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    /**
     * Application context used to write the stored flags and to reach system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the shared stub server before each test so one test's server state does not reach
        // the next.
        StubServer.get().reset();
    }

    /**
     * Stores a flag under the key's file name; tests call it before building the activity so the
     * launch reads the new value.
     */
    private void set(FileName key, boolean value) {
        PreferenceSetting.setBooleanValues(app, key.getFileName(), value);
    }

    private static void tick() {
        // Advances the main looper's clock by one second and runs everything due by then, so one
        // call is one step of the countdown in the tests below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static WelcomeActivity launchAndAwaitAd() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits for both the password the launch's sync sets and the skip button turning visible;
        // checking earlier would see the screen before the ad.
        Await.until(() -> AceApplication.serverPassword != null
                && activity.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The next screen started, past the permission requests. */
    private static String next(WelcomeActivity activity) {
        Intent intent;
        // Pops intents until one names a component, so permission requests in the queue are passed
        // over; an empty queue gives null, which tests use to show nothing has started yet.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * ButterKnife ignores clicks until a message it posts after each click has run, and a test's
     * queue is dropped at its end, so each click runs the queue.
     */
    private static void click(WelcomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs the messages already due without moving the clock, so a click never advances
        // the countdown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void returningUserSeesAdAndCountdownThenMainScreen() {
        set(FileName.IS_APP_FIRST_TIME, false);
        set(FileName.NO_CLICK_AGREEMENT, false);
        WelcomeActivity activity = launchAndAwaitAd();
        // The sync must yield an 8-character password and a clock offset under one minute (60000
        // ms).
        assertEquals(8, AceApplication.serverPassword.length());
        assertTrue(Math.abs(AceApplication.timeDifference) < 60000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_welcome_ad).getVisibility());
        ImageView ad = activity.findViewById(R.id.iv_welcome);
        // The ad image arrives asynchronously, so the test waits for its drawable.
        Await.until(() -> ad.getDrawable() != null);

        TextView second = activity.findViewById(R.id.tv_second);
        // Ticks one to five show 5, 4, 3, 2 and 1 with nothing started; the sixth shows 0, starts
        // MainActivity and finishes the screen.
        for (int shown = 5; shown >= 1; shown--) {
            tick();
            assertEquals(activity.getString(R.string.welcome_ad_time, String.valueOf(shown)), second.getText().toString());
        }
        assertNull(next(activity));
        tick();
        assertEquals(activity.getString(R.string.welcome_ad_time, "0"), second.getText().toString());
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipGoesToAgreementUntilAgreed() {
        set(FileName.IS_APP_FIRST_TIME, false);
        WelcomeActivity activity = launchAndAwaitAd();
        click(activity, R.id.layout_skip);
        assertEquals(AgreementActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchEndsOnGuideWhoseLastPageEnters() {
        // No flags are set, so this is a first launch: the guide stays invisible until skip is
        // clicked.
        WelcomeActivity activity = launchAndAwaitAd();
        ConvenientBanner<?> guide = activity.findViewById(R.id.cb_welcome);
        assertEquals(View.INVISIBLE, guide.getVisibility());
        click(activity, R.id.layout_skip);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_welcome_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_skip).getVisibility());
        assertFalse(activity.isFinishing());

        // The banner's child 1 is the indicator, one dot per page, so 4 pages; child 0 is the
        // paging RecyclerView.
        LinearLayout indicator = (LinearLayout) guide.getChildAt(1);
        assertEquals(4, indicator.getChildCount());
        RecyclerView pages = (RecyclerView) guide.getChildAt(0);
        View enter = activity.findViewById(R.id.btn_welcome);
        assertEquals(View.GONE, enter.getVisibility());
        // Scrolls to the last page (index 3) and idles three seconds for the smooth scroll to end,
        // after which the enter button shows and the indicator hides.
        pages.smoothScrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.GONE, indicator.getVisibility());

        click(activity, R.id.btn_welcome);
        assertFalse(PreferenceSetting.getBooleanDefaultValues(app, FileName.IS_APP_FIRST_TIME.getFileName()));
        assertEquals(AgreementActivity.class.getName(), next(activity));
    }

    @Test
    public void offlineThirdTickMovesOn() {
        // Clearing the active network makes both launches below run offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        // A first-time user gets the guide at once and the countdown stops.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Offline, the guide stays invisible for two ticks and appears at the third; the text is
        // still 3 after a fourth tick, so the countdown has stopped.
        tick();
        tick();
        assertEquals(View.INVISIBLE, first.findViewById(R.id.cb_welcome).getVisibility());
        tick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.cb_welcome).getVisibility());
        TextView second = first.findViewById(R.id.tv_second);
        tick();
        assertEquals(first.getString(R.string.welcome_ad_time, "3"), second.getText().toString());
        assertFalse(first.isFinishing());

        // A returning user moves on at the third tick.
        set(FileName.IS_APP_FIRST_TIME, false);
        set(FileName.NO_CLICK_AGREEMENT, false);
        // Second launch in the same test reads the flags just stored: nothing starts after two
        // ticks and MainActivity starts at the third.
        WelcomeActivity returning = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tick();
        tick();
        assertNull(next(returning));
        tick();
        assertEquals(MainActivity.class.getName(), next(returning));
    }
}
