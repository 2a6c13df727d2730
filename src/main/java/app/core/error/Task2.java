/*
 * A unit of work whose execute method returns its result as an untyped Object.
 */
package app.core.error;

public interface Task2 {
    Object execute();
}
