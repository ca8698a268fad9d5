/*
 * Declares the login data operations: two reactive calls that take the same LoginDto, a
 * Completable that stores the returned Ico list, and three void writes of login state.
 */
package com.app.ico.icoapp.screens.main.components.login.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.dto.LoginDto;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface LoginModel {

  Observable<List<Ico>> facebookLogin(LoginDto loginDto);

  Observable<String> getFacebookSocialId(LoginDto loginDto);

  Completable saveIcosToDatabase(List<Ico> icos);

  void saveSocialId(String socialId);

  void saveFacebookLogin();

  void saveAccessToken(String accessToken);
}
