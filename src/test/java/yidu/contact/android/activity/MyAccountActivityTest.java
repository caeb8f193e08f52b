/*
 * Tests the recharge screen for a seeded account logged in through the stub server. It covers the
 * two balances, preset and typed amounts creating unpaid orders, the bill and points links, how
 * the preset adapter marks its selection after its list is replaced, and the amount input filter.
 * setUp logs in, stores the token, builds the activity and waits until both balances are shown.
 * The order assertions read the stub server's order list in creation order.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.adapter.RechargeAdapter;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.TitleBar;
import yidu.contact.android.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<MyAccountActivity> controller;
    private MyAccountActivity activity;
    private TextView nonExtractable;
    private TextView extractable;

    @Before
    public void setUp() throws IOException {
        StubServer.get().reset();
        // The token is written before the activity is built, so the requests it makes while
        // starting can carry it.
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.TOKEN.getFileName(),
                Backend.login("13800000004", "vip123456"));
        controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        activity = controller.get();
        nonExtractable = activity.findViewById(R.id.tv_a_account);
        extractable = activity.findViewById(R.id.tv_account);
        // Only the extractable balance is awaited; the other one is checked right after, so both
        // must be shown by the time the first is.
        Await.until(() -> "2680.50".equals(extractable.getText().toString()));
        assertEquals("520.00", nonExtractable.getText().toString());
    }

    @Test
    public void presetAndTypedAmountsMakeUnpaidOrders() {
        GridView presets = activity.findViewById(R.id.gridFlowTag);
        // Clicking a preset tag places an order at once, without the pay button; here the order's
        // fee is 518.
        presets.getChildAt(1).performClick();
        Await.until(() -> StubServer.get().orders().size() == 1);
        // Pay with the amount field still empty only shows a warning toast; the order count
        // reaching 2 later shows it added no order.
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写充值金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_money)).setText("66.5");
        activity.findViewById(R.id.btn_pay).performClick();
        Await.until(() -> StubServer.get().orders().size() == 2);
        JsonArray orders = StubServer.get().orders();
        assertEquals("518", orders.get(0).getAsJsonObject().get("bizTotalFee").getAsString());
        assertEquals("66.5", orders.get(1).getAsJsonObject().get("bizTotalFee").getAsString());
        // Nothing was paid: every resume shows the balances again, and they are the same.
        extractable.setText("");
        controller.pause().resume();
        Await.until(() -> "2680.50".equals(extractable.getText().toString()));
        assertEquals("520.00", nonExtractable.getText().toString());
    }

    @Test
    public void billAndPointsOpenTheirPages() {
        ((TitleBar) activity.findViewById(R.id.tb_my_account_activity)).getTvTitleBarRight().performClick();
        assertWebPage(WebTransmitConstant.ACCOUNT_RECORD);
        activity.findViewById(R.id.tv_account_score).performClick();
        assertWebPage(WebTransmitConstant.POINT_DESCRIPTION);
    }

    private void assertWebPage(WebTransmitConstant page) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.getType(), intent.getIntExtra("ANDROID_TO_WEB_TYPE", 0));
        assertEquals(page.getWebUrl(), intent.getStringExtra("ANDROID_TO_WEB_URL"));
    }

    @Test
    public void presetsAddedAfterAClearShowAndTakeTheirOwnSelection() {
        GridView presets = activity.findViewById(R.id.gridFlowTag);
        RechargeAdapter adapter = (RechargeAdapter) presets.getAdapter();
        presets.getChildAt(1).performClick();
        // Replaces the presets with 30 and 60 after tag 1 was selected in the old list.
        adapter.clearAndAddAll();
        adapter.onlyAddAll(Arrays.asList("30", "60"));
        // Position 1 now holds 60 and shows the unselected colour, so the earlier selection did
        // not carry over to the new list.
        assertEquals(activity.getResources().getColor(R.color.default_blue), jinbiColour(adapter.getView(1, null, presets)));
        adapter.getView(1, null, presets).performClick();
        // After its own click, the tag shows the selected colour.
        assertEquals(activity.getResources().getColor(R.color.white), jinbiColour(adapter.getView(1, null, presets)));
        adapter.clearAndAddAll();
        adapter.onlyAddAll(Collections.singletonList("8888"));
        adapter.getView(0, null, presets).performClick();
        // Three orders in order: the preset clicked before the clear, then 60, then 8888.
        Await.until(() -> StubServer.get().orders().size() == 3);
        assertEquals("60", StubServer.get().orders().get(1).getAsJsonObject().get("bizTotalFee").getAsString());
        assertEquals("8888", StubServer.get().orders().get(2).getAsJsonObject().get("bizTotalFee").getAsString());
    }

    private static int jinbiColour(View tag) {
        return ((TextView) tag.findViewById(R.id.tv_jinbi)).getCurrentTextColor();
    }

    @Test
    public void amountFilterRejectsLetters() {
        RechargeAdapter adapter = (RechargeAdapter) ((GridView) activity.findViewById(R.id.gridFlowTag)).getAdapter();
        EditText amount = new EditText(activity);
        // EditInputFilter is an inner class, so it needs an adapter instance to be built.
        amount.setFilters(new InputFilter[]{adapter.new EditInputFilter()});
        amount.setText("12");
        // Each append passes through the filter: "a" is dropped, "." and "5" are kept, giving
        // "12.5".
        amount.getText().append("a");
        amount.getText().append(".");
        amount.getText().append("5");
        assertEquals("12.5", amount.getText().toString());
    }
}
