/*
 * Declares an empty public class; instances carry no state and offer no behaviour.
 */
package app.stub;

public class StubEpsilon {
}
