package com.app.ico.icoapp.dto;

/**
 * Request body sent to the server as JSON.
 */
public class LoginDto {

    private String facebookToken;
    private String firebaseToken;

    public LoginDto(String facebookToken, String firebaseToken) {
        this.facebookToken = facebookToken;
        this.firebaseToken = firebaseToken;
    }
}
