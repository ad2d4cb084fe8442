/*
 * Integer ids of bindable variables. Binding classes match them in setVariable and pass them to
 * notifyPropertyChanged, where _all means every property changed.
 */
package com.galtabex.live;

public class BR {
  public static final int _all = 0;

  public static final int currServer = 45;

  public static final int maxDelay = 20;

  public static final int selected = 11;

  public static final int text = 10;

  public static final int time = 50;

  public static final int title = 33;

  public static final int viewModel = 28;
}
