/*
 * Holds the app's custom permission name as a string constant.
 */
package com.privoza.dictatetv;

public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the app package so the name stays unique.
     */
    public static final String JPUSH_MESSAGE="com.privoza.dictatetv.permission.JPUSH_MESSAGE";
  }
}
