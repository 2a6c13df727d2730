/*
 * A continuation base that allows only the empty coroutine context. The constructor rejects a
 * non-null completion whose context is not EmptyCoroutineContext.INSTANCE, and getContext always
 * reports that same empty context.
 */
package app.continuation2;

import app.completion.Completion;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedSuspendContinuation extends SuspendContinuation {
  public RestrictedSuspendContinuation(Completion completion) {
    super(completion);
    // A null completion skips the check and is accepted; the comparison is by identity with the
    // singleton instance.
    if ((completion != null) && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
      throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
    }
  }

  @Override 
  @NotNull
  public CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
