/*
 * Keeps a position and a key for ForYouRepository2.fetchTopicFeed across suspension. invokeSuspend
 * saves the result, sets the sign bit of resumeState and calls the static fetchTopicFeed with the
 * owner, a null argument and itself.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdStepContinuation extends ContinuationImpl {

  public int position;

  public int resumeState;

  public Object result;

  public String key;

  public final ForYouRepository2 owner;

  public ThirdStepContinuation(ForYouRepository2 owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return ForYouRepository2.fetchTopicFeed(owner, null, this);
  }
}
