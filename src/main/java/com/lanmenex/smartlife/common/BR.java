/*
 * Variable id table of the common module, holding only _all with id 0.
 */
package com.lanmenex.smartlife.common;

public class BR {
  public static final int _all = 0;
}
