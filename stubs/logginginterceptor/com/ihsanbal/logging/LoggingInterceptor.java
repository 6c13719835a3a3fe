// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging), which no registry serves: only the members this app calls, written from its callers.
package com.ihsanbal.logging;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * An OkHttp interceptor that logs each request and response through the Logger (by default
 * android.util.Log), at the priority given to Builder.log and under the request/response tags.
 */
public class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = builder.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder();
        req.append("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(req, request.headers());
        }
        if (level == Level.BODY && body != null) {
            MediaType type = body.contentType();
            if (isText(type) && body.contentLength() <= MAX_BODY && !body.isOneShot() && !body.isDuplex()) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                req.append("\n\n").append(buffer.readString(charset(type)));
            } else {
                req.append("\n\n(").append(body.contentLength()).append("-byte body omitted)");
            }
        }
        print(builder.requestTag, req.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            print(builder.responseTag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        StringBuilder res = new StringBuilder();
        res.append("<-- ").append(response.code());
        if (!response.message().isEmpty()) {
            res.append(' ').append(response.message());
        }
        res.append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(res, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null) {
            MediaType type = responseBody.contentType();
            if (isText(type)) {
                // The body is logged as plain text, cut at 64 KB, in the same message as the
                // status line and headers; the library itself pretty-prints JSON bodies.
                res.append("\n\n").append(response.peekBody(MAX_BODY).string());
            } else {
                res.append("\n\n(binary body omitted)");
            }
        }
        print(builder.responseTag, res.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        Charset c = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return c == null ? StandardCharsets.UTF_8 : c;
    }

    private void print(String tag, String msg) {
        if (builder.logger != null) {
            builder.logger.log(builder.priority, tag, msg);
        } else {
            android.util.Log.println(builder.priority, tag, msg);
        }
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int priority = android.util.Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";
        private Logger logger;

        public Builder setLevel(Level level) {
            this.level = level == null ? Level.NONE : level;
            return this;
        }

        /** android.util.Log priority of the lines (e.g. 5 = WARN). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
