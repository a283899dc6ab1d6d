/*
 * Empty class with no members, so instances hold no data.
 */
package app.model;

public class TaskMarker {
}
