/*
 * Fixed integer ids, one per name, numbered in alphabetical order from 0 for _all to 9 for user.
 */
package com.belrivan.library.xqopenlibrary;

public class BR {
  public static final int _all = 0;
  public static final int data = 1;
  public static final int device = 2;
  public static final int fun = 3;
  public static final int msg = 4;
  public static final int room = 5;
  public static final int scene = 6;
  public static final int string = 7;
  public static final int task = 8;
  public static final int user = 9;
}
