/*
 * Describes what the login presenter needs from its view: loading and error feedback, forwarding
 * of activity results, and one listener slot that reports a Facebook token.
 */
package com.app.ico.icoapp.screens.main.components.login.view;

import android.content.Intent;

public interface LoginDisplayer {

  void showError();

  void showLoading();

  void hideLoading();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void attachListener(LoginListener listener);

  void detachListener();

  interface LoginListener {
    void onFacebookLogin(String facebookToken);
  }
}
