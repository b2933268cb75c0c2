/*
 * Binding-resource ids; id 0, _all, stands for every property.
 */
package com.lanmenex.smartlife.weather;

public class BR {
  public static final int _all = 0;
}
