/*
 * Robolectric tests cover the activity list fragment both as a page of MainActivity and hosted
 * alone by embedded(), which adds newInstance(false) to a bare FragmentActivity. Rows are bound by
 * hand through the adapter (row), their text views read (text), and the corner label drawn onto a
 * bitmap canvas whose shadow records the text (label). Tests check the stub server's three
 * activities, the detail URL built from the encoded id, a reload on a local broadcast, paging
 * after a failed load, and an entry whose dates come as plain days.
 */
package yidu.contact.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.Backend;
import yidu.contact.android.R;
import yidu.contact.android.activity.MainActivity;
import yidu.contact.android.adapter.RecyclerEntrepreneurialActivityAdapter;
import yidu.contact.android.entity.EntrepreneurialActivityEntry;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.WebTransmitConstant;

@RunWith(RobolectricTestRunner.class)
public class EntrepreneurialActivitiesFragmentTest {

    @Before
    public void setUp() {
        // Resets the stub server so each test sees its first page of three activities.
        StubServer.get().reset();
    }

    /** A host that embeds the list as a tab page does, once its first page has arrived. */
    private static FragmentActivity embedded() {
        // commitNow attaches the fragment at once, so its views can be found right after.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EntrepreneurialActivitiesFragment.newInstance(false)).commitNow();
        RecyclerView list = host.findViewById(R.id.rlv_entrepreneurial_activity);
        // The host is returned only after the first page's three entries are in the adapter.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        return host;
    }

    private static View row(RecyclerView list, int position) {
        // Builds and binds a holder outside any layout pass, so any position can be checked
        // without scrolling the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The corner label draws its text; the host's canvas records what was drawn. */
    private static String label(View row) {
        // The 60×60 bitmap only backs the canvas; event 0 is the first text the label drew.
        Canvas canvas = new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        row.findViewById(R.id.clv_activity_tag).draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void activityPageListsActivitiesWithStateAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rlv_entrepreneurial_activity);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Inside MainActivity the rl_fragment_home_activity view is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_fragment_home_activity).getVisibility());

        View top = row(list, 0);
        // Row 0 shows the stub's first activity with its time range merged into one line.
        assertEquals("长三角新材料成果对接会", text(top, R.id.tv_list_activity_title));
        assertEquals("6月18日09:00~6月18日17:00", text(top, R.id.tv_list_activity_time_content));
        assertEquals("杭州易度科技园A座三楼", text(top, R.id.tv_list_activity_address));
        assertEquals("荐", label(top));
        assertEquals(main.getString(R.string.activity_text_entry), text(top, R.id.btn_activity_entry));
        // Each row's label follows its state, and the ended row also changes its button text.
        assertEquals("热", label(row(list, 1)));
        View ended = row(list, 2);
        assertEquals("结束", label(ended));
        assertEquals("结束报名", text(ended, R.id.btn_activity_entry));

        // A click on the row opens the details page; intents without a component are skipped
        // first.
        top.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) { // the storage permission request of the article rows
            intent = shadowOf(main).getNextStartedActivity();
        }
        // The URL is the details base plus "?bizActivityId=" and the encoded id 601.
        assertEquals(WebTransmitConstant.ACTIVITY_DETAILS.getWebUrl() + "?bizActivityId=" + CodeUtil.encode(601L),
                intent.getStringExtra("ANDROID_TO_WEB_URL"));
    }

    @Test
    public void embeddedListReloadsOnBroadcast() {
        FragmentActivity host = embedded();
        RecyclerView list = host.findViewById(R.id.rlv_entrepreneurial_activity);
        // Hosted alone, the fragment hides its toolbar.
        assertEquals(View.GONE, host.findViewById(R.id.tb_activity).getVisibility());

        // sendBroadcastSync delivers at once on this thread, so the list is already emptied before
        // the reload brings back three entries.
        LocalBroadcastManager.getInstance(host).sendBroadcastSync(new Intent("DATA_IS_BEGIN_ACTIVITY"));
        assertEquals(0, list.getAdapter().getItemCount());
        Await.until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void loadMoreAfterAFailedOneAsksTheSamePage() {
        // Records backend calls; loadMoreFailingFirst must report page 2 asked twice, so a failed
        // load-more retries the same page instead of skipping to 3, in both hosts.
        Backend.watchCalls();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rlv_entrepreneurial_activity);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(2, 2),
                Backend.loadMoreFailingFirst(main.findViewById(R.id.refresh_layout_activity), "activity/getActivityList"));

        FragmentActivity host = embedded();
        assertEquals(Arrays.asList(2, 2),
                Backend.loadMoreFailingFirst(host.findViewById(R.id.refresh_layout_activity), "activity/getActivityList"));
    }

    @Test
    public void anActivityWithDatesInAnotherFormShowsThemWithoutTag() {
        FragmentActivity host = embedded();
        RecyclerView list = host.findViewById(R.id.rlv_entrepreneurial_activity);
        // A fourth entry with date-only strings, isTop true and no enrollments is added after the
        // three from the server.
        EntrepreneurialActivityEntry entry = new Gson().fromJson("{\"bizActivityId\":604,\"bizActivityName\":\"创业沙龙\","
                + "\"bizActivityPic\":\"" + StubServer.get().url() + "files/activity601.png\",\"bizActivityStartDate\":\"2030-08-01\","
                + "\"bizActivityEndDate\":\"2030-08-02\",\"bizActivityLocationName\":\"杭州\",\"bizActivityAddress\":\"滨江区\","
                + "\"isTop\":true,\"enrollments\":0}", EntrepreneurialActivityEntry.class);
        ((RecyclerEntrepreneurialActivityAdapter) list.getAdapter()).addData(Collections.singletonList(entry));

        // A holder that showed the ended activity is bound to it.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        // Binding the ended row 2 first and then row 3 into one holder checks that rebinding
        // clears the ended state.
        list.getAdapter().bindViewHolder(holder, 2);
        list.getAdapter().bindViewHolder(holder, 3);
        assertEquals("创业沙龙", text(holder.itemView, R.id.tv_list_activity_title));
        // Plain dates are joined with "~" as they are, and no tag shows even though isTop is true.
        assertEquals("2030-08-01~2030-08-02", text(holder.itemView, R.id.tv_list_activity_time_content));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.clv_activity_tag).getVisibility());
        assertEquals(host.getString(R.string.activity_text_entry), text(holder.itemView, R.id.btn_activity_entry));
        holder.itemView.performClick();
        // The click opens the details URL for the encoded id 604.
        assertEquals(WebTransmitConstant.ACTIVITY_DETAILS.getWebUrl() + "?bizActivityId=" + CodeUtil.encode(604L),
                shadowOf(host).getNextStartedActivity().getStringExtra("ANDROID_TO_WEB_URL"));
    }
}
