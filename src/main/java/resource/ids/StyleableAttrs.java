/*
 * Defines two attribute arrays and, for each, int constants that hold each entry's index within
 * that array.
 */
package resource.ids;

public abstract class StyleableAttrs {
    public static int nameIdTagName = 0;
    public static int nameIdTagId = 1;
    public static int nameIdTagTag = 2;
    public static int nameTagName = 0;
    public static int nameTagTag = 1;
    public static int[] nameIdTagAttrs = {16842755, 16842960, 16842961};
    public static int[] nameTagAttrs = {16842755, 16842961};
}
