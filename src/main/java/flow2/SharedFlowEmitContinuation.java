/*
 * Continuation for a FlowCollector.emit call. Resuming stores the value in result, sets the sign
 * bit of state, and re-enters emit with null and this object.
 */
package flow2;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class SharedFlowEmitContinuation extends CoroutineContinuation {

  public int state;
  public Object result;
  public final FlowCollector flow;

  public SharedFlowEmitContinuation(FlowCollector flowMapper, Continuation continuation) {
    super(continuation);
    this.flow = flowMapper;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks the next emit call as a resumption rather than a new invocation.
    this.state |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
