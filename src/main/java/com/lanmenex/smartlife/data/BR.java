/*
 * Binding variable ids for this module; _all, with id 0, is the only one.
 */
package com.lanmenex.smartlife.data;

public class BR {
  public static final int _all = 0;
}
