/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.app.ico.icoapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.app.ico.icoapp.permission.C2D_MESSAGE";
  }
}
