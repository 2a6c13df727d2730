/*
 * Resumes a suspended TwibWidgetUpdater.refreshWidget call by storing the result, setting the sign
 * bit of stateBits and calling refreshWidget again with null and itself.
 */
package app.widget.twib;

import coroutines.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {

  public Object suspendResult;

  public int stateBits;
  public final TwibWidgetUpdater owner;

  public SuspendingCallContinuation(TwibWidgetUpdater twibWidgetUpdater, ContinuationImpl completion) {
    super(completion);
    this.owner = twibWidgetUpdater;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    suspendResult = result;
    stateBits |= Integer.MIN_VALUE;
    owner.refreshWidget(null, this);
    // refreshWidget's return value is dropped, so invokeSuspend always returns the suspended
    // marker.
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
