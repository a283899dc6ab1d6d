package app.tasks;

/**
 * Maps one object to another, as the payload transformer dispatcher factories take.
 */
public interface Transformer {
	Object apply(Object input);
}
