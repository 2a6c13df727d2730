/*
 * Turns markdown list items whose first paragraph starts with a bracketed mark, such as "[x] buy
 * milk" or "[ ] call", into TaskListItem nodes that take the item's place in the tree. An item
 * that does not match keeps its place, and only its children are visited.
 */
package app.tasklist;

import android.text.TextUtils;

import app.helpers2.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import markdown.ListItemNode;
import markdown.MarkdownNode;
import markdown.ParagraphNode;
import markdown.TextNode;

public final class TaskListBlockProcessor extends AppUtils {
  /**
   * Group 1 is one x, X or whitespace character, and group 2 is the rest after at least one
   * whitespace, which may be empty; matches needs the whole literal to fit.
   */
  public static final Pattern taskPattern = Pattern.compile("^\\[([xX\\s])]\\s+(.*)");

  @Override
  public void visit(ListItemNode listItem) {
    MarkdownNode firstChild = listItem.firstChild;
    if (!(firstChild instanceof ParagraphNode)) {
      visitChildren(listItem);
      return;
    }
    MarkdownNode content = firstChild.firstChild;
    if (!(content instanceof TextNode)) {
      visitChildren(listItem);
      return;
    }

    TextNode text = (TextNode) content;
    Matcher matcher = taskPattern.matcher(text.literal);
    if (!matcher.matches()) {
      visitChildren(listItem);
      return;
    }

    String checked = matcher.group(1);
    boolean isTaskChecked = "x".equals(checked) || "X".equals(checked);

    TaskListItem taskListItem = new TaskListItem(isTaskChecked);
    MarkdownNode newFirstChild = new ParagraphNode();
    // Insert the task list item right before the list item
    taskListItem.unlink();
    // Links the new node in front of the list item before anything moves, so it keeps the item's
    // place; with no previous sibling it becomes the parent's first child.
    taskListItem.previous = listItem.previous;
    if (taskListItem.previous != null) {
      taskListItem.previous.next = taskListItem;
    }
    taskListItem.next = listItem;
    listItem.previous = taskListItem;
    taskListItem.parent = listItem.parent;
    if (taskListItem.previous == null) {
      taskListItem.parent.firstChild = taskListItem;
    }

    String textContent = matcher.group(2);
    if (!TextUtils.isEmpty(textContent)) {
      newFirstChild.appendChild(new TextNode(textContent));
    }

    // Inline nodes after the first text move into the new paragraph, and then block siblings after
    // the first paragraph move into the task item; each next pointer is read before its node
    // moves.
    MarkdownNode cc = content.next;
    while (cc != null) {
      MarkdownNode next = cc.next;
      newFirstChild.appendChild(cc);
      cc = next;
    }
    taskListItem.appendChild(newFirstChild);

    cc = firstChild.next;
    while (cc != null) {
      MarkdownNode next = cc.next;
      taskListItem.appendChild(cc);
      cc = next;
    }
    listItem.unlink();

    // Visits the moved children so nested lists inside the task item are processed too.
    visitChildren(taskListItem);
  }
}
