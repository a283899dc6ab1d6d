package app.tasks;

/**
 * Priority levels a Job reports through getPriority, set by its factories.
 */
public enum Priority {
	DEFAULT,
	VERY_LOW,
	HIGHEST
}
