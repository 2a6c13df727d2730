/*
 * An empty final class with no members, fields or behavior.
 */
package app.callbacks2;

public final class TaskSupport {
}
