/*
 * compile turns a record into query state, and decode turns a possibly null state back into a
 * value.
 */
package app.query;

import app.engine.Record;
import app.state.QueryStateType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NodeOperation {

  public abstract QueryStateType compile(Record record, EvalContext context);

  @NotNull
  public abstract Object decode(@Nullable QueryStateType state, @NotNull EvalContext context);
}
