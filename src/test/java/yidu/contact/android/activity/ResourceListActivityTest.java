/*
 * Tests the resource list screen against the stub server. It covers the tab strip, the start tab
 * chosen by HOME_TO_RESOURCE_TYPE, each tab's list and its detail links, and the recommended tab's
 * ranking and reload. It also covers paging until a short page, the login gate on publishing,
 * retrying a failed load-more and image reuse in recycled rows. start() builds the activity and
 * waits for the pager adapter, tab() waits until a tab's list holds the given count, and row()
 * binds a new view holder outside the list's layout so any position can be inspected.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.refactor.lib.colordialog.PromptDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.Backend;
import yidu.contact.android.R;
import yidu.contact.android.adapter.RecyclerResourceAdapter;
import yidu.contact.android.entity.ResourceEntity;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.TitleBar;
import yidu.contact.android.Dialogs;

@RunWith(RobolectricTestRunner.class)
public class ResourceListActivityTest {

    private ResourceListActivity activity;

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    /** Opens the lists on a type with no types handed over (as the drawer does), so they come from the server. */
    private void start(int type) {
        Intent intent = new Intent().putExtra("HOME_TO_RESOURCE_TYPE", type);
        // The type extra is set alone, so the tab list is fetched from the server.
        activity = Robolectric.buildActivity(ResourceListActivity.class, intent).setup().get();
        Await.until(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
    }

    /** The list of tab i, once its first load has arrived. */
    private RecyclerView tab(int i, int items) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        RecyclerView list = page.findViewById(R.id.rlv_resource);
        // The count must match exactly, so the same call both waits for a load and checks its
        // size.
        Await.until(() -> list.getAdapter().getItemCount() == items);
        return list;
    }

    private View row(RecyclerView list, int position) {
        // View type 1 is passed directly; the holder is never attached to the list, so its view
        // reflects only this bind.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_list_resource_title)).getText().toString();
    }

    @Test
    public void tabsListResourcesAndOpenDetails() {
        // Seeds one stored tag with a count of 2 and the viewed resource 202; both feed the
        // recommended tab.
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.RESOURCE_TAGS.getFileName(), "[{\"tag\":\"环保\",\"count\":2}]");
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.EXIST_RESOURCES.getFileName(), "202");
        start(2);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pagerStrip)).getChildAt(0);
        // Four tabs, the first being the recommended one; type 2 opens on page 2.
        assertEquals(4, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("知识产权", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // The resource header layout stays hidden on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_fragment_home_resource).getVisibility());

        // The patent tab holds two rows, and the first one shows two tag views.
        View patent = row(tab(2, 2), 0);
        assertEquals("柔性传感器发明专利", title(patent));
        ViewGroup tags = patent.findViewById(R.id.ll_list_resource_tags);
        assertEquals(2, tags.getChildCount());
        patent.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The detail URL is the detail page plus "?bizResId=" and the encoded id, so the first
        // patent row is resource 201.
        assertEquals(WebTransmitConstant.RESOURCE_DETAIL.getWebUrl() + "?bizResId=" + CodeUtil.encode(201L),
                web.getStringExtra("ANDROID_TO_WEB_URL"));

        // "推荐": the stored tags rank first, the viewed resources are left out
        RecyclerView recommended = tab(0, 6);
        assertEquals("锂电池正极材料回收工艺", title(row(recommended, 0)));
        // ... and it reloads when a detail page reports another viewed resource
        PreferenceSetting.setStringValues(activity, FileName.EXIST_RESOURCES.getFileName(), "202,103");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("DATA_IS_BEGIN_RESOURCE"));
        tab(0, 5);
    }

    @Test
    public void typeTabPagesAndStopsAfterShortPage() {
        start(1);
        RecyclerView achievements = tab(1, 3);
        SmartRefreshLayout refresh = (SmartRefreshLayout) achievements.getParent();
        refresh.autoLoadMore();
        // Two seconds of clock let the load-more animation and its request run; the footer then
        // shows the no-more text and the count stays at 3, so the first page was already short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        Await.until(() -> activity.getString(R.string.srl_footer_nothing).equals(footer.getText().toString()));
        assertEquals(3, achievements.getAdapter().getItemCount());

        refresh.autoRefresh();
        // A refresh after the end reloads the first page, again three rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tab(1, 3);
    }

    @Test
    public void publishNeedsLogin() {
        start(0);
        TitleBar bar = activity.findViewById(R.id.tb_resource);
        View publish = ((ViewGroup) bar.getChildAt(2)).getChildAt(1); // the right-hand image
        publish.performClick();
        // Without a token, publishing only raises a login prompt, and its login button opens the
        // login screen.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog);
        Dialogs.clickText(prompt, "登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once a token is stored, the same click opens the release page instead.
        PreferenceSetting.setStringValues(activity, FileName.TOKEN.getFileName(), "token-1001");
        publish.performClick();
        assertEquals(WebTransmitConstant.RELEASE_RESOURCE.getWebUrl(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("ANDROID_TO_WEB_URL"));
    }

    @Test
    public void loadMoreAfterAFailedOneAsksTheSamePage() {
        Backend.watchCalls();
        start(1);
        RecyclerView achievements = tab(1, 3);
        // The list of page numbers asked holds 2 twice: after the failed load-more, the retry asks
        // for page 2 again.
        assertEquals(Arrays.asList(2, 2),
                Backend.loadMoreFailingFirst((SmartRefreshLayout) achievements.getParent(), "resourceList/getResourceList"));
    }

    @Test
    public void aResourceWithoutPictureDoesNotKeepTheRecycledRowsPicture() {
        start(2);
        RecyclerView patents = tab(2, 2);
        // A resource with an empty picture and no tags, appended after the two patents so it sits
        // at position 2.
        ResourceEntity plain = new Gson().fromJson("{\"bizResId\":203,\"bizResName\":\"外观设计专利\",\"bizResPic\":\"\","
                + "\"bizResTags\":[]}", ResourceEntity.class);
        ((RecyclerResourceAdapter) patents.getAdapter()).addData(Collections.singletonList(plain));
        RecyclerView.ViewHolder holder = patents.getAdapter().createViewHolder(patents, 1);
        SimpleDraweeView picture = holder.itemView.findViewById(R.id.sdv_resource);
        // Bound first to row 0, whose picture is res201.png.
        patents.getAdapter().bindViewHolder(holder, 0);
        assertTrue(String.valueOf(picture.getController()).contains("res201.png"));
        // Rebinding the same holder to the row without a picture must clear the previous picture
        // from the reused view.
        patents.getAdapter().bindViewHolder(holder, 2);
        assertEquals("外观设计专利", title(holder.itemView));
        assertFalse(String.valueOf(picture.getController()).contains("res201.png"));
    }
}
