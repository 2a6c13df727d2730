/*
 * Resume data for ForYouRepository2.fetchArticlesForFollowedTopics. invokeSuspend saves the
 * incoming result, sets the sign bit of resumeState without touching its lower bits, and calls
 * that method again with itself.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {

  public int resumeState;

  public Object result;

  public final ForYouRepository2 owner;

  public SecondStepContinuation(ForYouRepository2 owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return owner.fetchArticlesForFollowedTopics(this);
  }
}
