package app.analytics3;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds a channel and the flow that reads from it.
 */
public final class ChannelHolder {

    // Channel created with capacity Integer.MAX_VALUE
    public final Channel channel =
            ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);

    /**
     * Initialized from the channel field above, so that field must stay declared first or the flow
     * would wrap null.
     */
    public final Flow flow =
            FlowKt.receiveAsFlow(this.channel);
}
