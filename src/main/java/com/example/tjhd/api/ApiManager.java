package com.example.tjhd.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * One Retrofit for the API server. Its base URL is the system property "tjhd.api", by default the
 * stand-in server on this machine; answers are handed to the main thread.
 */
public class ApiManager {
    private static ApiManager instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private ApiManager(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler main = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(main::post).build();
    }

    public static synchronized ApiManager getInstance() {
        String url = System.getProperty("tjhd.api", "http://localhost:8080/");
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiManager(url);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
