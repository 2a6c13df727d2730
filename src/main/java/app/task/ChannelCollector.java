/*
 * FlowCollector that forwards each emitted value into a channel, which here is the polling loop it
 * was built with.
 */
package app.task;

import channels.ChannelSender;
import channels.PollingLoop;

import coroutines.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ChannelCollector implements flow.FlowCollector {
    public final ChannelSender channel;

    public ChannelCollector(PollingLoop pollingLoop) {
        this.channel = pollingLoop;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Passes the continuation first and the value second. A suspended send suspends emit, and
        // any other result becomes Unit.
        Object result = this.channel.send(continuation, obj);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
