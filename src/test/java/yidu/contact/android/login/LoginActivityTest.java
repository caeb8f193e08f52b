package yidu.contact.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
        assertFalse(get.isEnabled());
        type(R.id.edit_login_verification_username, "13800000001");
        assertTrue(get.isEnabled());
        click(R.id.btn_login_verification_get);
        Await.until(() -> !get.isEnabled());
        assertEquals("60s", get.getText().toString());
        String code = StubServer.get().lastCode("13800000001");
        assertNotNull(code);
        assertFalse(submit.isEnabled());
        type(R.id.edit_login_verification_verification, "000000".equals(code) ? "111111" : "000000");
        click(R.id.tv_login_verification_submit);
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", token());
        type(R.id.edit_login_verification_verification, code);
        click(R.id.tv_login_verification_submit);
        Await.until(() -> activity.isFinishing());
        assertNotNull(token());
    }
}
