/*
 * Query function that does nothing: getName returns a constant, and call and callBatch ignore
 * their arguments and always return null.
 */
package app.query;

import app.engine.QueryFunction;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullFunction implements QueryFunction {

  @NotNull
  @Override
  public String getName() {
    return "";
  }

  @Nullable
  @Override
  public Object call(@NotNull List arguments) {
    return null;
  }

  @Nullable
  @Override
  public Object callBatch(@NotNull List arguments) {
    return null;
  }
}
