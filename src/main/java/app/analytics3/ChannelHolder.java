package app.analytics3;

import app.helpers2.AppUtils;

import kotlinx.coroutines.channels.Channel;

import flows.ChannelFactory;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Holds a channel and the flow that reads from it.
 */
public final class ChannelHolder {

    // Channel created with capacity Integer.MAX_VALUE
    public final Channel channel =
            AppUtils.createChannel(Integer.MAX_VALUE, 6, null);

    /**
     * Initialized from the channel field above, so that field must stay declared first or the flow
     * would wrap null.
     */
    public final SharedFlow flow =
            ChannelFactory.asSharedFlow(this.channel);
}
