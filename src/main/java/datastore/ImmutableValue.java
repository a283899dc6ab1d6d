/*
 * Wraps a stored value with a caller-supplied hash so that later in-place mutation of the value
 * can be detected.
 */
package datastore;

final class ImmutableValue extends StoreState {
    private final Object value;
    private final int valueHash;
	
	public ImmutableValue(Object value, int valueHash) {
		super(null);
		this.value = value;
		this.valueHash = valueHash;
	}
	
	/**
	 * Rehashes the value, counting null as 0, and throws on any mismatch.
	 */
	public final void checkNotMutated() {
		if ((value != null ? value.hashCode() : 0) != valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
        }
    }
	
    public final Object getValue() {
		return value;
	}
}
