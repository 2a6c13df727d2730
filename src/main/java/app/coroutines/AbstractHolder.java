/*
 * Abstract class with no members, so it adds no state or behavior.
 */
package app.coroutines;

public abstract class AbstractHolder {
}
