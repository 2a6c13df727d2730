/*
 * A Flow that routes each collection through a ChainedFlowOperator. collect wraps the downstream
 * collector together with the ForYouRepository2 and bufferCapacity, hands the wrapper to the
 * SourceFlow, and reports either suspension or completion.
 */
package app.feed2;

import app.flows.SourceFlow;

import app.layout.ChainedFlowOperator;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowCollectorAdapter implements Flow {

  public final ForYouRepository2 flowFactory;

  public final SourceFlow source;

  public final int bufferCapacity;

  public FlowCollectorAdapter(SourceFlow source, ForYouRepository2 flowFactory,
      int bufferCapacity) {
    this.source = source;
    this.flowFactory = flowFactory;
    this.bufferCapacity = bufferCapacity;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    // A fresh operator is built on every collect, so separate collections never share one.
    ChainedFlowOperator chained = new ChainedFlowOperator(collector, flowFactory, bufferCapacity);
    Object result = source.collect(chained, continuation);
    // Any value other than COROUTINE_SUSPENDED means the source finished without suspending, so
    // Unit is returned as collect's completion value.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
