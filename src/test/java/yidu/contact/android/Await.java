package yidu.contact.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import yidu.contact.android.http.retrofit.AppConfig;

/** Runs the main looper until a reply from the stand-in backend has arrived and been handled. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until no request of the app is on its way any more and every reply has
     * been handled (replies that start further requests included).
     */
    public static void quiet() {
        try {
            Field field = AppConfig.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(AppConfig.getInstance());
            int[] calm = {0};
            until(() -> (client.dispatcher().runningCallsCount() == 0 ? ++calm[0] : (calm[0] = 0)) >= 3);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
