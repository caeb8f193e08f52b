/*
 * Drives the main screen under Robolectric against a stub server that is reset before each test.
 * It checks the startup version toast, the bottom tabs switching pager pages and icons, the drawer
 * entries and broadcasts, and Back handling. It also checks the ad layer built from cached
 * banners. Every test starts through launch(), which waits for the startup toast, so later toast
 * counts and assertions come after the version reply. Drawer actions go through click() and
 * broadcast(), which run the drawer's slide frames before anything is asserted.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Application context used to send the global broadcasts and write the preferences the screen
     * reads at start.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test begins from a freshly reset stub server.
        StubServer.get().reset();
    }

    private static void idle() {
        // Runs every task already posted to the paused main looper without moving the clock, so
        // posted page or selection changes are applied before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen and waits for the version reply (an equal version gives a toast). */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on the toast rather than on a view means the startup toast is already counted
        // when a test snapshots the toast count later.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static int iconId(Menu menu, int index) {
        // getCreatedFromResId reports which mipmap resource the drawable was loaded from, which is
        // how the tests tell the selected icon from the unselected one.
        return shadowOf(menu.getItem(index).getIcon()).getCreatedFromResId();
    }

    @Test
    public void startSaysLatestVersionAndTabsSwitchPagesAndIcons() {
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.demo_latest_version), ShadowToast.getTextOfLatestToast());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation_view);
        Menu menu = nav.getMenu();
        // The three arrays are indexed by pager page: the tab id, the selected icon and the
        // unselected icon of that page.
        int[] tabs = {R.id.tab_main, R.id.tab_resource, R.id.tab_activity, R.id.tab_home};
        int[] yes = {R.mipmap.ic_home_resource_yes, R.mipmap.ic_home_article_yes, R.mipmap.ic_home_activity_yes, R.mipmap.ic_home_my_yes};
        int[] no = {R.mipmap.ic_home_resource_no, R.mipmap.ic_home_article_no, R.mipmap.ic_home_activity_no, R.mipmap.ic_home_my_no};
        // Visits every page once and ends on page 0; the idle after each click lets the posted
        // page change land before reading the pager.
        for (int page : new int[] {2, 3, 1, 0}) {
            nav.findViewById(tabs[page]).performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                // Exactly the tab of the current page is checked and shows its selected icon;
                // every other tab shows its unselected one.
                assertEquals(i == page, menu.getItem(i).isChecked());
                assertEquals(i == page ? yes[i] : no[i], iconId(menu, i));
            }
        }
    }

    /**
     * Runs the frames of the drawer's slide: the host draws nothing, so the scroll step that
     * drawing would call is called here.
     */
    private static void frames(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // 40 frames of 16 ms advance the clock by 640 ms, and computeScroll moves the drawer's
        // scroller one step per frame, so any open or close finishes inside the loop.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // Runs whatever the last frame posted, so the drawer state is settled before the caller
        // asserts on it.
        idle();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        frames(activity);
    }

    private void broadcast(MainActivity activity, Intent intent) {
        app.sendBroadcast(intent);
        frames(activity);
    }

    @Test
    public void drawerEntriesBroadcastsAndBack() {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View menu = activity.findViewById(R.id.main_right_drawer_layout);

        // HomeFragment's menu button opens the drawer, the same broadcast closes it again.
        click(activity, R.id.ib_home_list);
        assertTrue(drawer.isDrawerOpen(menu));
        // The same action both opens and closes the drawer, so it acts as a toggle.
        broadcast(activity, new Intent("MAIN_ACTIVITY_DRAWLAYOUT"));
        assertFalse(drawer.isDrawerOpen(menu));

        // Each pair is a drawer entry id and the pager page it must show.
        int[][] pages = {{R.id.tv_main_article, 1}, {R.id.tv_main_activity, 2}, {R.id.tv_main_first_page, 0}};
        for (int[] entry : pages) {
            // The drawer is reopened before each entry because clicking an entry closes it again,
            // as the assertion below checks.
            broadcast(activity, new Intent("MAIN_ACTIVITY_DRAWLAYOUT"));
            click(activity, entry[0]);
            assertEquals(entry[1], pager.getCurrentItem());
            assertFalse(drawer.isDrawerOpen(menu));
        }
        click(activity, R.id.tv_main_resource);
        // The resource entry starts another screen instead of switching a page.
        assertEquals(ResourceListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each pair is a drawer entry id and the web page constant whose type and URL must arrive
        // as the web screen's extras.
        Object[][] webs = {{R.id.tv_main_test, WebTransmitConstant.EVALUATE},
                {R.id.tv_main_a, WebTransmitConstant.ENTREPRENEUR_ALLIANCE},
                {R.id.tv_main_train, WebTransmitConstant.TRAINING_CAMP},
                {R.id.tv_main_about_us, WebTransmitConstant.ABOUT_ONCE_ANGEL},
                {R.id.tv_main_yidu, WebTransmitConstant.YI_DU_VIP}};
        for (Object[] entry : webs) {
            WebTransmitConstant page = (WebTransmitConstant) entry[1];
            click(activity, (Integer) entry[0]);
            // getNextStartedActivity takes the intent off the queue, so each loop pass reads the
            // one its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(page.getType(), started.getIntExtra("ANDROID_TO_WEB_TYPE", -1));
            assertEquals(page.getWebUrl(), started.getStringExtra("ANDROID_TO_WEB_URL"));
        }

        // Each pair is a WEB_TO_FRAGMENT_TYPE value and the pager page it selects, for example
        // type 4 selects page 3 and type 1 selects page 0.
        int[][] webToPage = {{4, 3}, {5, 2}, {6, 1}, {1, 0}};
        for (int[] entry : webToPage) {
            broadcast(activity, new Intent("WEB_TO_FRAGMENT").putExtra("WEB_TO_FRAGMENT_TYPE", entry[0]));
            assertEquals(entry[1], pager.getCurrentItem());
        }

        // Back closes the open drawer first; only then does it ask for a second press.
        broadcast(activity, new Intent("MAIN_ACTIVITY_DRAWLAYOUT"));
        // Snapshot so the first Back can be shown to produce no toast at all.
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed();
        frames(activity);
        assertFalse(drawer.isDrawerOpen(menu));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // With the drawer closed, Back only shows the press-again prompt and does not finish the
        // screen.
        activity.onBackPressed();
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The pager of the ad layer (a layer over the decor view holding a column with a pager), or null. */
    private static ViewPager adPager(MainActivity activity) {
        // Returns null when no decor child has this shape, which the test uses to tell that the ad
        // layer is gone.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only a FrameLayout child is looked into; its first child must be a LinearLayout
            // whose first child is the ViewPager.
            View column = decor.getChildAt(i) instanceof FrameLayout ? ((ViewGroup) decor.getChildAt(i)).getChildAt(0) : null;
            if (column instanceof LinearLayout && ((ViewGroup) column).getChildAt(0) instanceof ViewPager) {
                return (ViewPager) ((ViewGroup) column).getChildAt(0);
            }
        }
        return null;
    }

    /** Presses and releases Back as the window hands it on. */
    private static void back(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // Unlike calling onBackPressed, the key travels through the window's view hierarchy, so a
        // view in the ad layer can take it before the activity does.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void adLayerShowsTypeFourBannerOpensItsLinkAndClosesOnBack() {
        // Seeds the cached banner list with one type-3 and two type-4 banners before launch, so
        // the screen reads them when it builds the ad layer.
        PreferenceSetting.setStringValues(app, FileName.BANNER_IMAGE.getFileName(),
                "[{\"bizBannerType\":3,\"bizBannerLinkUrl\":\"https://example.invalid/start\"},"
                + "{\"bizBannerType\":4,\"bizBannerLinkUrl\":\"https://example.invalid/cached\"},"
                + "{\"bizBannerType\":4,\"bizBannerLinkUrl\":\"https://example.invalid/later\"}]");
        MainActivity activity = launch();
        // The ad layer is added after launch, so the test waits until the pager appears.
        Await.until(() -> adPager(activity) != null);
        ViewPager adPager = adPager(activity);
        // The layer is the pager's grandparent, that is, the frame holding the column.
        View layer = (View) adPager.getParent().getParent();
        // The cached type-4 banner, then the first of the reply (the seed's banner 5).
        assertEquals(2, adPager.getAdapter().getCount());

        // each page opens its own link: the second page, the reply's banner
        adPager.getChildAt(1).findViewById(R.id.imageview).performClick();
        // Opening a banner detaches the whole layer from the decor view.
        assertNull(layer.getParent());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // A banner link opens as the generic web URL type.
        assertEquals(WebTransmitConstant.WEB_URL.getType(), started.getIntExtra("ANDROID_TO_WEB_TYPE", -1));
        assertEquals("https://example.invalid/banner/5", started.getStringExtra("ANDROID_TO_WEB_URL"));

        // Back closes the layer and leaves the main screen open; the next Back is the screen's own.
        MainActivity again = launch();
        Await.until(() -> adPager(again) != null);
        Await.quiet();
        int toasts = ShadowToast.shownToastCount();
        back(again);
        assertNull(adPager(again));
        // The first Back was taken by the layer, so no press-again toast was shown.
        assertEquals(toasts, ShadowToast.shownToastCount());
        back(again);
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast());
    }
}
