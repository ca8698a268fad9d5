package com.app.ico.icoapp.dto;

/**
 * Request body sent to the server as JSON.
 */
public class SubscribeDto {

    private String socialId;
    private String icoId;

    public SubscribeDto(String socialId, String icoId) {
        this.socialId = socialId;
        this.icoId = icoId;
    }
}
