/*
 * Runs CatcheInterceptor inside a real OkHttpClient whose second interceptor plays the network.
 * That interceptor records the request reaching it in sent and answers 200 with a space-padded
 * JSON body. The tests check that a JSON POST goes on with a lowercase UTF-8 JSON content type and
 * unchanged text, and that its reply comes back trimmed. They also check that a PUT is refused
 * before anything is sent, and that a reply without Content-Type passes through as it came.
 */
package yidu.contact.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yidu.contact.android.http.retrofit.CatcheInterceptor;

@RunWith(RobolectricTestRunner.class)
public class CatcheInterceptorTest {

    /**
     * Null when no request got past CatcheInterceptor; the PUT check relies on that.
     */
    private Request sent;

    /**
     * The interceptor in front of a network that records what reaches it and answers with JSON,
     * under the given Content-Type header (none when null).
     */
    private Response call(Request request, String type) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CatcheInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    Response.Builder reply = new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), " {\"code\":200} "));
                    // A null type leaves the Content-Type header off the reply altogether.
                    return (type == null ? reply : reply.header("Content-Type", type)).build();
                }).build();
        return client.newCall(request).execute();
    }

    private Response call(Request request) throws Exception {
        return call(request, "application/json; charset=utf-8");
    }

    @Test
    public void jsonPostIsResentAsUtf8JsonAndOtherMethodsAreRefused() throws Exception {
        Request post = new Request.Builder().url("http://127.0.0.1/user/auth/login")
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{\"a\":\"中\"}")).build();
        // The network's reply has spaces around the JSON, and the caller receives it without them.
        assertEquals("{\"code\":200}", call(post).body().string());
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        // The request's charset=UTF-8 arrives as charset=utf-8, and the Chinese character survives
        // the rewrite.
        assertEquals("application/json; charset=utf-8", sent.body().contentType().toString());
        assertEquals("{\"a\":\"中\"}", body.readUtf8());

        // Reset so that the assertNull below proves the PUT never reached the network.
        sent = null;
        try {
            call(new Request.Builder().url("http://127.0.0.1/x")
                    .put(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{}")).build());
            fail("PUT was sent");
        } catch (IllegalArgumentException expected) {
            assertNull(sent);
        }
    }

    @Test
    public void replyWithoutContentTypeIsPassedOnUnread() throws Exception {
        Response reply = call(new Request.Builder().url("http://127.0.0.1/files/a.png").build(), null);
        // Without a Content-Type the body keeps its padding, showing the interceptor passed it on
        // untouched.
        assertEquals(" {\"code\":200} ", reply.body().string());
    }
}
