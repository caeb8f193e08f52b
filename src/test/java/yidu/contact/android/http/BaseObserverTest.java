/*
 * Feeds BaseObserver and ParseException.handleException the HttpException that Retrofit raises for
 * an error status. One case carries an HTML gateway page and the other a JSON error body. The JSON
 * errorMsg must reach onError(String), while the HTML page must yield a null message.
 */
package yidu.contact.android.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

import yidu.contact.android.http.error.ParseException;
import yidu.contact.android.http.retrofit.BaseObserver;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /** The failure Retrofit hands the observer for an HTTP error status with this body. */
    private static HttpException failure(int status, String type, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse(type), body)));
    }

    @Test
    public void gatewayErrorPageIsToldAndServerMessageReachesTheView() {
        List<String> told = new ArrayList<>();
        // Built with a null argument and an empty onSuccess; onError(String) collects what the
        // observer passes to the view.
        BaseObserver<Object> observer = new BaseObserver<Object>(null) {
            @Override
            public void onError(String msg) {
                told.add(msg);
            }

            @Override
            public void onSuccess(Object o) {
            }
        };
        String page = "<html><body><h1>502 Bad Gateway</h1></body></html>";
        String error = "{\"errorCode\":503,\"errorMsg\":\"服务维护中，请稍后再试\"}";
        observer.onError(failure(502, "text/html", page));
        observer.onError(failure(503, "application/json", error));
        // The order follows the two calls: first the 502 HTML page, giving null, then the 503
        // message.
        assertEquals(Arrays.asList(null, "服务维护中，请稍后再试"), told);

        // handleException, called directly, gives the same two messages.
        assertEquals(null, ParseException.handleException(failure(502, "text/html", page)).msg);
        assertEquals("服务维护中，请稍后再试", ParseException.handleException(failure(503, "application/json", error)).msg);
    }
}
