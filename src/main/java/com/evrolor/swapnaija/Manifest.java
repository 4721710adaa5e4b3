/*
 * Holds one permission name as a string constant built on the app package.
 */
package com.evrolor.swapnaija;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.evrolor.swapnaija.permission.C2D_MESSAGE";
  }
}
