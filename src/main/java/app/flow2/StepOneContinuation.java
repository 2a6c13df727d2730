/*
 * Coroutine frame for PaywallRepositoryImpl.getFreeTrialAvailability: it stores the resumed result
 * and state, then re-enters that method with itself as continuation.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final PaywallRepositoryImpl owner;

  public StepOneContinuation(PaywallRepositoryImpl owner, ContinuationImpl a) {
    super(a);
    this.owner = (PaywallRepositoryImpl) owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the sign bit is set; the lower bits of state stay as they were.
    this.state |= Integer.MIN_VALUE;
    return this.owner.getFreeTrialAvailability(this);
  }
}
