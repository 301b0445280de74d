/*
 * Gives out one shared OkHttpClient, built on the first call with 30-second connect and 60-second
 * read timeouts. It also adds an interceptor that can send each request to another server. The
 * interceptor reads a Java system property on every request. When the property holds a URL that
 * parses, the request's scheme, host and port are replaced and its path and query are kept.
 * Otherwise the request goes out as it was.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 全てのHTTP通信で共有するOkHttpクライアントを提供する。
 * Javaシステムプロパティ "papaikuji.server"(例: http://127.0.0.1:PORT)が設定されていれば、
 * 各リクエストのパスとクエリはそのままに、送信先だけをそのサーバーへ向ける。
 */
public class HTTPClientFactory {
    static final String SERVER_PROPERTY = "papaikuji.server";
    private static OkHttpClient client;

    /**
     * synchronized makes sure that concurrent first calls build only one client and add the
     * interceptor only once.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(30, TimeUnit.SECONDS);
            client.setReadTimeout(60, TimeUnit.SECONDS);
            client.interceptors().add(new ServerInterceptor());
        }
        return client;
    }

    /**
     * 設定されたサーバーへリクエストの scheme / host / port を書き換える。
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect from the
            // next request.
            String server = System.getProperty(SERVER_PROPERTY);
            // A null or empty property, or text that HttpUrl.parse cannot read, leaves target null
            // and the request unchanged.
            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (target != null) {
                HttpUrl url = request.httpUrl().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
