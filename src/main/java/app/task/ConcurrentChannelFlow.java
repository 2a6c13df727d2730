/*
 * Flow that collects an inner FlowBuilder through a t0_2 scope built from the caller's Job, a
 * channel created from concurrency, and the downstream polling loop. collectTo runs that
 * collection inside the caller's coroutine. produceIn instead starts a PollingWorker in a combined
 * context and returns it as the producer channel. copyWith rebuilds the flow with a new context,
 * capacity or overflow and keeps the builder and concurrency unchanged.
 */
package app.task;

import androidx.compose.foundation.t0_2;

import app.background3.BackgroundTaskRunner;

import buffers.ComponentType;

import channels.BufferOverflow;
import channels.ChannelSpec;
import channels.PollingLoop;
import channels.PollingWorker;
import channels.ProducerChannel;

import coroutines.CoroutineSingletons;

import flow.FlowBuilder;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import scope.ContextFactory;
import scope.CoroutineJob;
import kotlinx.coroutines.CoroutineScope;
import scope.CoroutineStart;
import scope.JobKey;

import kotlin.coroutines.Continuation;

import sync.ChannelFactory;
import sync.ChannelRef;

public final class ConcurrentChannelFlow extends Flow {
    public final FlowBuilder flow;
    public final int concurrency;

    public ConcurrentChannelFlow(FlowBuilder flowBuilder, int concurrency, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        super(coroutineContext, capacity, bufferOverflow);
        this.flow = flowBuilder;
        this.concurrency = concurrency;
    }

    @Override // app.task.Flow
    public final String describe() {
        // Text for this flow's settings, for example concurrency=4 when concurrency is 4.
        return "concurrency=".concat(String.valueOf(this.concurrency));
    }

    @Override // app.task.Flow
    public final Object collectTo(PollingLoop pollingLoop, Continuation continuation) {
        // A fresh channel reference is made for each collection, so separate collections never
        // share it.
        ChannelRef channelRef = ChannelFactory.create(this.concurrency);
        // Every value emitted to this collector is forwarded to the polling loop's send.
        ChannelCollector channelCollector = new ChannelCollector(pollingLoop);
        // Looks up the caller's Job by key. If the context has none, get yields null and the cast
        // keeps it null.
        CoroutineJob coroutineJob = (CoroutineJob) continuation.getContext().get(JobKey.INSTANCE);
        t0_2 collectorScope = new t0_2(coroutineJob, channelRef, pollingLoop, channelCollector, 4);
        Object result = this.flow.collect(collectorScope, continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends too; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // app.task.Flow
    public final Flow copyWith(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return new ConcurrentChannelFlow(this.flow, this.concurrency, coroutineContext, capacity, bufferOverflow);
    }

    @Override // app.task.Flow
    public final ProducerChannel produceIn(CoroutineScope coroutineScope) {
        BackgroundTaskRunner backgroundTaskRunner = new BackgroundTaskRunner(this, null, 29);
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
        // The producer channel uses this flow's capacity and SUSPEND overflow, so a full buffer
        // makes senders wait.
        ChannelSpec channelSpec = ComponentType.create(this.capacity, 4, bufferOverflow);
        // Merges the scope's context with this flow's own context for the producer coroutine.
        CoroutineContext producerContext = ContextFactory.newContext(coroutineScope, this.context);
        PollingWorker pollingWorker = new PollingWorker(producerContext, channelSpec, true, true);
        // Starts the worker with DEFAULT start, the worker itself as receiver and the runner as
        // the body, and returns the worker without waiting for production.
        pollingWorker.start(coroutineStart, pollingWorker, backgroundTaskRunner);
        return pollingWorker;
    }
}
