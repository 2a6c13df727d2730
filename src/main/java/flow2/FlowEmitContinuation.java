/*
 * Continuation for AutoPlayFilterCollector.emit. On resumption it keeps the incoming value in
 * result, flags state with its sign bit, and calls emit again with null and itself.
 */
package flow2;

import app.continuation2.CoroutineContinuation;

import autoplay.AutoPlayFilterCollector;

import kotlin.coroutines.Continuation;

// 异步
public final class FlowEmitContinuation extends CoroutineContinuation {

  public int state;
  public Object result;
  public final AutoPlayFilterCollector flow;

  public FlowEmitContinuation(
      AutoPlayFilterCollector autoPlayFilterCollector, Continuation continuation) {
    super(continuation);
    this.flow = autoPlayFilterCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Setting Integer.MIN_VALUE marks this object as resumed without changing the lower bits of
    // state.
    state |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
