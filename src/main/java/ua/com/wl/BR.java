/*
 * Binding variable ids for setVariable; id 0 signals a change to every property.
 */
package ua.com.wl;

public class BR {
  public static final int _all = 0;

  public static final int item = 10;

  public static final int viewModel = 23;
}
