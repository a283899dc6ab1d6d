package app.tasks;

/**
 * Single-method callback that receives an Exception through onError.
 */
public interface ErrorCallback {
	void onError(Exception e);
}
