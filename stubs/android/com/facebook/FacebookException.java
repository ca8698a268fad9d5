// Stand-in for the Facebook SDK's sign-in (not served here): see LoginButton.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
