/*
 * A query node: an operation that stores and decodes state, a monoid, and evaluation.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public interface Node {

  public abstract NodeOperation getOperation();

  @NotNull
  public abstract Monoid getMonoid();

  @NotNull
  public abstract EvalValue evaluate(@NotNull EvalContext context, @NotNull Object state);
}
