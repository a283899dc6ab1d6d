package app.ids;

/**
 * This table holds a single dimension id.
 */
public abstract class DimenIds {

	/**
	 * Non-final; reassigning it changes what every later read returns.
	 */
	public static int dimen1 = 2132148226;
}
