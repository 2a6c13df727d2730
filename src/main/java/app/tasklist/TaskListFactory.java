/*
 * Builds a leading-margin span for each task item, reading its done flag under the task-list key
 * and passing the same CheckmarkDrawable to every span.
 */
package app.tasklist;

import render.RenderContext;
import render.SpanProvider;
import render.ValueSource;

public final class TaskListFactory implements SpanProvider {

  public final CheckmarkDrawable drawable;

  public TaskListFactory(CheckmarkDrawable checkmarkDrawable) {
    this.drawable = checkmarkDrawable;
  }

  @Override
  public Object createSpan(RenderContext context, ValueSource state) {
    Object checkedStates = TaskListLeadingMarginSpan.checkedStateSet;
    Object value = state.values.get(TaskListKeys.doneEventKey);
    // A missing value counts as not done.
    boolean isChecked = (Boolean) (value != null ? value : Boolean.FALSE);
    return new TaskListLeadingMarginSpan(context.config, drawable, isChecked);
  }
}
