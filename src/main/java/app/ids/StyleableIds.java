/*
 * Holds the ints 0 and 1 and one shared, writable two-element int array.
 */
package app.ids;

public abstract class StyleableIds {


	public static int styleable1 = 0;
	public static int styleable2 = 1;
	public static int[] styleable3 = {2130968859, 2130969087};
}
