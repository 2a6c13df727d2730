/*
 * Markdown extension node for a task list item, with a done flag fixed at construction and shown
 * by toString.
 */
package app.tasklist;

import app.util3.TextHelpers;
import markdown.ExtensionNode;

public final class TaskListItem extends ExtensionNode {

  public final boolean isDone;

  public TaskListItem(boolean isDone) {
    this.isDone = isDone;
  }

  @Override
  public String toString() {
    return TextHelpers.appendBooleanChar(new StringBuilder("TaskListItem{isDone="), isDone, '}');
  }
}
