package yidu.contact.android.http.error;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * 服务器返回的错误：错误码和错误信息
 * Thrown by BaseConverterFactory when a reply's code is not 200. Error bodies
 * {"errorCode":…,"errorMsg":"…"} are read into it with Gson through the Deserializer below, so
 * Gson never reflects on Throwable's own fields.
 */
@JsonAdapter(BaseException.Deserializer.class)
public class BaseException extends RuntimeException {

    private int errorCode;
    private String errorMsg;

    public BaseException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Reads errorCode and errorMsg; a missing or null key leaves 0 / null.
     */
    static class Deserializer implements JsonDeserializer<BaseException> {
        @Override
        public BaseException deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            JsonElement code = object.get("errorCode");
            JsonElement msg = object.get("errorMsg");
            return new BaseException(code == null || code.isJsonNull() ? 0 : code.getAsInt(),
                    msg == null || msg.isJsonNull() ? null : msg.getAsString());
        }
    }
}
