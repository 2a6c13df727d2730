/*
 * Declares an empty abstract base type with no state or behavior of its own.
 */
package app.errorlog;

public abstract class Base {
}
