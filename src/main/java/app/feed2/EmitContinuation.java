/*
 * Resume data for FlowMapper.emit. invokeSuspend stores the value the suspended call produced,
 * sets the sign bit of resumeState and calls emit again with a null value and itself.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.events5.FlowMapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {

  public Object result;

  public int resumeState;

  public final FlowMapper owner;

  public EmitContinuation(FlowMapper owner, Continuation completion) {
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
