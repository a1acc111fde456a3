package me.jessyan.autosize.unit;

/**
 * Stand-in for AndroidAutoSize's subunits.
 */
public enum Subunits {
    /**
     * The library's enum also has PT and IN.
     */
    NONE, MM
}
