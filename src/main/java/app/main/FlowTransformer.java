/*
 * A Flow whose collect wraps the downstream collector in one of three adapters, chosen by index,
 * and then collects the flow held in the given BufferOrConflateFlow's upstream field into it. The
 * branches differ only in the wrapper class and the integer it is built with.
 */
package app.main;

import kotlinx.coroutines.flow.Flow;

import flow.BufferOrConflateFlow;

import kotlinx.coroutines.flow.FlowCollector;

import app.foryou.work.ForwardingCollector;

import app.podcast3.FlowEmitter;

import coroutines.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class FlowTransformer implements Flow {
    public final int index;
    public final BufferOrConflateFlow upstream;

    public FlowTransformer(BufferOrConflateFlow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        switch (this.index) {
            case 0: {
                FlowEmitter emitter = new FlowEmitter(collector, 18);
                // Collects upstream.upstream, the inner flow, not the BufferOrConflateFlow itself.
                Object result = this.upstream.upstream.collect(emitter, completion);
                // A suspension marker is returned as is so the caller suspends. Any other result
                // means collection finished and becomes Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                ForwardingCollector forwarding = new ForwardingCollector(collector, 12);
                Object result = this.upstream.upstream.collect(forwarding, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                ForwardingCollector forwarding = new ForwardingCollector(collector, 14);
                Object result = this.upstream.upstream.collect(forwarding, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
