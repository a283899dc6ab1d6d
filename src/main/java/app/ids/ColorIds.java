package app.ids;

/**
 * Static, non-final color ids; reassigning one changes what every later reader gets.
 */
public abstract class ColorIds {

	public static int color1 = 2131099694;
	public static int color2 = 2131099697;
	public static int color3 = 2131099785;
	public static int color4 = 2131099970;
	public static int color5 = 2131099979;
}
