/*
 * Maps a CorruptionException to a result object, given a continuation.
 */
package datastore;

import coroutines.Continuation;

public interface DataUpdater {
  
  public abstract Object transform(CorruptionException exception, Continuation continuation);
}
