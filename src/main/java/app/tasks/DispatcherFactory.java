package app.tasks;

/**
 * Builds a Dispatcher from an id, target class, Options and payload Transformer.
 */
public interface DispatcherFactory {
	Dispatcher create(String id, Class targetClass, Options options, Transformer payloadTransformer);
}
