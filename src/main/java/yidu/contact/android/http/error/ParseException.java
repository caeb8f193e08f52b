/*
 * Turns any Throwable from a network call into a ResponeThrowable that carries a numeric code and
 * a user-facing message. handleException tests the exception type in a fixed order. HTTP errors
 * get HTTP_ERROR and a message chosen by status code, and a ServerException keeps its own code and
 * message. Parsing, connection, certificate, timeout, host, end-of-stream and null-pointer
 * failures each get a fixed code from ERROR, and anything else becomes UNKNOWN.
 */
package yidu.contact.android.http.error;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

public class ParseException {

    /**
     * HTTP status codes matched in the switch of handleException.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    private static final int BAD_REQUEST = 400;
    private static final int FAIL_QUEST = 406;

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            switch (httpException.code()) {
                // For 401 and 400 the code stays HTTP_ERROR but msg is left null.
                case UNAUTHORIZED:
                case BAD_REQUEST:
                    break;

                case FAIL_QUEST:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:

                    // The error body is parsed as BaseException for its errorMsg; an empty or
                    // non-JSON body leaves msg null.
                    ResponseBody body = httpException.response().errorBody();

                    String val = null;

                    try {
                        // string() reads the whole body and closes it, so it can be read only
                        // once; Gson returns null for an empty string, which the null check
                        // covers.
                        val = body.string();
                        BaseException baseException = new Gson().fromJson(val, BaseException.class);
                        if (baseException != null) {
                            ex.msg = baseException.getErrorMsg();
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    } catch (JsonParseException exception) {
                        exception.printStackTrace();
                    }

                    break;
                case FORBIDDEN:
                    ex.msg = "服务器已经理解请求，但是拒绝执行它";
                    break;
                case NOT_FOUND:
                    ex.msg = "服务器异常，请稍后再试";
                    break;
                case REQUEST_TIMEOUT:
                    ex.msg = "请求超时";
                    break;
                case GATEWAY_TIMEOUT:
                    ex.msg = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.msg = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
                    break;
                // Any other status, such as 405, gets the generic network message.
                default:
                    ex.msg = "网络错误";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Unlike every other branch, the code comes from the exception itself rather than from
            // ERROR.
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.msg = resultException.msg;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.msg = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.msg = "连接失败";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.msg = "证书验证失败";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "当前网络连接不顺畅，请稍后再试！";
            return ex;
        } else if (e instanceof UnknownHostException) {
            // Unknown hosts and other SSL failures share TIMEOUT_ERROR with socket timeouts; only
            // the message differs.
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "网络中断，请检查网络状态！";
            return ex;
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "网络中断，请检查网络状态！";
            return ex;
        } else if (e instanceof  EOFException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_EmptyERROR);
            // The message here is the text "1007", the same digits as ERROR.PARSE_EmptyERROR, not
            // a sentence.
            ex.msg = "1007";
            return ex;
        }else if (e instanceof NullPointerException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_EmptyERROR);
            ex.msg = "数据为空，显示失败";
            return ex;
        }
        else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.msg = "未知错误";
            return ex;
        }
    }


    /**
     * handleException assigns each of the positive codes somewhere, but it never produces
     * LOGIN_ERROR or DATA_EMPTY.
     */
    public class ERROR {

        /**
         * 未知
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
        /**
         * 数据为空 用于 显示错误
         */
        public static final int PARSE_EmptyERROR = 1007;


        public static final int LOGIN_ERROR = -1000;
        public static final int DATA_EMPTY = -2000;
    }

    /**
     * The cause constructor leaves msg null for the caller to fill in; the String constructor sets
     * msg but records no cause.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String msg;

        public ResponeThrowable(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }

        public ResponeThrowable(String msg, int code) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing ParseException; code
     * and msg live only in fields, so getMessage() returns null.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String msg;

        public ServerException(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
