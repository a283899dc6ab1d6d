/*
 * Empty class; it declares no fields, constructors or methods here.
 */
package app.model;

public class StateMarker {
}
