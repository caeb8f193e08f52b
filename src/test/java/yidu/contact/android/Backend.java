package yidu.contact.android;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** Calls the stand-in backend directly, as the app does, for a test's setup and checks. */
public final class Backend {

    private Backend() {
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
