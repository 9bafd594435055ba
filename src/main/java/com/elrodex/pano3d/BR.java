package com.elrodex.pano3d;

/** The binding variable ids the data binding compiler would generate, as the bindings and the screens use them. */
public class BR {
  public static final int _all = 0;
  public static final int action = 1;
  public static final int hotCity = 2;
  public static final int town = 3;
  public static final int letter = 4;
  public static final int model = 5;
  public static final int text = 6;
  public static final int pano = 7;
  public static final int perm = 8;
  public static final int vipPackage = 9;
  public static final int presenter = 10;
  public static final int privilege = 11;
  public static final int region = 12;
  public static final int scenic = 13;
  public static final int scenicSearch = 14;
  public static final int searchResult = 15;
  public static final int street = 16;
  public static final int labelText = 17;
  public static final int viewModel = 18;
}
