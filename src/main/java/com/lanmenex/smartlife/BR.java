/*
 * Binding variable ids: 0 _all, 1 userName, 2 viewModel.
 */
package com.lanmenex.smartlife;

public class BR {
  public static final int _all = 0;

  public static final int userName = 1;

  public static final int viewModel = 2;
}
