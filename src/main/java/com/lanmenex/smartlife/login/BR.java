/*
 * Ids of the bindable names of this module's layouts: 0 stands for all properties and 1 for
 * userName.
 */
package com.lanmenex.smartlife.login;

public class BR {
  public static final int _all = 0;

  public static final int userName = 1;
}
