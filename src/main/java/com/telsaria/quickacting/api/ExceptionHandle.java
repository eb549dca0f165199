/*
 * Turns any Throwable from a request into a ResponeThrowable that carries a numeric code and a
 * Chinese message for display. handleException tests the throwable's type in a fixed order, and
 * the first match wins. Server-reported errors keep their own code and message, and every other
 * failure gets one of the local ERROR codes. The original throwable is kept as the cause of the
 * result.
 */
package com.telsaria.quickacting.api;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

public class ExceptionHandle {


    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;

    private static final int NOT_FOUND = 404;

    private static final int REQUEST_TIMEOUT = 408;

    private static final int INTERNAL_SERVER_ERROR = 500;

    private static final int BAD_GATEWAY = 502;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * The order matters because some of the tested types are subclasses of others.
     * ConnectException, UnknownHostException, SSLHandshakeException and SocketTimeoutException are
     * all IOExceptions, so they must be tested before the IOException branch or they would be
     * reported as plain I/O errors. For example, a SocketTimeoutException passes every earlier
     * branch and comes back as code 1006 with the message 连接超时. The method never returns null:
     * anything unmatched becomes code 1000.
     */
    public static ResponeThrowable handleException(Throwable e) {

        ResponeThrowable ex ;
        // Every HTTP status, whether 401 or 503, becomes code 1003, and the status itself is not
        // kept in code.
        if (e instanceof HttpException) {             //HTTP错误，均视为网络错误
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            ex.message = "网络错误";
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code and message pass through unchanged instead of being mapped to
            // an ERROR constant.
            ex = new ResponeThrowable(resultException,resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, ERROR.UNKOWN_HOST);
            ex.message = "未知主机异常";
            return ex;
        } else if (e instanceof JsonSyntaxException) {
            ex = new ResponeThrowable(e, ERROR.JsonSyntax_ERROR);
            ex.message = "Json解析异常";
            return ex;
        } else if (e instanceof IllegalStateException) {
            ex = new ResponeThrowable(e, ERROR.IllegalState_ERROR);
            ex.message = "IllegalStateException";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof IOException) {
            ex = new ResponeThrowable(e, ERROR.IO_ERROR);
            ex.message = "I/O异常";
            return ex;
        } else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    /**
     * Local codes for client-side failures, used when there is no server-supplied code.
     */
    class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int UNKOWN_HOST = 1007;
        public static final int IO_ERROR = 1008;
        public static final int JsonSyntax_ERROR = 1009;
        public static final int IllegalState_ERROR = 1010;
    }

    /**
     * getMessage is overridden to return the message field, which handleException sets on every
     * path. An instance built elsewhere without setMessage returns null here rather than the
     * cause's text.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing ExceptionHandle
     * instance. Its code and message are public fields set by whoever throws it, and
     * handleException copies both.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }
}
