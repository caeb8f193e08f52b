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
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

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

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static int iconId(Menu menu, int index) {
        return shadowOf(menu.getItem(index).getIcon()).getCreatedFromResId();
    }

    @Test
    public void bottomNavigationSwitchesPagesAndIcons() {
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.demo_latest_version), ShadowToast.getTextOfLatestToast());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation_view);
        Menu menu = nav.getMenu();
        int[] tabs = {R.id.tab_main, R.id.tab_resource, R.id.tab_activity, R.id.tab_home};
        int[] yes = {R.mipmap.ic_home_resource_yes, R.mipmap.ic_home_article_yes, R.mipmap.ic_home_activity_yes, R.mipmap.ic_home_my_yes};
        int[] no = {R.mipmap.ic_home_resource_no, R.mipmap.ic_home_article_no, R.mipmap.ic_home_activity_no, R.mipmap.ic_home_my_no};
        for (int page : new int[] {2, 3, 1, 0}) {
            nav.findViewById(tabs[page]).performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == page, menu.getItem(i).isChecked());
                assertEquals(i == page ? yes[i] : no[i], iconId(menu, i));
            }
        }
    }
}
