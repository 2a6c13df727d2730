/*
 * Resume data for LogoutHandler.logout. invokeSuspend records the incoming result, sets the sign
 * bit of resumeState without touching its lower bits, and re-enters logout passing itself.
 */
package app.coroutines.collect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OuterCollectContinuation extends ContinuationImpl {

  public Object result;

  public int resumeState;

  public final LogoutHandler owner;

  public OuterCollectContinuation(LogoutHandler owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return owner.logout(this);
  }
}
