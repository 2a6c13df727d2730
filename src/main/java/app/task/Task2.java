/*
 * A single-method task whose execute call returns an untyped Object result.
 */
package app.task;

public interface Task2 {

    Object execute();
}
