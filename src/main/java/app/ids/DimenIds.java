/*
 * Pairs one literal int with one int read from res.R's xml entries.
 */
package app.ids;

import res.R;

public abstract class DimenIds {

	public static int dimen1 = 2132148226;

	public static int remote_config_defaults = R.xml.remote_config_defaults;
}
