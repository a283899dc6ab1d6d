/*
 * Lists six drawable icon identifiers as mutable static ints, with consecutive values from icon00
 * through icon05.
 */
package resource.ids;

public abstract class DrawableIds {
    public static int icon00 = 2130837504;
    public static int icon01 = 2130837505;
    public static int icon02 = 2130837506;
    public static int icon03 = 2130837507;
    public static int icon05 = 2130837509;
    public static int icon04 = 2130837508;
}
