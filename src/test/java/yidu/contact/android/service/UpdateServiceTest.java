/*
 * Exercises UpdateService under Robolectric against the shared StubServer, which setUp resets
 * before each test. In the first test the main screen stores the package URL, the update dialog's
 * left button starts the service, and the service deletes a package that is not signed like the
 * app. The second test makes the package look signed like the app and expects an install notice
 * and an installer start. The third test serves a cut-off response and waits for the progress
 * thread to end. Downloads land in VersionUpdate.Config.FilePath, which is fixed once per run and
 * so shared by all the tests.
 */
package yidu.contact.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.activity.MainActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.VersionUpdate;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.get().reset();
        // Marks external storage as mounted, so any code that checks the storage state before
        // writing there sees it as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void newerVersionDownloadsAndDeletesAFileNotSignedLikeTheApp() throws Exception {
        // The main screen asks for the version and stores where the package is.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version request runs off the main thread, so the test polls until the stored
        // download URL is no longer empty.
        Await.until(() -> !PreferenceSetting.getStringValues(app, FileName.APP_DOWNLOAD_URL.getFileName()).isEmpty());
        assertEquals(StubServer.get().url() + "files/yidu-contact-3.5.0.apk",
                PreferenceSetting.getStringValues(app, FileName.APP_DOWNLOAD_URL.getFileName()));

        VersionUpdate.checkUpdate(activity, true, "35000001", "修复已知问题");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The left button accepts the update; the dialog closes and the service intent is left for
        // the test to read.
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        // Creating the service with the recorded intent runs its onCreate, which is enough to
        // start the download.
        Robolectric.buildService(UpdateService.class, started).create();
        // The download starts (its toast comes from the progress thread), then the check fails.
        Await.until(() -> ShadowToast.showedToast("后台开始更新安装包...") && ShadowToast.showedToast("下载失败"));
        File apk = new File(VersionUpdate.Config.FilePath, "yidu-contact-3.5.0.apk");
        // Robolectric has no archive info for this path, so the signature check fails and the
        // service removes the downloaded file.
        assertFalse(apk.exists());

        // A file of the same length left from before is taken without downloading, and checked too.
        byte[] same = new byte[("stand-in download " + apk.getName() + ", not a real APK\n").length()];
        Files.write(apk.toPath(), same);
        // ShadowToast keeps the toasts from earlier in the test, so the count taken here lets the
        // wait below look for a new toast only.
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildService(UpdateService.class, started).create();
        Await.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());
    }

    @Test
    public void aFinishedDownloadLeavesATapToInstallNotificationWithAContentUri() {
        // The download folder was fixed when VersionUpdate.Config was first read, maybe in an
        // earlier test; the provider finds its paths under the storage set here.
        ShadowEnvironment.setExternalStorageDirectory(new File(VersionUpdate.Config.FilePath).getParentFile().toPath());
        File apk = new File(VersionUpdate.Config.FilePath, "yidu-contact-3.5.0.apk");
        // Removes any package left over from an earlier test, so the service downloads it again.
        apk.delete();
        PreferenceSetting.setStringValues(app, FileName.APP_DOWNLOAD_URL.getFileName(), StubServer.get().url() + "files/" + apk.getName());
        PreferenceSetting.setStringValues(app, FileName.APP_APK_FILENAME.getFileName(), apk.getName());
        // The downloaded file reads as this app, signed as the installed one.
        Signature[] signed = {new Signature("0102")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signed;
        // getPackageArchiveInfo for this path now returns the package name and signatures set
        // above.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        // Gives the installed package the same Signature array, so the two signatures compare
        // equal.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;

        Robolectric.buildService(UpdateService.class).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Await.until(() -> shadowOf(notifications).getNotification(10002) != null);
        // Besides posting the notice, the service starts the installer itself, also with a content
        // URI.
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
        Notification done = shadowOf(notifications).getNotification(10002);
        assertEquals("content", shadowOf(done.contentIntent).getSavedIntent().getData().getScheme());
        // The file is still there, so a package that passes the check is kept for installing.
        assertTrue(apk.delete());
    }

    @Test
    public void aDroppedDownloadEndsItsProgressThread() throws Exception {
        // Announces 100000 bytes, sends 1000 and closes.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // Reads the request once, up to 4096 bytes, before it answers.
                socket.getInputStream().read(new byte[4096]);
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // Sends 1000 of the 100000 announced bytes; leaving the try block closes the
                // socket mid-body.
                socket.getOutputStream().write(new byte[1000]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
        PreferenceSetting.setStringValues(app, FileName.APP_DOWNLOAD_URL.getFileName(), "http://127.0.0.1:" + server.getLocalPort() + "/dropped.apk");
        PreferenceSetting.setStringValues(app, FileName.APP_APK_FILENAME.getFileName(), "dropped.apk");

        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        Await.until(() -> ShadowToast.showedToast("后台开始更新安装包...") && shadowOf(service).isStoppedBySelf());
        // Polls until no thread has an UpdateService.notifyProgress frame on its stack, so a
        // progress loop still running after the dropped download keeps the test waiting.
        Await.until(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack).anyMatch(
                frame -> frame.getClassName().equals(UpdateService.class.getName()) && frame.getMethodName().equals("notifyProgress"))));
        server.close();
        new File(VersionUpdate.Config.FilePath, "dropped.apk").delete();
    }
}
