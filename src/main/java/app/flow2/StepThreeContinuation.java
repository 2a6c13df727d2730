/*
 * Coroutine frame for PaywallRepositoryImpl.checkPlayBillingEligibility: it stores the resumed
 * result and state, then re-enters that method with itself as continuation.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepThreeContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final PaywallRepositoryImpl owner;

  public StepThreeContinuation(PaywallRepositoryImpl owner, ContinuationImpl a) {
    super(a);
    this.owner = (PaywallRepositoryImpl) owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the sign bit is set; the lower bits of state stay as they were.
    this.state |= Integer.MIN_VALUE;
    return this.owner.checkPlayBillingEligibility(this);
  }
}
