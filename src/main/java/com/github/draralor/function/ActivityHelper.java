/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.github.draralor.function;

public abstract class ActivityHelper {
}
