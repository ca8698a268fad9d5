/*
 * Builds the networking stack as singletons. A Gson converter, an RxJava 2 call adapter and an
 * OkHttp client with 60-second read and connect timeouts feed one Retrofit instance, which then
 * generates the IcoApi implementation. The base url comes from serverUrl and is bound under a name
 * equal to the BASE_URL constant.
 */
package com.app.ico.icoapp.dagger;

import com.app.ico.icoapp.network.IcoApi;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    public static final String BASE_URL = "http://203.0.113.10:8080";

    @Provides
    @Named(BASE_URL)
    String provideBaseUrl(){
        return serverUrl();
    }

    /**
     * The server's address: the ico.server system property when it is set, else BASE_URL.
     */
    public static String serverUrl() {
        // Read on every call and not cached here, so a value set after the Retrofit singleton
        // exists is never seen by it.
        return System.getProperty("ico.server", BASE_URL);
    }

    @Provides
    @Singleton
    Converter.Factory provideGsonConverter(){
        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    RxJava2CallAdapterFactory provideRxAdapter(){
        return RxJava2CallAdapterFactory.create();
    }

    @Provides @Singleton
    OkHttpClient provideHttpClient(){
        // Connecting, or waiting for data while reading, fails after 60 seconds.
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton    
    Retrofit provideRetrofit(Converter.Factory converter, RxJava2CallAdapterFactory rxAdapter, @Named(BASE_URL) String baseUrl, OkHttpClient okHttpClient){
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converter)
                .addCallAdapterFactory(rxAdapter)
                .client(okHttpClient)
                .build();
    }

    @Provides @Singleton
    IcoApi provideIcoApi(Retrofit retrofit){
        return retrofit.create(IcoApi.class);
    }

}
