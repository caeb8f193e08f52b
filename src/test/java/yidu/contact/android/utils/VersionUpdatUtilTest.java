/*
 * Tests VersionUpdatUtil's update download, with the StubServer reset and external storage marked
 * mounted before each test. The agree helper builds the utility, which shows the update dialog,
 * presses its left button and returns the progress dialog the download then shows. One test
 * downloads from a port with nothing listening and expects the demo_sdcard toast with the progress
 * closed; the other downloads from the StubServer and expects the installer started for a result
 * with a content URI.
 */
package yidu.contact.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdatUtilTest {

    private Activity activity;

    @Before
    public void setUp() {
        StubServer.get().reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Agrees to the update and returns the progress dialog that the download shows. */
    private Dialog agree(String url) {
        // The constructor shows the update dialog itself; the object is not kept.
        new VersionUpdatUtil(activity, null, url);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDownloadThatCannotConnectClosesTheProgressAndSaysSo() throws Exception {
        int closedPort;
        // Binding then closing a socket gives a loopback port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Dialog progress = agree("http://127.0.0.1:" + closedPort + "/yidu-contact-3.5.0.apk");
        Await.until(() -> ShadowToast.showedToast(activity.getString(R.string.demo_sdcard)));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aFinishedDownloadOpensTheInstallerWithAContentUri() {
        // The download folder was fixed when VersionUpdate.Config was first read, maybe in an
        // earlier test; the provider finds its paths under the storage set here.
        ShadowEnvironment.setExternalStorageDirectory(new File(VersionUpdate.Config.FilePath).getParentFile().toPath());
        Dialog progress = agree(StubServer.get().url() + "files/yidu-contact-3.5.0.apk");
        // The download runs in the background; the test waits until the installer is started for a
        // result.
        Await.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(progress.isShowing());
        assertEquals("content", shadowOf(activity).getNextStartedActivityForResult().intent.getData().getScheme());
        // DownLoadManager.downUrl holds the path of the saved package; deleting it removes the
        // download and proves it was written.
        assertTrue(new File(DownLoadManager.downUrl).delete());
    }
}
