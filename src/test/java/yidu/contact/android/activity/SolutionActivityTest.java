/*
 * Tests the solution article list against the stub server. The first page holds three rows and
 * already ends paging, a refresh replaces the rows rather than adding to them, and a failed
 * load-more is retried on the same page. The loading dialog of a new screen is shown on that
 * screen, not on one destroyed before it.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.Backend;
import yidu.contact.android.R;

@RunWith(RobolectricTestRunner.class)
public class SolutionActivityTest {

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    @Test
    public void listsArticlesRefreshesAndEndsAfterShortPage() {
        SolutionActivity activity = Robolectric.buildActivity(SolutionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_solution);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout_solution);
        TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        // Three rows on the first page already count as a short page, so the footer shows the
        // no-more text at once.
        assertEquals(activity.getString(R.string.srl_footer_nothing), footer.getText().toString());

        // A refresh replaces the rows with page 1 again
        refresh.autoRefresh();
        // One second of clock lets the refresh start and fire its request before waiting on the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Two more seconds let the refresh finish, so the layout returns to its idle state; three
        // rows rather than six shows the rows were replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAfterAFailedOneAsksTheSamePage() {
        Backend.watchCalls();
        SolutionActivity activity = Robolectric.buildActivity(SolutionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_solution);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(2, 2),
                Backend.loadMoreFailingFirst(activity.findViewById(R.id.refresh_layout_solution), "article/getArticleList"));
    }

    @Test
    public void aLaterScreenShowsTheLoadingDialogOnItself() {
        // A first screen is fully built and destroyed before the second starts.
        Robolectric.buildActivity(SolutionActivity.class).setup().destroy();
        Await.quiet();
        SolutionActivity later = Robolectric.buildActivity(SolutionActivity.class).setup().get();
        // The latest dialog's base context is the later screen, so the dialog is not tied to the
        // destroyed one.
        assertSame(later, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
