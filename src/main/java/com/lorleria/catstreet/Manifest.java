/*
 * Holds the app's custom permission names as string constants in a nested permission class, so
 * code can refer to them at compile time instead of repeating the literals.
 */
package com.lorleria.catstreet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest { 
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lorleria.catstreet.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.lorleria.catstreet.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.lorleria.catstreet.permission.MIPUSH_RECEIVE";
    public static final String MESSAGE = "com.lorleria.catstreet.push.permission.MESSAGE";
    public static final String PROCESS_PUSH_MSG = "com.lorleria.catstreet.permission.PROCESS_PUSH_MSG";
  }
}
