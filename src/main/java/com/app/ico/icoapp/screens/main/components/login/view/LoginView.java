/*
 * Login tab that inflates its layout and wires the Facebook LoginButton to a CallbackManager. A
 * successful login passes the access token string to the attached LoginListener. A login error
 * shows a toast, and a cancel does nothing. The Facebook result reaches the callback only if the
 * host forwards its activity results through onActivityResult. The listener is attached and
 * detached from outside, and while none is attached, a token is dropped.
 */
package com.app.ico.icoapp.screens.main.components.login.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.ico.icoapp.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

/**
 * Login tab: the Facebook login button, whose token goes to the attached listener, and a progress
 * bar while the app logs in to the server.
 */
public class LoginView extends RelativeLayout implements LoginDisplayer {

    private LoginListener listener;
    private CallbackManager callbackManager;
    private ProgressBar progressBar;

    public LoginView(Context context) {
        super(context);
        inflate(context, R.layout.view_login, this);
        progressBar = findViewById(R.id.login_progress);
        LoginButton loginButton = findViewById(R.id.login_button);
        // One manager per view. It is the object that onActivityResult feeds, so the registered
        // callback depends on it.
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // If no listener is attached, the login still succeeds on Facebook's side, but the
                // token is not passed on.
                if (listener != null) {
                    listener.onFacebookLogin(loginResult.getAccessToken().getToken());
                }
            }

            // A cancelled login shows nothing and leaves the progress bar as it is.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showError();
            }
        });
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Only toggles visibility. The listener decides when loading starts and ends.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding from the host activity, none of the three callbacks above ever
        // fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void detachListener() {
        listener = null;
    }
}
