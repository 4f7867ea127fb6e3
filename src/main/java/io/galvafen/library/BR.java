/*
 * Integer constants zero through four, one per listed binding variable name.
 */
package io.galvafen.library;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int data = 2;

  public static final int listener = 3;

  public static final int vh = 4;
}
