/*
 * One shared EventSender subclass instance, reached through INSTANCE, with no members of its own.
 */
package app.http;

import app.sender.EventSender;

public final class PostMarker extends EventSender {
    public static final PostMarker INSTANCE = new PostMarker();
}
