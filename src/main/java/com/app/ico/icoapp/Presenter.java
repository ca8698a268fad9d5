/*
 * Two-call lifecycle contract: start presenting, then stop presenting.
 */
package com.app.ico.icoapp;

public interface Presenter {

    void startPresenting();

    void stopPresenting();

}
