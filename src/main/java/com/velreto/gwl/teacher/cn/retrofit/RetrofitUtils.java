package com.velreto.gwl.teacher.cn.retrofit;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /** Every client is built from this one, so all requests share its connection pool and threads. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit createInterceptorRetrofit(String baseUrl) {
        return createRetrofit(baseUrl);
    }

    public static Retrofit createDownload(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createClient())
                .build();
    }

    /** Qiniu's upload manager; with the "api.server" setting it uploads to that server. */
    public static UploadManager createUploadManager() {
        HttpUrl server = server();
        if (server == null) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{server.host() + ":" + server.port()})).build());
    }

    /** A web page's URL as the app loads it: with the "api.server" setting, on that server. */
    public static String toServer(String pageUrl) {
        HttpUrl server = server();
        HttpUrl url = HttpUrl.parse(pageUrl);
        return server == null || url == null ? pageUrl : onServer(url, server).toString();
    }

    /**
     * A client that shares the one connection pool and dispatcher; with the "api.server" setting it
     * sends every request to that server.
     */
    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = CLIENT.newBuilder();
        HttpUrl server = server();
        if (server != null) {
            builder.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().url(onServer(chain.request().url(), server)).build()));
        }
        return builder.build();
    }

    /** The "api.server" setting, or null when it is not set. */
    private static HttpUrl server() {
        String server = System.getProperty("api.server");
        return server == null || server.isEmpty() ? null : HttpUrl.get(server);
    }

    /** The URL with the server's scheme, host and port, keeping path and query. */
    private static HttpUrl onServer(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
