package com.app.ico.icoapp.storage.sharedpreference;

/**
 * Interface to handle App Preferences.
 */
public interface PreferenceHelper {

    // Save the users LOGIN TOKEN
    void saveAccessToken(String accessToken);
    // GET users LOGIN TOKEN
    String getAccessToken();

    // Save the id of the user's social account
    void saveSocialId(String socialId);
    // GET id of the user's social account
    String getSocialId();

    //Save type of social ACCOUNT
    void saveLoginType(int type);
    //GET type of social ACCOUNT
    int getLoginType();

    // Save the success of login at server.
    void setLoginRequest(boolean request);
    // GET the success of login at server.
    boolean getLoginRequest();

}
