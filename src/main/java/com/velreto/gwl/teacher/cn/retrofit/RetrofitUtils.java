package com.velreto.gwl.teacher.cn.retrofit;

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
