/*
 * Holds one ChannelState reference in a public final field.
 */
package airship.channel;

public final class ChannelHolder {

    public final ChannelState channelState;

    public ChannelHolder(ChannelState channelState) {
        this.channelState = channelState;
    }
}
