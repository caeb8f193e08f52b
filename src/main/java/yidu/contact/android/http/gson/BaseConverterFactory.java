/*
 * Converts Retrofit request and response bodies with one shared Gson. Outgoing bodies are
 * serialized whole to JSON. Incoming bodies are read as an envelope object, and its code decides
 * the path: 200 returns the data member parsed into the declared return type, and any other code
 * throws BaseException with that code and msg.
 */
package yidu.contact.android.http.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import yidu.contact.android.http.error.BaseException;

/**
 * Gson转换器：请求体转为JSON，响应从 {code, msg, data} 中取出data
 */
public class BaseConverterFactory extends Converter.Factory {

    /**
     * CatcheInterceptor rebuilds only bodies whose type contains "application/json;".
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Compared with the envelope's code member, not with the HTTP status.
     */
    private static final int SUCCESS = 200;

    private final Gson gson = new Gson();

    public static BaseConverterFactory create() {
        return new BaseConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
            }
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per declared type, when Retrofit builds the converter, and
        // is reused for every reply.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonObject envelope = gson.fromJson(value.string(), JsonObject.class);
                    int code = envelope.get("code").getAsInt();
                    if (code != SUCCESS) {
                        JsonElement msg = envelope.get("msg");
                        // msg may be absent or JSON null, and both give a null message; for
                        // example {"code":401} throws BaseException(401, null).
                        throw new BaseException(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
                    }
                    return adapter.fromJsonTree(envelope.get("data"));
                } finally {
                    // Runs in finally, so the body is closed both after a parse and when the
                    // BaseException is thrown.
                    value.close();
                }
            }
        };
    }
}
