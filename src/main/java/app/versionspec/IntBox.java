package app.versionspec;

/**
 * Mutable holder whose public int value callers can read and overwrite.
 */
public class IntBox {
	public IntBox(int value) {
		this.value = value;
	}

	public int value;
}
