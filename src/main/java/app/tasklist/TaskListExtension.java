/*
 * Empty final class that declares no fields, constructors or methods.
 */
package app.tasklist;

public final class TaskListExtension {
}
