/*
 * Holds one static set of message texts that Logger2 consults to skip warnings it has already
 * written.
 */
package app.animation.util;

import java.util.HashSet;

public final class LoggedMessages {
    public static final HashSet<String> messages = new HashSet<>();

    public LoggedMessages() {
    }
}
