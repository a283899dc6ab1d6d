/*
 * Holds two mutable static int layout identifiers, layoutMain and layoutAlt.
 */
package ui.util;

public abstract class ViewIds {

    public static int layoutMain = 0x7f0b010e;
    public static int layoutAlt = 0x7f0b018d;
}
