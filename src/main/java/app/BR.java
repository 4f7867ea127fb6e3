package app;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int data = 2;

  public static final int listener = 3;

  // Every binding takes its one variable under id 2, whatever its setter is called.
  public static final int model = 2;

  public static final int viewModel = 2;

  public static final int vh = 4;
}
