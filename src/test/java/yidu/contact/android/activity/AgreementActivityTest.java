/*
 * Robolectric tests of the agreement screen: both buttons must start MainActivity and finish the
 * screen, only the right button may clear the stored not-agreed flag, and the link inside the
 * content text must open WebActivity with the agreement's type and URL.
 */
package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yidu.contact.android.R;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * True while the NO_CLICK_AGREEMENT preference still marks the agreement as not accepted.
     */
    private boolean notAgreed() {
        return PreferenceSetting.getBooleanDefaultValues(app, FileName.NO_CLICK_AGREEMENT.getFileName());
    }

    /** Clicks, then runs the queue so that ButterKnife takes the next click too. */
    private static AgreementActivity clickOnNew(int id) {
        // A new activity on each call, so every click lands on a fresh screen while the
        // preferences carry over between calls.
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertStartedMain(AgreementActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browseOnlyLeavesAgreementOpenAndAgreeingStoresIt() {
        // Order matters: the flag is checked right after the left button, before the right button
        // runs on a second screen and must turn it false.
        assertStartedMain(clickOnNew(R.id.btn_left));
        assertTrue(notAgreed());

        assertStartedMain(clickOnNew(R.id.btn_right));
        assertFalse(notAgreed());
    }

    @Test
    public void linkOpensAgreementPage() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tv_dialogContent);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the content must be the link, and the text it covers must be
        // the agreement title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《一度天使平台用户协议和隐私协议》",
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        // Clicking the span must start WebActivity with the type and URL both taken from
        // WebTransmitConstant.AGREEMENT.
        link.onClick(content);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WebTransmitConstant.AGREEMENT.getType(), started.getIntExtra("ANDROID_TO_WEB_TYPE", -1));
        assertEquals(WebTransmitConstant.AGREEMENT.getWebUrl(), started.getStringExtra("ANDROID_TO_WEB_URL"));
    }
}
