/*
 * Robolectric tests of the live stream list screen, run against StubServer's seed data. setUp logs
 * in through Backend, stores the token and user info in preferences, installs the call recorder,
 * opens the screen and waits for the first load; tests then read rows through row(), which turns a
 * stream id into an adapter position. Replies reach the screen through the main looper, so checks
 * wait with Await.until. Some tests change a stream's state directly on the backend and expect a
 * refresh, or leaving the push screen, to reload the list.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.adapter.LiveListAdapter;
import yidu.contact.android.entity.LiveEntity;
import yidu.contact.android.entity.UserInfoEntry;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.Backend;
import yidu.contact.android.Dialogs;

/**
 * The 2000dp-tall screen lets every row be laid out at once, so findViewHolderForAdapterPosition
 * finds any of them without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveListActivityTest {

    private String token;
    private LiveListActivity activity;
    private RecyclerView list;

    /** Opens the list of a live manager (header and streams 701-704), user info stored as the my tab stores it. */
    @Before
    public void setUp() throws IOException {
        // Resets StubServer's data so that stream states changed by an earlier test do not carry
        // over.
        StubServer.get().reset();
        // The same token also serves the tests' direct backend calls.
        token = Backend.login("13800000003", "live12345");
        Gson gson = new Gson();
        UserInfoEntry user = gson.fromJson(Backend.post("user/info/getUserInfo", token, "{}").get("data"), UserInfoEntry.class);
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.TOKEN.getFileName(), token);
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.USER_INFO.getFileName(), gson.toJson(user));
        // Must run before buildActivity, since loadMoreFailingFirst reads the calls it records.
        Backend.watchCalls();
        activity = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        list = activity.findViewById(R.id.rlv_live_list);
        // Five items: the header plus one row per seed stream.
        Await.until(() -> list.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the request for the camera, microphone and storage permissions that the screen starts with.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void rowsShowTheButtonOfTheirState() {
        // Per row: start-button text, whether it is enabled, and whether the end button shows; 703
        // has a disabled button and no end button.
        assertButtons(701, "开始直播", true, false);
        assertButtons(702, "继续直播", true, true);
        assertButtons(703, "未到开播时间", false, false);
        assertEquals(View.GONE, row(704).findViewById(R.id.rl_live_buttons).getVisibility());
        assertEquals("直播已结束", ((TextView) row(704).findViewById(R.id.tv_live_list_begin_time)).getText().toString());
    }

    @Test
    public void startAndGoLiveOpenThePushScreen() {
        row(701).findViewById(R.id.btn_start_continue).performClick();
        // The push URL ends with the stream id, and the id travels as a Long extra.
        assertPushScreen("rtmp://127.0.0.1/live/701", 701L);
        row(702).findViewById(R.id.btn_start_continue).performClick();
        assertPushScreen("rtmp://127.0.0.1/live/702", 702L);
    }

    @Test
    public void endAsksThenFinishesAndReloads() {
        row(702).findViewById(R.id.btn_end_push).performClick();
        // Cancel must close the dialog without ending the stream; the second tap opens a new
        // dialog.
        Dialogs.clickText(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(702).findViewById(R.id.btn_end_push).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Dialogs.clickText(dialog, "确定结束");
        // Waits for the dialog to close and for the reloaded list to hold five items again.
        Await.until(() -> !dialog.isShowing() && list.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(702).findViewById(R.id.rl_live_buttons).getVisibility());
    }

    @Test
    public void refreshAndLeavingThePushScreenReload() throws IOException {
        // Starting 701 on the backend changes nothing on screen until the refresh below reloads
        // the list.
        Backend.post("live/startLiveStream", token, "{\"liveStreamId\":701}");
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout_live)).autoRefresh();
        Await.until(() -> row(701) != null && "继续直播".equals(text(701)));
        Backend.post("live/finishLiveStream", token, "{\"liveStreamId\":701}");
        // Building and destroying the push screen stands for leaving it; the list must then reload
        // by itself and show 701 as finished.
        Robolectric.buildActivity(LiveAcivity.class).setup().destroy();
        Await.until(() -> row(701) != null && row(701).findViewById(R.id.rl_live_buttons).getVisibility() == View.GONE);
    }

    /** The row of a stream: the seed streams come in id order after the header. */
    private View row(int streamId) {
        // The header holds position 0, so stream 701 is at 1 and 705 at 5; null while that row is
        // not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(streamId - 700);
        return holder == null ? null : holder.itemView;
    }

    private String text(int streamId) {
        return ((Button) row(streamId).findViewById(R.id.btn_start_continue)).getText().toString();
    }

    private void assertButtons(int streamId, String start, boolean enabled, boolean end) {
        assertEquals(start, text(streamId));
        assertEquals(enabled, row(streamId).findViewById(R.id.btn_start_continue).isEnabled());
        assertEquals(end, row(streamId).findViewById(R.id.btn_end_push).getVisibility() == View.VISIBLE);
    }

    private void assertPushScreen(String pushUrl, long streamId) {
        // The start can follow an asynchronous reply, so this waits until some activity has been
        // started.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveAcivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pushUrl, intent.getStringExtra("LIVE_LIST_TO_LIVE_PATH"));
        assertEquals(Long.valueOf(streamId), intent.getSerializableExtra("LIVE_LIST_TO_LIVE_ID"));
    }

    @Test
    public void loadMoreAfterAFailedOneAsksTheSamePage() {
        // Both loads ask for page 2: the failed load must not advance the page, so the retry asks
        // for the same one.
        assertEquals(Arrays.asList(2, 2),
                Backend.loadMoreFailingFirst(activity.findViewById(R.id.refresh_layout_live), "live/getLiveStreamList"));
    }

    @Test
    public void aStreamWithDatesInAnotherFormShowsThemWithoutButtons() {
        // Dates that are plain days, such as 2030-06-18, added straight to the adapter without a
        // backend call.
        LiveEntity stream = new Gson().fromJson("{\"liveStreamId\":705,\"title\":\"成果路演直播\","
                + "\"startDate\":\"2030-06-18\",\"endDate\":\"2030-06-19\",\"state\":0}", LiveEntity.class);
        ((LiveListAdapter) list.getAdapter()).addData(Collections.singletonList(stream));
        Await.until(() -> row(705) != null);
        assertEquals("开播时间：2030-06-18", ((TextView) row(705).findViewById(R.id.tv_live_list_begin_time)).getText().toString());
        assertEquals("结束时间：2030-06-19", ((TextView) row(705).findViewById(R.id.tv_live_list_end_time)).getText().toString());
        assertEquals(View.GONE, row(705).findViewById(R.id.rl_live_buttons).getVisibility());
    }
}
