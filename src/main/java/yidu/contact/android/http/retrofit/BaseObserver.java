/*
 * Base observer for the API calls. It shows the view's loading indicator on subscribe and passes
 * each item to onSuccess. On failure it hides the indicator, classifies the throwable into a
 * ParseException.ResponeThrowable with a code and a user-facing message, and hands only that
 * message to the subclass's onError(String). A completed stream also hides the indicator, and a
 * null view skips every loading call.
 */
package yidu.contact.android.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import yidu.contact.android.http.error.BaseException;
import yidu.contact.android.http.error.ParseException;
import yidu.contact.android.http.view.BaseView;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onError(String msg);

    public abstract void onSuccess(T t);

    @Override
    protected void onStart() {
        if (view != null) {
            // DisposableObserver calls onStart once on subscribe, before any item, so the
            // indicator shows for the whole request.
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // onNext does not hide the loading indicator; that happens in onComplete or onError.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden first, so the indicator is cleared before the message is worked out
        // and passed on.
        if (view != null) {
            view.hideLoading();
        }
        ParseException.ResponeThrowable responeThrowable;
        // The checks run in order and the first match wins, so SSLHandshakeException must stay
        // before its superclass SSLException.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every HTTP error gets code CONNECT_ERROR, and the switch only sets the message; for
            // 401 and 400 it keeps whatever the ResponeThrowable constructor set.
            responeThrowable = new ParseException.ResponeThrowable(e, CONNECT_ERROR);
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case BAD_REQUEST:
                    break;
                // For 406, 502 and 503, the error body is parsed as a BaseException and its
                // errorMsg is used; an unreadable or non-JSON body is logged and the message is
                // left unchanged.
                case FAIL_QUEST:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    ResponseBody body = httpException.response().errorBody();
                    try {
                        String toString = body.string();
                        BaseException baseException = new Gson().fromJson(toString, BaseException.class);
                        // Gson returns null for an empty body, so the message is only taken from a
                        // parsed object.
                        if (baseException != null) {
                            responeThrowable.msg = baseException.getErrorMsg();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (JsonParseException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case FORBIDDEN://服务器已经理解请求，但是拒绝执行它。
                    responeThrowable.msg = "服务器已经理解请求，但是拒绝执行它";
                    break;
                case NOT_FOUND:
                    responeThrowable.msg = "服务器异常，请稍后再试";
                    break;
                case REQUEST_TIMEOUT: //请求超时
                    responeThrowable.msg = "请求超时";
                    break;
                case INTERNAL_SERVER_ERROR:// 服务器内部错误
                case GATEWAY_TIMEOUT:
                    responeThrowable.msg = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
                    break;

                // Any other status, such as 409, reads errorMsg from the error body; a missing
                // body, a missing key or non-JSON text leaves the message unchanged.
                default: //其他状态码，返回的服务器中错误结构体
                    ResponseBody errorBody = httpException.response().errorBody();

                    if (errorBody != null) {
                        try {
                            String toString = errorBody.string();
                            JSONObject jsonObject = new JSONObject(toString);
                            responeThrowable.msg = (String) jsonObject.get("errorMsg");
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;

            }
        } else if (e instanceof ParseException.ServerException) {
            // Server-side failures carry their own code and msg, which are passed through
            // unchanged.
            ParseException.ServerException resultException = (ParseException.ServerException) e;
            responeThrowable = new ParseException.ResponeThrowable(resultException, resultException.code);
            responeThrowable.msg = resultException.msg;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                ) {
            // Gson's JsonParseException and org.json's JSONException both map to PARSE_ERROR, so a
            // parse failure inside a subclass's onSuccess shows the same parse-error message.
            responeThrowable = new ParseException.ResponeThrowable(e, PARSE_ERROR);
            responeThrowable.msg = "解析错误";
        } else if (e instanceof ConnectException) {
            responeThrowable = new ParseException.ResponeThrowable(e, BAD_NETWORK);
            responeThrowable.msg = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.SSL_ERROR);
            responeThrowable.msg = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.TIMEOUT_ERROR);
            responeThrowable.msg = "当前网络连接不顺畅，请稍后再试！";
        } else if (e instanceof UnknownHostException) {
            // UnknownHostException and the remaining SSLException cases share TIMEOUT_ERROR with
            // timeouts but use the network-interrupted message.
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.TIMEOUT_ERROR);
            responeThrowable.msg = "网络中断，请检查网络状态！";
        } else if (e instanceof SSLException) {
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.TIMEOUT_ERROR);
            responeThrowable.msg = "网络中断，请检查网络状态！";
        } else if (e instanceof EOFException) {
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.PARSE_EmptyERROR);
            // The message here is the text 1007, passed to onError(String) as is.
            responeThrowable.msg = "1007";
        } else if (e instanceof NullPointerException) {
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.PARSE_EmptyERROR);
            responeThrowable.msg = "数据为空，显示失败";
        } else if (e instanceof BaseException) {
            // A BaseException supplies both the error code and the message.
            BaseException exception = (BaseException) e;
            responeThrowable = new ParseException.ResponeThrowable(e, exception.getErrorCode());
            responeThrowable.msg = exception.getErrorMsg();

        } else {
            responeThrowable = new ParseException.ResponeThrowable(e, ParseException.ERROR.UNKNOWN);
            responeThrowable.msg = "未知错误";


        }

        // Only the message leaves this method; the code chosen above is not passed on.
        onError(responeThrowable.msg);
    }

    @Override
    public void onComplete() {
        // Hides loading after the stream finishes normally, since errors hide it in onError
        // instead.
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    public static final int BAD_NETWORK = 1002;

    /**
     * 协议出错
     */
    public static final int CONNECT_ERROR = 1003;

    /**
     * 连接超时
     */
    public static final int CONNECT_TIMEOUT = 1004;

    /**
     * 请求异常
     */
    private static final int BAD_REQUEST = 0x190;
    /**
     * 未认证
     */
    private static final int UNAUTHORIZED = 0x191;
    /**
     * 拒绝执行
     */
    private static final int FORBIDDEN = 0x193;

    /**
     * 找不到页面
     */
    private static final int NOT_FOUND = 0x194;
    /**
     * 请求超时
     */
    private static final int REQUEST_TIMEOUT = 0x198;
    /**
     * 内部服务器错误
     */
    private static final int INTERNAL_SERVER_ERROR = 0x1f4;
    /**
     * 网关错误
     */
    private static final int BAD_GATEWAY = 0x1f6;
    /**
     * 服务不可用
     */
    private static final int SERVICE_UNAVAILABLE = 0x1f7;
    /**
     * 网关超时
     */
    private static final int GATEWAY_TIMEOUT = 0x1f8;
    /**
     * Equals 406 and is matched together with 502 and 503, so its error body is parsed for
     * errorMsg.
     */
    private static final int FAIL_QUEST = 0x196;
}
