package yidu.contact.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yidu.contact.android.R;
import yidu.contact.android.base.AceApplication;
import yidu.contact.android.Await;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launchSyncsAndCountsDown() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Await.until(() -> AceApplication.serverPassword != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView second = activity.findViewById(R.id.tv_second);
        assertEquals(activity.getString(R.string.welcome_ad_time, "5"), second.getText().toString());
        assertNotNull(AceApplication.context);
    }
}
