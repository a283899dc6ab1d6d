/*
 * Defines a public class with no members beyond the implicit no-argument constructor.
 */
package app.stub;

public class StubGamma {
}
