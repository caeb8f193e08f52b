package yidu.contact.android;

import android.support.v4.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import stubserver.StubServer;
import yidu.contact.android.base.AceApplication;

/**
 * The app's Application for the tests: it prepares only what the JVM host lacks (Fresco's native
 * loader in test mode, the stand-in backend that the setting points the app at), then runs the app's
 * own onCreate. Each test gets a new Application, as a device gets a new process, so the app's
 * static state starts over as it would there.
 */
public class TestAceApplication extends AceApplication {

    @Override
    public void onCreate() {
        // ButterKnife turns clicks off until the main looper runs again: a test that ended right
        // after a click must not leave them off for the next one. LocalBroadcastManager keeps one
        // instance for the process: receivers of screens that earlier tests left open must go.
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        dialog = null;
        serverPassword = null;
        timeDifference = 0;
        SoLoader.setInTestMode();
        StubServer.get();
        super.onCreate();
    }
}
