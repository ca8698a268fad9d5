/*
 * Stores and reads the user's access token, social account id, login type and login-request flag
 * in the injected SharedPreferences, one key per value. Each save commits with apply. Each getter
 * returns a fixed default when its key was never written.
 */
package com.app.ico.icoapp.storage.sharedpreference;

import android.content.SharedPreferences;

import javax.inject.Inject;

// Class to handle Shared Preferences
public class SharedPrefsHelper implements PreferenceHelper{

    // User info
    public static String PREF_KEY_ACCESS_TOKEN = "access-token";
    public static String PREF_KEY_SOCIAL_ID = "social-id";
    // App-specific stored data
    public static String PREF_KEY_LOGIN_STATE = "login-state";
    public static String PREF_KEY_LOGIN_REQUEST = "login-request";

    // Social Account Types
    public static int FACEBOOK = 0;

    private SharedPreferences mSharedPreferences;

    @Inject
    public SharedPrefsHelper(SharedPreferences sharedPreferences){
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public void saveAccessToken(String token) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows sees the new value.
        mSharedPreferences.edit().putString(PREF_KEY_ACCESS_TOKEN, token).apply();
    }

    @Override
    public String getAccessToken() {
        // Returns null when no token has been saved.
        return mSharedPreferences.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void saveSocialId(String socialId) {
        mSharedPreferences.edit().putString(PREF_KEY_SOCIAL_ID, socialId).apply();
    }

    @Override
    public String getSocialId() {
        return mSharedPreferences.getString(PREF_KEY_SOCIAL_ID, null);
    }

    @Override
    public void saveLoginType(int type) {
        // The login type is stored under the login-state key, so both names refer to the same
        // stored int.
        mSharedPreferences.edit().putInt(PREF_KEY_LOGIN_STATE, type).apply();
    }

    @Override
    public int getLoginType() {
        // -1 means no login type has been saved; FACEBOOK is 0, so 0 cannot serve as the unset
        // value.
        return mSharedPreferences.getInt(PREF_KEY_LOGIN_STATE, -1);
    }

    @Override
    public void setLoginRequest(boolean request) {
        mSharedPreferences.edit().putBoolean(PREF_KEY_LOGIN_REQUEST, request).apply();
    }

    @Override
    public boolean getLoginRequest() {
        // Returns false until setLoginRequest has stored a value.
        return mSharedPreferences.getBoolean(PREF_KEY_LOGIN_REQUEST, false);
    }
}
