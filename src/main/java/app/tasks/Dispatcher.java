package app.tasks;

/**
 * Contract for dispatching a Job with an ErrorCallback, and cancelling it.
 */
public interface Dispatcher {
	void dispatch(Job job, ErrorCallback errorCallback);

	void cancel(Job job);
}
