/*
 * Empty class with no members; instances carry no data at all.
 */
package app.model;

public class EventMarker {
}
