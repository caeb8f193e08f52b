/*
 * Robolectric tests cover the home tab of MainActivity: its banner, resource type grid, resource
 * list, search entry and right drawer. start() launches the screen and lets its own
 * pull-to-refresh finish; pull() refreshes as a user would and waits for the caller's condition
 * plus a 7-item list; nextStarted() names the next real screen with its web URL. The main field is
 * set by start and read by every helper, so each test calls start first.
 */
package yidu.contact.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.refactor.lib.colordialog.PromptDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.activity.MainActivity;
import yidu.contact.android.activity.ResourceListActivity;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.Dialogs;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Resets the stub server so each test starts from its default data.
        StubServer.get().reset();
    }

    private RecyclerView banner() {
        // The banner view's first child is the RecyclerView that holds its pages.
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.recycler)).getChildAt(0);
    }

    private GridView grid() {
        return main.findViewById(R.id.gv_home_resource);
    }

    /**
     * Starts the main screen, lets the pull-to-refresh it starts by itself (100 ms after the start)
     * run, waits until the launch loads and the refresh's reloads have all landed, and lets the
     * header close (it stays open at least 500 ms).
     */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PtrFrameLayout ptr = main.findViewById(R.id.rotate_header_web_view_frame);
        RecyclerView list = main.findViewById(R.id.rlv_resource);
        // Launch is done when the banner has an adapter, the grid holds 3 types and the resource
        // list is not empty.
        Await.until(() -> banner().getAdapter() != null && grid().getCount() == 3 && list.getAdapter().getItemCount() > 0);
        // 200 ms passes the refresh's 100 ms start; the 2 s idle after waiting covers the header's
        // 500 ms minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Await.quiet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ptr.isRefreshing());
    }

    /** Pulls the home page down as a user would and waits until it has closed with the list reloaded. */
    private void pull(BooleanSupplier loaded) {
        PtrFrameLayout ptr = main.findViewById(R.id.rotate_header_web_view_frame);
        RecyclerView list = main.findViewById(R.id.rlv_resource);
        // autoRefresh takes the same path as a finger pull, so the header must report refreshing
        // at once.
        ptr.autoRefresh();
        assertTrue(ptr.isRefreshing());
        Await.until(() -> loaded.getAsBoolean() && list.getAdapter().getItemCount() == 7);
        // One more second lets the header close before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ptr.isRefreshing());
    }

    private String nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) { // the permission request that binding an article row makes
            intent = shadowOf(main).getNextStartedActivity();
        }
        // Returns "class URL", so a screen opened without the web URL extra ends in " null".
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("ANDROID_TO_WEB_URL");
    }

    @Test
    public void homeTabLoadsRefreshesAndOpensBannersTypesAndDrawer() {
        start();
        // The first load (type 2) and the launch refresh (type 1) race; a pull shows the type-1 banners
        pull(() -> banner().getAdapter().getItemCount() == 1);
        // View type 0 is used for the banner holder.
        RecyclerView.ViewHolder holder = banner().getAdapter().createViewHolder(banner(), 0);
        banner().getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.my_image_view).performClick();
        assertEquals(WebActivity.class.getName() + " https://example.invalid/banner/1", nextStarted());

        // Grid position 1 carries type 2, which the lists screen opens as tab index 2 of 4.
        View type = grid().getAdapter().getView(1, null, grid());
        assertEquals("知识产权", ((TextView) type.findViewById(R.id.tv_resource_type)).getText().toString());
        type.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ResourceListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("HOME_TO_RESOURCE_TYPE", 0));
        Parcel parcel = Parcel.obtain(); // handed over as a device would, a copy of the types
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Building from the parceled copy checks the types survive being written out and read
        // back.
        ResourceListActivity lists = Robolectric.buildActivity(ResourceListActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        ViewPager tabs = lists.findViewById(R.id.viewpager);
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals(2, tabs.getCurrentItem());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ib_home_list).performClick();
        View right = main.findViewById(R.id.main_right_drawer_layout);
        shadowOf(Looper.getMainLooper()).idle();
        // The host draws no frames: run the drawer's slide as its frames would
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(right); i++) {
            // Each computeScroll step moves the slide once; 100 steps bound the loop if the drawer
            // never opens.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(drawer.isDrawerOpen(right));
    }

    @Test
    public void searchNeedsLogin() {
        start();
        main.findViewById(R.id.rl_title_layout).performClick();
        // Keeps the last PromptDialog among all shown dialogs.
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prompt = d instanceof PromptDialog ? d : prompt;
        }
        assertTrue(prompt.isShowing());
        // With no token, search offers login; pressing it closes the prompt and opens
        // LoginActivity without a URL.
        Dialogs.clickText(prompt, "登录");
        assertFalse(prompt.isShowing());
        assertEquals(LoginActivity.class.getName() + " null", nextStarted());

        // Storing a token makes the next click open the search web page.
        PreferenceSetting.setStringValues(main, FileName.TOKEN.getFileName(), "token-1001");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.rl_title_layout).performClick();
        assertEquals(WebActivity.class.getName() + " " + WebTransmitConstant.SEARCH_RESOURCE.getWebUrl(), nextStarted());
    }

    @Test
    public void badSignResyncsThenLoadsTypes() {
        start();
        // Holds the first type object so the pull waits until the grid holds a new one.
        Object before = grid().getAdapter().getItem(0);
        // A wrong password makes the request fail its signature; the refresh must sync again,
        // replacing it, before the types reload.
        AceApplication.serverPassword = "wrong123";
        pull(() -> grid().getAdapter().getItem(0) != before);
        assertNotEquals("wrong123", AceApplication.serverPassword);
    }
}
