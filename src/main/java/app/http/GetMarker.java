/*
 * One shared EventSender subclass instance, reached through INSTANCE, with no members of its own.
 */
package app.http;

import app.sender.EventSender;

public final class GetMarker extends EventSender {
    public static final GetMarker INSTANCE = new GetMarker();
}
