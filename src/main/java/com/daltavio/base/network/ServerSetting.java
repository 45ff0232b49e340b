package com.daltavio.base.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The server setting. When the system property "fzs.server" names a server (e.g.
 * "http://127.0.0.1:8765"), every request goes there instead of to the host the code names: scheme,
 * host and port are replaced, path and query are kept, and the original host travels in the header
 * X-Original-Host. When the property is not set, addresses are left as they are.
 */
public final class ServerSetting {

    public static final String PROPERTY = "fzs.server";

    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private ServerSetting() {
    }

    /**
     * The server named by the setting, or null when none is set.
     */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }

    /**
     * The address rewritten to the set server; unchanged when none is set or it is no http(s) URL.
     * The query goes as a server receives it: characters that OkHttp leaves as they are but a URI
     * does not allow (e.g. "|") are percent-encoded, and repeated slashes in the path are merged
     * ("//fmapi/..."), as a web server merges them.
     */
    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl server = server();
        if (server == null || url == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .encodedPath(url.encodedPath().replaceAll("/{2,}", "/"))
                .encodedQuery(url.uri().getRawQuery())
                .build();
    }

    /**
     * The same for an address given as text (for Volley, web views and other raw callers); send
     * {@link #ORIGINAL_HOST_HEADER} with {@link #originalHost(String)} along where the caller can.
     */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        return rewrite(parsed).toString();
    }

    /**
     * The host the code named in the address, or null when it is no http(s) URL.
     */
    public static String originalHost(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? null : parsed.host();
    }

    /**
     * The OkHttp interceptor that applies the setting to each request.
     */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                HttpUrl rewritten = rewrite(url);
                if (rewritten == url) {
                    return chain.proceed(request);
                }
                return chain.proceed(request.newBuilder()
                        .url(rewritten)
                        .header(ORIGINAL_HOST_HEADER, url.host())
                        .build());
            }
        };
    }
}
