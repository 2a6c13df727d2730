/*
 * Resume data for ChainedFlowOperator.emit. invokeSuspend keeps the incoming result, sets the sign
 * bit of resumeState while leaving its lower bits intact, and calls emit again with a null value
 * and itself.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.layout.ChainedFlowOperator;

import kotlin.coroutines.Continuation;

public final class EmitRecordContinuation extends ContinuationImpl {

  public Object result;

  public int resumeState;

  public final ChainedFlowOperator owner;

  public EmitRecordContinuation(ChainedFlowOperator owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
