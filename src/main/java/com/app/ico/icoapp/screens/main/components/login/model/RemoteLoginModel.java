/*
 * Implements LoginModel by passing each call straight to one of three collaborators given to the
 * constructor. The two LoginDto calls go to IcoApi, the Ico list goes to DatabaseHelper, and the
 * social id, access token and login type go to PreferenceHelper. It adds no caching, mapping or
 * error handling of its own, so whatever those helpers emit or throw reaches the caller unchanged.
 */
package com.app.ico.icoapp.screens.main.components.login.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.dto.LoginDto;
import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;
import com.app.ico.icoapp.storage.sharedpreference.SharedPrefsHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public class RemoteLoginModel implements LoginModel {

  private IcoApi service;
  private PreferenceHelper preferenceHelper;
  private DatabaseHelper databaseHelper;

  public RemoteLoginModel(
      IcoApi service, PreferenceHelper preferenceHelper, DatabaseHelper databaseHelper) {
    this.service = service;
    this.preferenceHelper = preferenceHelper;
    this.databaseHelper = databaseHelper;
  }

  @Override
  public Observable<List<Ico>> facebookLogin(LoginDto loginDto) {
    return service.loginWithFacebook(loginDto);
  }

  @Override
  public Observable<String> getFacebookSocialId(LoginDto loginDto) {
    return service.getFacebookSocialId(loginDto);
  }

  @Override
  public Completable saveIcosToDatabase(List<Ico> icos) {
    return databaseHelper.insertIcoList(icos);
  }

  @Override
  public void saveSocialId(String socialId) {
    preferenceHelper.saveSocialId(socialId);
  }

  /**
   * Takes no argument because the only login type it records is the SharedPrefsHelper.FACEBOOK
   * constant.
   */
  @Override
  public void saveFacebookLogin() {
    preferenceHelper.saveLoginType(SharedPrefsHelper.FACEBOOK);
  }

  @Override
  public void saveAccessToken(String accessToken) {
    preferenceHelper.saveAccessToken(accessToken);
  }
}
