/*
 * A body content variant that supplies its payload through getChannel.
 */
package app.http4;

import io.ktor.utils.io.t;

public abstract class ChannelBodyContent extends BodyContent {
    public abstract t getChannel();
}
