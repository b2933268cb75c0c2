/*
 * Binding variable ids of the device module; only _all, which is 0.
 */
package com.lanmenex.smartlife.device;

public class BR {
  public static final int _all = 0;
}
