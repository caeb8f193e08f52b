/*
 * Tests SetupPhonePwdActivity in the three modes picked by its type extra: 2 changes the password,
 * 1 changes the phone number and 3 sets a password with an SMS code. Each test opens the screen
 * with open, which stores the token first and checks the title of that mode, then fills the fields
 * and submits through click, which idles the main looper so toasts and posted work show up before
 * the asserts. Success finishes the activity after the StubServer replies, and Backend.login then
 * proves the change: it returns a 32-character token on success and an error message otherwise.
 */
package yidu.contact.android.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.view.TitleBar;
import yidu.contact.android.Backend;

@RunWith(RobolectricTestRunner.class)
public class SetupPhonePwdActivityTest {

    private SetupPhonePwdActivity activity;

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    @Test
    public void changePasswordChecksTheFormThenTheNewPasswordLogsIn() throws IOException {
        open(Backend.login("13800000001", "yidu12345"), 2, R.string.fragment_my_home_change_pwd);
        // Each row holds the old password, new password, repeat and expected toast: empty old, new
        // equal to old, a special character, too short, and repeats that differ.
        String[][] refused = {
                {"", "newpass123", "newpass123", "旧密码或新密码不能为空！"},
                {"yidu12345", "yidu12345", "yidu12345", activity.getString(R.string.view_setting_phone_equals_old)},
                {"yidu12345", "new-pass12", "new-pass12", activity.getString(R.string.login_content_password_special)},
                {"yidu12345", "new12", "new12", activity.getString(R.string.login_content_password_length)},
                {"yidu12345", "newpass123", "newpass124", activity.getString(R.string.setup_pwd_no_agreement)}};
        // The refused rows reuse one screen, each refill replacing the fields the last row set.
        for (String[] form : refused) {
            submit(form[0], form[1], form[2]);
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
        submit("yidu12345", "newpass123", "newpass123");
        // The change goes to the StubServer, so the test waits for the activity to finish.
        Await.until(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("密码错误", Backend.login("13800000001", "yidu12345"));
        assertEquals(32, Backend.login("13800000001", "newpass123").length());
    }

    @Test
    public void changePhoneSendsTheCodeToTheNewPhoneThenTheNewPhoneLogsIn() throws IOException {
        open(Backend.login("13800000001", "yidu12345"), 1, R.string.fragment_my_home_change_phone);
        ((EditText) activity.findViewById(R.id.edit_setting_new_phone)).setText("13900000009");
        // The code request goes to the new number; the StubServer keeps the last code it sent to
        // each number.
        click(R.id.btn_change_verification_get);
        Await.until(() -> StubServer.get().lastCode("13900000009") != null);
        ((EditText) activity.findViewById(R.id.edit_setting_old_phone)).setText("13800000001");
        click(R.id.tv_change_verification_submit);
        // With no code entered, submitting is refused by the screen before any request.
        assertEquals(activity.getString(R.string.setup_phone_pwd_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_change_verification_verification))
                .setText(StubServer.get().lastCode("13900000009"));
        click(R.id.tv_change_verification_submit);
        Await.until(activity::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the old number is no longer registered.
        assertEquals("该手机号尚未注册", Backend.login("13800000001", "yidu12345"));
        assertEquals(32, Backend.login("13900000009", "yidu12345").length());
    }

    @Test
    public void setPasswordWithACodeThenThePasswordLogsIn() throws IOException {
        // An empty token: setting a password with a code needs no login.
        open("", 3, R.string.fragment_my_home_setup_pwd);
        ((EditText) activity.findViewById(R.id.edit_change_verification_username)).setText("13800000002");
        click(R.id.btn_change_verification_get);
        Await.until(() -> StubServer.get().lastCode("13800000002") != null);
        ((EditText) activity.findViewById(R.id.edit_change_verification_verification))
                .setText(StubServer.get().lastCode("13800000002"));
        ((EditText) activity.findViewById(R.id.edit_change_pwd_pwd)).setText("firstpass1");
        ((EditText) activity.findViewById(R.id.edit_change_pwd_pwd_again)).setText("firstpass1");
        click(R.id.tv_change_verification_submit);
        Await.until(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(32, Backend.login("13800000002", "firstpass1").length());
    }

    /** Opens the screen as the my tab does, with this token stored, and checks its title. */
    private void open(String token, int type, int title) {
        // The token is stored before the activity is built, so the screen already sees it while it
        // is created.
        PreferenceSetting.setStringValues(RuntimeEnvironment.getApplication(), FileName.TOKEN.getFileName(), token);
        activity = Robolectric.buildActivity(SetupPhonePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetupPhonePwdActivity.class).putExtra("HOMEFRAGMWNT_TO_SETUP_PHONE_PWD_TYPE", type)).setup().get();
        assertEquals(activity.getString(title),
                ((TitleBar) activity.findViewById(R.id.tb_setting)).getTvTitleBarTitle().getText().toString());
    }

    /**
     * Fills the old, new and repeated password fields, then submits.
     */
    private void submit(String oldPwd, String newPwd, String again) {
        ((EditText) activity.findViewById(R.id.edit_old_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.edit_change_pwd_pwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.edit_change_pwd_pwd_again)).setText(again);
        click(R.id.tv_change_verification_submit);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
