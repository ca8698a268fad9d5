/*
 * Drives the Facebook login screen by registering a listener on the LoginDisplayer while
 * presenting. When the listener receives a Facebook token, it runs the login and social id
 * requests together, stores the login state and the returned Ico list through LoginModel, and then
 * signals navigation. Activity results are passed straight through to the displayer.
 */
package com.app.ico.icoapp.screens.main.components.login.presenter;

import android.content.Intent;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.dto.LoginDto;
import com.app.ico.icoapp.screens.main.components.login.model.LoginModel;
import com.app.ico.icoapp.screens.main.components.login.view.LoginDisplayer;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements Presenter {

  private LoginDisplayer displayer;
  private LoginModel model;

  public LoginPresenter(LoginDisplayer displayer, LoginModel model) {
    this.displayer = displayer;
    this.model = model;
  }

  @Override
  public void startPresenting() {
    displayer.attachListener(viewListener);
  }

  @Override
  public void stopPresenting() {
    displayer.detachListener();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    displayer.onActivityResult(requestCode, resultCode, data);
  }

  LoginDisplayer.LoginListener viewListener =
      new LoginDisplayer.LoginListener() {
        @Override
        public void onFacebookLogin(String facebookToken) {
          // Both requests share one LoginDto built from the Facebook token and the Firebase
          // instance token.
          LoginDto loginDto =
              new LoginDto(facebookToken, FirebaseInstanceId.getInstance().getToken());
          displayer.showLoading();
          // zip waits for one emission from each request and pairs them, so the chain goes on only
          // once both have answered; if either request errors, the chain goes to onError and
          // nothing below runs.
          Observable.zip(
                  model.facebookLogin(loginDto),
                  model.getFacebookSocialId(loginDto),
                  (icos, socialId) -> {
                    // Preferences are written inside the zip function, before the database insert,
                    // so a failing insert still leaves the social id, token and login type saved.
                    model.saveSocialId(socialId);
                    model.saveAccessToken(facebookToken);
                    model.saveFacebookLogin();
                    return icos;
                  })
              .flatMapCompletable(icos -> model.saveIcosToDatabase(icos))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeWith(
                  new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onComplete() {
                      displayer.hideLoading();
                      // Posts the plain string Home on the default EventBus, so only subscribers
                      // that accept String events receive it.
                      EventBus.getDefault().post("Home");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                      displayer.hideLoading();
                      displayer.showError();
                    }
                  });
        }
      };
}
