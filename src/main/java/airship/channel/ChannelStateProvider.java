/*
 * Exposes a ChannelState as a StateSource by keeping it in a public final field.
 */
package airship.channel;

import core.StateSource;

public final class ChannelStateProvider implements StateSource {

    public final ChannelState channelState;

    public ChannelStateProvider(ChannelState channelState) {
        this.channelState = channelState;
    }
}
