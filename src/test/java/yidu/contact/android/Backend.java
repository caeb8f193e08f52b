package yidu.contact.android;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okio.Buffer;

import retrofit2.Retrofit;

import stubserver.StubServer;
import yidu.contact.android.http.retrofit.AppConfig;
import yidu.contact.android.http.service.ApiService;

/** Calls the stand-in backend directly, as the app does, for a test's setup and checks. */
public final class Backend {

    /** While true, each call of the app fails before it leaves, as when the network is down. */
    private static volatile boolean offline;
    /** The paths and JSON bodies of the app's calls, once {@link #watchCalls()} has run. */
    private static final List<String> CALLS = new ArrayList<>();
    /** The client that has them in front: the app keeps its client for the process, so they go in once. */
    private static OkHttpClient watched;

    private Backend() {
    }

    /**
     * Puts a recorder and a network switch in front of the app's calls. Call it before the screen
     * starts: a presenter keeps the service that it found.
     */
    public static void watchCalls() {
        try {
            watch();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void watch() throws ReflectiveOperationException {
        AppConfig config = AppConfig.getInstance();
        Field client = AppConfig.class.getDeclaredField("client");
        Field retrofit = AppConfig.class.getDeclaredField("retrofit");
        Field service = AppConfig.class.getDeclaredField("apiServer");
        client.setAccessible(true);
        retrofit.setAccessible(true);
        service.setAccessible(true);
        if (client.get(config) == watched) {
            return;
        }
        watched = ((OkHttpClient) client.get(config)).newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            synchronized (CALLS) {
                CALLS.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            }
            if (offline) {
                throw new ConnectException("offline");
            }
            return chain.proceed(chain.request());
        }).build();
        Retrofit watchedRetrofit = ((Retrofit) retrofit.get(config)).newBuilder().client(watched).build();
        client.set(config, watched);
        retrofit.set(config, watchedRetrofit);
        service.set(config, watchedRetrofit.create(ApiService.class));
    }

    /**
     * Loads more on a list twice, the first time with the network down, and returns the page numbers
     * ("page" or "offset") that the two loads asked the path for. The seed's lists are one short page:
     * the list is opened for more first, as after a full page.
     */
    public static List<Integer> loadMoreFailingFirst(SmartRefreshLayout refresh, String path) {
        synchronized (CALLS) {
            CALLS.clear();
        }
        for (boolean down : new boolean[] {true, false}) {
            offline = down;
            refresh.setNoMoreData(false);
            refresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Await.quiet();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        offline = false;
        List<Integer> pages = new ArrayList<>();
        synchronized (CALLS) {
            for (String call : CALLS) {
                Matcher page = Pattern.compile("\"(page|offset)\":(\\d+)").matcher(call);
                if (call.startsWith("/" + path + " ") && page.find()) {
                    pages.add(Integer.valueOf(page.group(2)));
                }
            }
        }
        return pages;
    }

    /** Posts a JSON body, with the token header when one is given, and returns the reply's envelope. */
    public static JsonObject post(String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.get().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(json.getBytes(UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
    }

    /** Logs in with a password: the token, or the refusal's message. */
    public static String login(String phone, String password) throws IOException {
        JsonObject reply = post("user/auth/login", null,
                "{\"userMobilephone\":\"" + phone + "\",\"userPwd\":\"" + password + "\"}");
        return reply.get("code").getAsInt() == 200 ? reply.getAsJsonObject("data").get("token").getAsString()
                : reply.get("msg").getAsString();
    }
}
