package app;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int data = 2;

  public static final int listener = 3;

  // The bindings take their variable under id 2 and a listener under id 3, whatever the setter is called.
  public static final int model = 2;

  public static final int pageChangeListener = 3;

  public static final int viewModel = 2;

  public static final int vh = 4;
}
