package yidu.contact.android;

import com.facebook.soloader.SoLoader;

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
        dialog = null;
        serverPassword = null;
        timeDifference = 0;
        SoLoader.setInTestMode();
        StubServer.get();
        super.onCreate();
    }
}
