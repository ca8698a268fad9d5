package com.app.ico.icoapp.dto;

/**
 * Request body sent to the server as JSON.
 */
public class LogoutDto {

    private String socialId;
    private String firebaseToken;

    public LogoutDto(String socialId, String firebaseToken) {
        this.socialId = socialId;
        this.firebaseToken = firebaseToken;
    }
}
