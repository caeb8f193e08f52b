/*
 * Drives LoginActivity opened with login type 5, the event sign-up form, against a reset stub
 * server. The sign-up test picks an avatar through the dialog and answers the gallery and crop
 * requests through Robolectric's result queue. It then fills in phone, code, name and company and
 * reads the user back from the backend with the stored token. The other test checks the form's
 * refusals and the link that switches to the login view.
 */
package yidu.contact.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.Backend;
import yidu.contact.android.Dialogs;
import yidu.contact.android.R;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.Utils;
import yidu.contact.android.view.TitleBar;

@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        StubServer.get().reset();
        // Type 5 puts the screen in sign-up mode, which the first test reads from the title.
        Intent intent = new Intent().putExtra("WEBVIEW_TO_LOGIN_TYPE", 5);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TitleBar) activity.findViewById(R.id.tb_login_activity)).getTvTitleBarTitle().getText().toString();
    }

    /** Answers the last screen started for a result, as the gallery or the crop would. */
    private void answer(String action, Intent data) {
        // Pops the oldest pending start-for-result, so answers must come in the order the screens
        // were started: gallery, then crop.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // Delivers RESULT_OK with the given data to the activity, as the real screen would on
        // return.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpWithGalleryAvatarLogsInAndCloses() throws Exception {
        assertEquals("活动注册", title());
        click(R.id.sldv_activity_login_avatar);
        // Choosing the gallery option starts the ACTION_PICK that is answered below.
        Dialogs.clickText(ShadowDialog.getLatestDialog(), "相册");
        // the picked image, and the crop's output where the crop writes it
        Utils.tmp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(Utils.tmp)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(Utils.tmp)));
        // The crop is answered with no data, which leaves the file at Utils.tmp as the image.
        answer("com.android.camera.action.CROP", null);

        type(R.id.edit_activity_login_phone, "13900000008");
        click(R.id.btn_activity_login_verification_get);
        // The code is sent asynchronously, so the test waits until the stub records one before
        // reading it.
        Await.until(() -> StubServer.get().lastCode("13900000008") != null);
        type(R.id.edit_activity_login_verification, StubServer.get().lastCode("13900000008"));
        type(R.id.edit_activity_login_name, "张三");
        type(R.id.edit_activity_login_company, "易度");
        click(R.id.btn_activity_login_save);
        // A successful save closes the screen.
        Await.until(() -> activity.isFinishing());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        String token = PreferenceSetting.getStringValues(activity, FileName.TOKEN.getFileName());
        // Fetches the new user with the stored token; the name and a files/avatar path show that
        // both the form and the image reached the server.
        String info = Backend.post("user/info/getUserInfo", token, "{}").toString();
        assertTrue(info, info.contains("\"bizUserName\":\"张三\"") && info.contains("files/avatar"));
    }

    @Test
    public void formChecksAndLoginLink() {
        type(R.id.edit_activity_login_phone, "13900000008");
        click(R.id.btn_activity_login_save);
        // A phone with no code is refused as empty before its format is checked.
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short, fail the phone check even with a code filled in.
        type(R.id.edit_activity_login_phone, "1390000000");
        type(R.id.edit_activity_login_verification, "123456");
        click(R.id.btn_activity_login_save);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Here the register link leads to the login view: the login field appears and the sign-up
        // phone field is gone.
        click(R.id.tv_activity_login_register);
        assertEquals("登录", title());
        assertNotNull(activity.findViewById(R.id.edit_login_verification_username));
        assertTrue(activity.findViewById(R.id.edit_activity_login_phone) == null);
    }
}
