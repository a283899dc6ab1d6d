/*
 * Empty class without fields or methods; it carries no state.
 */
package app.model;

public class ListenerMarker {
}
