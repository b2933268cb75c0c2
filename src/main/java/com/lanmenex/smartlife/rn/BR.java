/*
 * Binding-resource ids for this module; its only id, _all (0), means every property.
 */
package com.lanmenex.smartlife.rn;

public class BR {
  public static final int _all = 0;
}
