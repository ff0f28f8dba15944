package com.velreto.gwl.teacher.cn.retrofit;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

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
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return new UploadManager();
        }
        HttpUrl url = HttpUrl.get(server);
        return new UploadManager(new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{url.host() + ":" + url.port()})).build());
    }

    /** A web page's URL as the app loads it: with the "api.server" setting, on that server. */
    public static String toServer(String pageUrl) {
        String server = System.getProperty("api.server");
        HttpUrl url = HttpUrl.parse(pageUrl);
        if (server == null || server.isEmpty() || url == null) {
            return pageUrl;
        }
        HttpUrl to = HttpUrl.get(server);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty("api.server");
        if (server != null && !server.isEmpty()) {
            builder.addInterceptor(new ServerInterceptor(HttpUrl.get(server)));
        }
        return builder.build();
    }

    /**
     * Sends every request to the scheme, host and port of the "api.server" setting, keeping path
     * and query.
     */
    private static class ServerInterceptor implements Interceptor {
        private final HttpUrl server;

        ServerInterceptor(HttpUrl server) {
            this.server = server;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
