/*
 * Declares one constant, _all, equal to 0, and nothing else.
 */
package com.lanmenex.smartlife.smart;

public class BR {
  public static final int _all = 0;
}
