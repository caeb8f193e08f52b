/*
 * Checks the solution list on MainActivity, which loads from a stub server reset before each test.
 * One test binds a row by hand and follows its click to the article page URL. The other uses
 * Backend's call watching to check that a load-more retried after a failure asks for the same page
 * again.
 */
package yidu.contact.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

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
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.WebTransmitConstant;

@RunWith(RobolectricTestRunner.class)
public class SolutionFragmentTest {

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    @Test
    public void solutionPageListsArticlesAndOpensOne() {
        // Built without the page extra that MyFragmentTest uses; the list is found directly among
        // the activity's views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rlv_solution);
        // The stub serves three articles, and waiting on the item count avoids asserting before
        // the asynchronous load ends.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Once articles are present, the article header block stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_fragment_home_article).getVisibility());

        // Creating a holder of view type 1 and binding it at position 2 tests one row without
        // laying out the RecyclerView.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, 2);
        assertEquals("科技型企业融资的三个阶段",
                ((TextView) holder.itemView.findViewById(R.id.tv_list_article_title)).getText().toString());
        holder.itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) { // the storage permission request a bound row makes
            intent = shadowOf(main).getNextStartedActivity();
        }
        // The URL joins the article page, the encoded article id 503 and tag 3, the values the
        // bound row carries.
        assertEquals(WebTransmitConstant.ARTICLE_DETAIL.getWebUrl() + "?bizArticleId=" + CodeUtil.encode(503L)
                + "&bizArticleTagDicts=3", intent.getStringExtra("ANDROID_TO_WEB_URL"));
    }

    @Test
    public void loadMoreAfterAFailedOneAsksTheSamePage() {
        Backend.watchCalls();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rlv_solution);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Two requests, both for page 2: the failed load-more and the retry after it.
        assertEquals(Arrays.asList(2, 2),
                Backend.loadMoreFailingFirst(main.findViewById(R.id.refresh_layout_solution), "article/getArticleList"));
    }
}
