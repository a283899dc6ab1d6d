/*
 * Holds color identifiers as overwritable public static ints: five fixed literals and seven values
 * read from the color entries of res.R.
 */
package app.ids;

import res.R;

public abstract class ColorIds {

	/**
	 * These literals are written out directly rather than read from res.R, so they do not follow
	 * changes there.
	 */
	public static int color1 = 2131099694;
	public static int color2 = 2131099697;
	public static int color3 = 2131099785;
	public static int color4 = 2131099970;
	public static int color5 = 2131099979;

	public static int accent_color = R.color.accent_color;
	public static int audio_free_tag = R.color.audio_free_tag;
	public static int audio_premium_tag = R.color.audio_premium_tag;
	public static int focus_free_text = R.color.focus_free_text;
	public static int focus_premium_text = R.color.focus_premium_text;
	public static int freeItemsColor = R.color.freeItemsColor;
	public static int premiumItemsColor = R.color.premiumItemsColor;
}
