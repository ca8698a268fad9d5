// Stand-in for the Facebook SDK's sign-in (not served here): see LoginButton.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
