package yidu.contact.android.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import yidu.contact.android.Await;
import yidu.contact.android.http.present.RegisterPresenter;
import yidu.contact.android.http.view.RegisterUserView;

@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    @Test
    public void refusedRegistrationIsShownAsAnError() {
        List<String> told = new ArrayList<>();
        RegisterUserView view = (RegisterUserView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RegisterUserView.class}, (proxy, method, args) -> {
                    if (!method.getName().endsWith("Loading")) {
                        told.add(method.getName() + (args == null ? "" : " " + args[0]));
                    }
                    return null;
                });
        JsonObject body = new JsonObject();
        // a code typed before any was asked for: the reply carries no data
        body.addProperty("userMobilephone", "13900000009");
        body.addProperty("verificationCode", "123456");
        body.addProperty("loginFrom", "4");
        new RegisterPresenter(view).register(body);
        Await.until(() -> !told.isEmpty());
        assertEquals("[showError 解析错误]", told.toString());
    }
}
