/*
 * Holds mutable static int identifiers for three layout resources.
 */
package resource.ids;

public abstract class LayoutIds {
    public static int layoutItem = 2131427546;
    public static int layoutRow = 2131427805;
    public static int layoutGroup = 2131427911;
}
