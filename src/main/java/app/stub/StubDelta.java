/*
 * Defines a memberless public class that can be instantiated through its implicit constructor.
 */
package app.stub;

public class StubDelta {
}
