/*
 * Abstract job carrying a payload, policy, priority, retry count and error handler.
 */
package app.tasks;

public abstract class Job {
	public abstract Object getPayload();

	/**
	 * The two factories differ only in the Priority they pass to JobImpl.
	 */
	public static Job createDefault(final Object payload) {
		return new JobImpl(null, payload, Priority.DEFAULT, null, null);
	}

	public static Job createHighest(final Object payload) {
		return new JobImpl(null, payload, Priority.HIGHEST, null, null);
	}

	public abstract Policy getPolicy();

	public abstract Priority getPriority();

	public abstract Integer getRetryCount();

	public abstract ErrorHandler getErrorHandler();
}
