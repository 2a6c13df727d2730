/*
 * Resume data for ForYouRepository2.syncAllTopics. invokeSuspend keeps the incoming result, sets
 * the sign bit of resumeState while leaving its lower bits as they were, and calls syncAllTopics
 * with itself.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {

  public int resumeState;

  public Object result;

  public final ForYouRepository2 owner;

  public FirstStepContinuation(ForYouRepository2 owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return owner.syncAllTopics(this);
  }
}
