/*
 * Holds the property key under which task items' done flag is stored.
 */
package app.tasklist;

import render.PropertyKey;

public abstract class TaskListKeys {
  public static final PropertyKey doneEventKey = new PropertyKey("task-list-done");
}
