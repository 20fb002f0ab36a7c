/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the Retrofit factory. It hands on to real Retrofit 2 + OkHttp 3, with Gson conversion and
 * RxJava 1 call adapting (calls run on the thread that subscribes). Called members only.
 */
package com.ecar.ecarnetwork.http.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static volatile RetrofitClient instance;

    private final boolean signEnabled;
    private final OkHttpClient okHttpClient;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private RetrofitClient(Builder builder) {
        this.signEnabled = builder.signEnabled;
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** The client made by the last Builder.build(); a default one if none was built. */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(new Builder());
                }
            }
        }
        return instance;
    }

    /** A Retrofit service for the base URL ("/" is added when the URL lacks it). */
    public <T> T createService(Class<T> service, String baseUrl) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit;
        synchronized (retrofits) {
            retrofit = retrofits.get(url);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                retrofits.put(url, retrofit);
            }
        }
        return retrofit.create(service);
    }

    /** Whether ParamsUtil.buildParams adds a sign. */
    public boolean isSignEnabled() {
        return signEnabled;
    }

    public static class Builder {
        private long connectTimeout = 30000;
        private long readTimeout = 30000;
        private long writeTimeout = 30000;
        private boolean signEnabled = true;

        /** Accepted; the stand-in needs no context. */
        public Builder setContext(Context context) {
            return this;
        }

        /** Accepted; the stand-in always uses the platform's default TLS set-up. */
        public Builder setSslSocket(boolean sslSocket) {
            return this;
        }

        /** Accepted; the stand-in sends no app code. */
        public Builder setAppCode(String appCode) {
            return this;
        }

        /** Milliseconds. */
        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /** Milliseconds. */
        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /** Milliseconds. */
        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setSignEnabled(boolean signEnabled) {
            this.signEnabled = signEnabled;
            return this;
        }

        /** Builds the client and makes it the one getInstance() returns. */
        public RetrofitClient build() {
            RetrofitClient client = new RetrofitClient(this);
            instance = client;
            return client;
        }
    }
}
