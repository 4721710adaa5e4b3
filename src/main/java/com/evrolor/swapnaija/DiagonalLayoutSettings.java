/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.evrolor.swapnaija;

public class DiagonalLayoutSettings {

}
