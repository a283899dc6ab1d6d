/*
 * Singleton store state meaning no value; the private constructor permits only the shared
 * instance.
 */
package datastore;

final class NoValue extends StoreState {
        public static final NoValue instance;
                                                   
        static {
                instance = new NoValue();
        }

        private NoValue() {
                super(null);
        }
}
