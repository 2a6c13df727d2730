/*
 * Body whose content is read from the channel that channel returns.
 */
package app.http.body;

import io.ktor.utils.io.t;

public abstract class ChannelBody extends OutgoingBody {
    public abstract t channel();
}
