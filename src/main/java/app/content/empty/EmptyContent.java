/*
 * Represents an outgoing body with no bytes: it reports a length of zero, and all instances
 * compare equal.
 */
package app.content.empty;

import app.http.body.OutgoingContent;

/**
 * OutgoingContent singleton representing an empty body.
 */
public final class EmptyContent extends OutgoingContent {

    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public Long contentLength() {
        return 0L;
    }

    @Override
    public boolean equals(Object other) {
        // Matches any EmptyContent, including null-safe rejection of other types; the constant
        // hashCode keeps that consistent.
        return other instanceof EmptyContent;
    }

    @Override
    public int hashCode() {
        return 1450860306;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}
