/*
 * Exercises LoginActivity opened with no extra, which starts on the code login view, against a
 * stub server reset before each test. The links swap sub-views in place, so tests look up fields
 * by id after each switch and check the title bar. The tests cover code login, password login with
 * its show-password toggle, and the checks each form makes before sending. They also cover
 * registration, and a password reset followed by a fresh login with the new password. A successful
 * login shows as the activity finishing with a non-empty TOKEN preference.
 */
package yidu.contact.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.R;
import yidu.contact.android.login.activity.LoginActivity;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.view.TitleBar;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        StubServer.get().reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String token() {
        return PreferenceSetting.getStringValues(activity, FileName.TOKEN.getFileName());
    }

    private String title() {
        return ((TitleBar) activity.findViewById(R.id.tb_login_activity)).getTvTitleBarTitle().getText().toString();
    }

    @Test
    public void codeLoginStoresTokenAndCloses() {
        Button get = activity.findViewById(R.id.btn_login_verification_get);
        Button submit = activity.findViewById(R.id.tv_login_verification_submit);
        type(R.id.edit_login_verification_username, "1380000000");
        // The get-code button stays disabled for 10 digits and turns on at 11.
        assertFalse(get.isEnabled());
        type(R.id.edit_login_verification_username, "13800000001");
        assertTrue(get.isEnabled());
        click(R.id.btn_login_verification_get);
        // Once a code is sent, the button is disabled for the countdown, which starts at 60s.
        Await.until(() -> !get.isEnabled());
        assertEquals("60s", get.getText().toString());
        String code = StubServer.get().lastCode("13800000001");
        assertNotNull(code);
        // Submit stays disabled until a code is typed.
        assertFalse(submit.isEnabled());
        // Picks a six-digit code that differs from the issued one, so the first submit is refused.
        type(R.id.edit_login_verification_verification, "000000".equals(code) ? "111111" : "000000");
        click(R.id.tv_login_verification_submit);
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores no token.
        assertEquals("", token());
        type(R.id.edit_login_verification_verification, code);
        click(R.id.tv_login_verification_submit);
        Await.until(() -> activity.isFinishing());
        assertFalse(token().isEmpty());
    }

    private String toastAfter(int id) {
        click(id);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void linksSwitchSubViewsAndTitles() {
        // Each link swaps the sub-view; the check is a field that only the new view has, plus the
        // title.
        click(R.id.tv_login_verification_password);
        assertNotNull(activity.findViewById(R.id.edit_login_pwd_pwd));
        assertEquals("登录", title());
        click(R.id.tv_login_pwd_register);
        assertNotNull(activity.findViewById(R.id.edit_register_verification_username));
        assertEquals("注册", title());
        click(R.id.tv_register_verification_register);
        assertNotNull(activity.findViewById(R.id.edit_login_verification_username));
        assertEquals("登录", title());
        // Register is also reachable straight from code login.
        click(R.id.tv_login_verification_register);
        assertEquals("注册", title());
        click(R.id.tv_register_verification_register);
        click(R.id.tv_login_verification_password);
        click(R.id.tv_login_pwd_verification);
        assertNotNull(activity.findViewById(R.id.edit_login_verification_username));
        click(R.id.tv_login_verification_password);
        click(R.id.tv_login_pwd_forget_pwd);
        // The forgot-password view keeps the login title, not the register one.
        assertNotNull(activity.findViewById(R.id.edit_change_pwd_pwd_again));
        assertEquals("登录", title());
    }

    @Test
    public void passwordLoginRefusedThenLogsIn() {
        click(R.id.tv_login_verification_password);
        EditText pwd = activity.findViewById(R.id.edit_login_pwd_pwd);
        // Saved so the test can check that the second toggle restores exactly the original hidden
        // type.
        int hidden = pwd.getInputType();
        click(R.id.iv_login_pwd_look);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(R.id.iv_login_pwd_look);
        assertEquals(hidden, pwd.getInputType());
        Button submit = activity.findViewById(R.id.btn_login_pwd_submit);
        type(R.id.edit_login_pwd_username, "13800000001");
        // One character short of the seed password, so the stub refuses it with a password error.
        type(R.id.edit_login_pwd_pwd, "yidu1234");
        assertTrue(submit.isEnabled());
        click(R.id.btn_login_pwd_submit);
        Await.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.edit_login_pwd_pwd, "yidu12345");
        click(R.id.btn_login_pwd_submit);
        Await.until(() -> activity.isFinishing());
        assertFalse(token().isEmpty());
    }

    @Test
    public void loginFormsCheckBeforeSending() {
        // Eleven digits that are not a valid mobile number are refused before sending.
        type(R.id.edit_login_verification_username, "12345678901");
        type(R.id.edit_login_verification_verification, "123456");
        assertEquals("请输入正确的手机号", toastAfter(R.id.tv_login_verification_submit));
        // A blank phone counts as empty for the get-code button.
        type(R.id.edit_login_verification_username, " ");
        assertEquals("请输入手机号", toastAfter(R.id.btn_login_verification_get));
        click(R.id.tv_login_verification_password);
        Button submit = activity.findViewById(R.id.btn_login_pwd_submit);
        type(R.id.edit_login_pwd_username, "13800000001");
        type(R.id.edit_login_pwd_pwd, "1234567");
        // Submit needs at least eight characters in the password field: seven leave it off, while
        // eight spaces turn it on.
        assertFalse(submit.isEnabled());
        type(R.id.edit_login_pwd_pwd, "        ");
        assertTrue(submit.isEnabled());
        // Eight spaces pass the button's length gate, but the click's check treats them as empty.
        assertEquals("手机号或密码不能为空", toastAfter(R.id.btn_login_pwd_submit));
        type(R.id.edit_login_pwd_pwd, "yidu_12345");
        // An underscore counts as a special character.
        assertEquals("密码不能包含特殊字符", toastAfter(R.id.btn_login_pwd_submit));
        // This entry is eight characters with the trailing space, yet the length message comes
        // back, so the space is not counted.
        type(R.id.edit_login_pwd_pwd, "yidu123 ");
        assertEquals("密码长度为8-20位", toastAfter(R.id.btn_login_pwd_submit));
        // With a valid password, a phone starting with 2 fails the phone check.
        type(R.id.edit_login_pwd_username, "23800000001");
        assertEquals("请输入正确的手机号", toastAfter(R.id.btn_login_pwd_submit));
        // Idling once more lets any late work run; no check above sent a login, so the token is
        // still empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", token());
    }

    @Test
    public void registerRefusesKnownPhoneThenRegistersNewOne() {
        click(R.id.tv_login_verification_register);
        Button get = activity.findViewById(R.id.btn_register_verification_get);
        type(R.id.edit_register_verification_username, "13800000001");
        click(R.id.btn_register_verification_get);
        // A registered phone is refused and no countdown starts, so get stays enabled.
        Await.until(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get.isEnabled());
        type(R.id.edit_register_verification_username, "13900000009");
        type(R.id.edit_register_verification_verification, "123456"); // before a code was sent: refused, no data
        click(R.id.tv_register_verification_submit);
        // Submitting before any code was sent gets no data back and shows the parse-error toast.
        Await.until(() -> "解析错误".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.btn_register_verification_get);
        Await.until(() -> !get.isEnabled());
        // Registration succeeds with the code issued for this phone after the earlier refusal.
        type(R.id.edit_register_verification_verification, StubServer.get().lastCode("13900000009"));
        click(R.id.tv_register_verification_submit);
        Await.until(() -> activity.isFinishing());
        assertFalse(token().isEmpty());
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        click(R.id.tv_login_verification_password);
        click(R.id.tv_login_pwd_forget_pwd);
        type(R.id.edit_change_verification_username, "13800000002");
        click(R.id.btn_change_verification_get);
        Await.until(() -> StubServer.get().lastCode("13800000002") != null);
        type(R.id.edit_change_verification_verification, StubServer.get().lastCode("13800000002"));
        type(R.id.edit_change_pwd_pwd, "newpass12");
        type(R.id.edit_change_pwd_pwd_again, "newpass13");
        // Submit is enabled with all fields filled, so each refusal below comes from the click's
        // own checks.
        assertTrue(activity.findViewById(R.id.tv_change_verification_submit).isEnabled());
        assertEquals("两次输入的密码不一致", toastAfter(R.id.tv_change_verification_submit));
        // Twenty-one characters, one over the upper limit of 20.
        type(R.id.edit_change_pwd_pwd, "newpass12newpass12new");
        assertEquals("密码长度为8-20位", toastAfter(R.id.tv_change_verification_submit));
        // A dot is refused as a special character.
        type(R.id.edit_change_pwd_pwd, "newpass.1");
        assertEquals("密码不能包含特殊字符", toastAfter(R.id.tv_change_verification_submit));
        // The password still holds the dot, yet the phone message comes back, so the phone is
        // checked before the password rules.
        type(R.id.edit_change_verification_username, "1380000000x");
        assertEquals("请输入正确的手机号", toastAfter(R.id.tv_change_verification_submit));
        type(R.id.edit_change_verification_username, "13800000002");
        type(R.id.edit_change_pwd_pwd, "newpass12");
        type(R.id.edit_change_pwd_pwd_again, "newpass12");
        click(R.id.tv_change_verification_submit);
        Await.until(() -> activity.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // A new activity is built because the old one has finished; it logs in with the reset
        // password.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(R.id.tv_login_verification_password);
        type(R.id.edit_login_pwd_username, "13800000002");
        type(R.id.edit_login_pwd_pwd, "newpass12");
        click(R.id.btn_login_pwd_submit);
        Await.until(() -> activity.isFinishing());
        assertFalse(token().isEmpty());
    }
}
