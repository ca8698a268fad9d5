/*
 * Describes the server's REST API for Retrofit. GET routes read ICO lists, pages of ICOs and news.
 * POST routes send the dto bodies as JSON to subscribe, log in and log out. Every method returns
 * an Observable, and the reply body is converted into the declared type.
 */
package com.app.ico.icoapp.network;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.News;
import com.app.ico.icoapp.data.ServerResponse;
import com.app.ico.icoapp.dto.LoginDto;
import com.app.ico.icoapp.dto.LogoutDto;
import com.app.ico.icoapp.dto.SubscribeDto;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The app's server API. Each call runs when its Observable is subscribed to.
 */
public interface IcoApi {

    /**
     * Returns the full ICO list in one reply. loadMore returns it a page at a time.
     */
    @GET("api/icos")
    Observable<List<Ico>> getAllIcos();

    /**
     * Pages are numbered from 0.
     */
    @GET("api/icos/page/{page}")
    Observable<ServerResponse> loadMore(@Path("page") int page);

    /**
     * The same SubscribeDto shape serves both subscribe and unsubscribe. The Boolean is the
     * server's answer.
     */
    @POST("api/subscribe")
    Observable<Boolean> subscribeIco(@Body SubscribeDto subscribeDto);

    @POST("api/unsubscribe")
    Observable<Boolean> unsubscribeIco(@Body SubscribeDto subscribeDto);

    /**
     * Answers the ICOs that the user follows.
     */
    @POST("api/login/facebook")
    Observable<List<Ico>> loginWithFacebook(@Body LoginDto loginDto);

    /**
     * Sends the same LoginDto as the login call but returns only the user's social id as a string.
     */
    @POST("api/login/facebook/id")
    Observable<String> getFacebookSocialId(@Body LoginDto loginDto);

    /**
     * LogoutDto carries the social id and the Firebase token.
     */
    @POST("api/logout/facebook")
    Observable<Boolean> facebookLogout(@Body LogoutDto logoutDto);

    @GET("api/news")
    Observable<List<News>> getNews();
}
