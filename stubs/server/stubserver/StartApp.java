/*
 * Launcher: runs the app in its host, Robolectric, against the stand-in backend of this folder. The
 * Application and the launcher activity are the ones the manifest declares (the Application through
 * the tests' TestAceApplication, which only prepares what the JVM host lacks). It lets the launch
 * countdown run into the next screens as a returning user would, prints which screens it reached and
 * saves a picture of each under target/screens/. Run: mvn -B test -Dtest=StartApp
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import yidu.contact.android.R;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in backend: " + StubServer.get().url());
        // a returning user: the guide was seen before
        PreferenceSetting.setBooleanValues(app, FileName.IS_APP_FIRST_TIME.getFileName(), false);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = show(launch, 2);
        settle(6);
        Activity agreement = show(shadowOf(welcome).getNextStartedActivity(), 1);
        agreement.findViewById(R.id.btn_right).performClick();
        show(shadowOf(agreement).getNextStartedActivity(), 3);
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent, int seconds) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(seconds);
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/" + screen.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + screen.getSimpleName() + ", picture: " + file);
        return activity;
    }

    /** Lets the screen run for a while: replies from the backend arrive, timers tick. */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
