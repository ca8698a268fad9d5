package com.app.ico.icoapp.network;

import com.app.ico.icoapp.dagger.NetworkModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * Builds the address of an ICO photo on the server, with the Authorization header it asks for.
 */
public class GlideHeaders {

    public static GlideUrl getUrlWithHeaders(String photo) {
        return new GlideUrl(NetworkModule.serverUrl() + "/api/photo/" + photo, new LazyHeaders.Builder()
                .addHeader("Authorization", "Basic YOUR_CREDENTIALS")
                .build());
    }
}
