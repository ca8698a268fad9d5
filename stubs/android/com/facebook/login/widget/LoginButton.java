// Stand-in for the Facebook SDK's login button (the SDK is not served here, and its sign-in needs
// Facebook's servers). A click signs in the account named by the system property
// "facebook.account": its token is that name. With the property unset or empty, the click reports
// an error.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(v -> signIn());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void signIn() {
        if (callback == null) {
            return;
        }
        String account = System.getProperty("facebook.account", "");
        if (account.isEmpty()) {
            callback.onError(new FacebookException("No Facebook account is set"));
            return;
        }
        AccessToken accessToken = new AccessToken(account);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
