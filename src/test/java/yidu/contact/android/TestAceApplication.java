package yidu.contact.android;

import com.facebook.soloader.SoLoader;

import stubserver.StubServer;
import yidu.contact.android.base.AceApplication;

/**
 * The app's Application for the tests: it prepares only what the JVM host lacks (Fresco's native
 * loader in test mode, the stand-in backend that the setting points the app at), then runs the app's
 * own onCreate.
 */
public class TestAceApplication extends AceApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        StubServer.get();
        super.onCreate();
    }
}
