/*
 * Declares one call that produces a value from a store context and a continuation.
 */
package datastore;

import coroutines.Continuation;

import store.StoreContext;

public interface DataProducer {
    Object produce(StoreContext context, Continuation continuation);
}
