/*
 * Converts values to and from byte streams, supplies a default value, and throws
 * CorruptionException when reading finds unreadable input.
 */
package datastore;

import java.io.InputStream;
import java.io.OutputStream;

import coroutines.Continuation;

public abstract interface DataSerializer {
  
  public abstract Object getDefaultValue();
  
  public abstract Object readFrom(InputStream input, Continuation continuation)
    throws CorruptionException;
  
  public abstract Object writeTo(Object value, OutputStream output, Continuation continuation);
}
