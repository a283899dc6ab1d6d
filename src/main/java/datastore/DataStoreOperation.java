/*
 * Pairs a context-based transform call with an accessor for its store output.
 */
package datastore;

import coroutines.Continuation;

import store.StoreContext;

import output.StoreOutput;

public interface DataStoreOperation {
    Object transform(StoreContext context, Continuation continuation);
    StoreOutput getOutput();
}
