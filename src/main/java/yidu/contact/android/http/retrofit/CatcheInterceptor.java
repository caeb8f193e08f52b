/*
 * Intercepts each OkHttp call to log it and to normalize requests and responses. GET requests and
 * non-JSON POSTs pass unchanged. A POST whose content type contains application/json; is rebuilt
 * with the same text under application/json; charset=utf-8, and any other method is refused before
 * sending. JSON responses are read fully and replaced with a trimmed copy of their text.
 */
package yidu.contact.android.http.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class CatcheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("Constraints", request.url().toString());
        // The body is copied into this buffer so its text can be reused when the request is
        // rebuilt.
        Buffer requestBuffer = new Buffer();
        // GET requests carry no body
        if (request.body() != null) {
            request.body().writeTo(requestBuffer);
        }
        switch (request.method()) {
            case "GET":

                break;

            case "POST":
                String subtype = request.body().contentType().toString();

                // The match needs the semicolon, so application/json; charset=utf-8 is rebuilt
                // while a bare application/json takes the else branch.
                if (subtype.contains("application/json;")) {
                    String oldParamsJson = requestBuffer.readUtf8();

                    Log.d("Constraints", "request body");
                    Log.d("Constraints", "-------------------------------------------------------");
                    Request.Builder builder = request.newBuilder()
                            .url(request.url())
                            .headers(request.headers())
                            .tag(request.tag());
                    Log.d("Constraints", "request.body().contentType().toString().contains(\"application/json;\")");
                    request = builder.method(request.method(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), oldParamsJson)).build();
                } else {
                    Log.d("Constraints", "request.body().contentType().toString() : else");


                }


                break;

            case "PUT":
            case "PATCH":
            case "DELETE":
            default:
                // Nulling the request makes the check below throw IllegalArgumentException, so
                // PUT, PATCH, DELETE and any other method never reach the server.
                request = null;
                break;
        }

        requestBuffer.clear();


        if (request == null) {
            throw new IllegalArgumentException("request is null,check request method !");
        }


        Response response = chain.proceed(request);

        Log.d("Constraints", response.headers().toString());
        ResponseBody responseBody;


        responseBody = response.body();
        // header with an empty default returns an empty string when Content-Type is absent, so
        // contains never sees null.
        if (responseBody != null && response.header("Content-Type", "").contains("application/json")) {
            MediaType mediaType = responseBody.contentType();
            // string() consumes the body, so a new ResponseBody built from the trimmed text
            // replaces it, and a body with leading spaces and a trailing newline is passed on
            // without them.
            String result = responseBody.string().trim();
            if (result.startsWith("{") && result.endsWith("}")) {
                return response.newBuilder().body(ResponseBody.create(mediaType, result)).build();
            } else {
                return response.newBuilder().body(ResponseBody.create(mediaType, result)).build();
            }

        } else if (responseBody != null && response.header("Content-Type", "").contains("application/zip")) {
            Log.d("Constraints", "Content-Type  application/zip");

            return response;
        }

        return response;

    }

}
