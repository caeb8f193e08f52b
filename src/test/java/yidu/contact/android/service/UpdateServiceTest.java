package yidu.contact.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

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
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void newerVersionDownloadsAndDeletesAFileNotSignedLikeTheApp() throws Exception {
        // The main screen asks for the version and stores where the package is.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> !PreferenceSetting.getStringValues(app, FileName.APP_DOWNLOAD_URL.getFileName()).isEmpty());
        assertEquals(StubServer.get().url() + "files/yidu-contact-3.5.0.apk",
                PreferenceSetting.getStringValues(app, FileName.APP_DOWNLOAD_URL.getFileName()));

        VersionUpdate.checkUpdate(activity, true, "35000001", "修复已知问题");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(UpdateService.class, started).create();
        // The download starts (its toast comes from the progress thread), then the check fails.
        Await.until(() -> ShadowToast.showedToast("后台开始更新安装包...") && ShadowToast.showedToast("下载失败"));
        File apk = new File(VersionUpdate.Config.FilePath, "yidu-contact-3.5.0.apk");
        assertFalse(apk.exists());

        // A file of the same length left from before is taken without downloading, and checked too.
        byte[] same = new byte[("stand-in download " + apk.getName() + ", not a real APK\n").length()];
        Files.write(apk.toPath(), same);
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildService(UpdateService.class, started).create();
        Await.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());
    }
}
