package yidu.contact.android.http.error;

/**
 * 服务器返回的错误：错误码和错误信息
 * Thrown by BaseConverterFactory when a reply's code is not 200. Error bodies
 * {"errorCode":…,"errorMsg":"…"} are read into it with Gson.
 */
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
}
