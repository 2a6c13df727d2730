/*
 * Record of one session: a fixed id plus lastEventTime, eventCount and sessionStarted, all of
 * which stay writable after construction. Equality and hashing use all four fields, so mutating a
 * Session held in a hash-based collection changes its hash.
 */
package app.config7;

import app.graphql.builder.FieldFactory;
import app.transition.HashUtils;
import app.url.GeneralUtils;

public final class Session {
    public int eventCount;
    public final long id;
    public long lastEventTime;
    public boolean sessionStarted;

    public Session(long id, long lastEventTime, int eventCount, boolean sessionStarted) {
        this.id = id;
        this.lastEventTime = lastEventTime;
        this.eventCount = eventCount;
        this.sessionStarted = sessionStarted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Session)) {
            return false;
        }
        Session session = (Session) obj;
        // Two sessions are equal only when id, lastEventTime, eventCount and sessionStarted all
        // match.
        return this.id == session.id && this.lastEventTime == session.lastEventTime && this.eventCount == session.eventCount && this.sessionStarted == session.sessionStarted;
    }

    public final int hashCode() {
        // Starts from Long.hashCode(id) * 31, then passes that with lastEventTime, and the outcome
        // with eventCount, through the two combine helpers, each given 31.
        int combineInt = FieldFactory.combineInt(this.eventCount, HashUtils.combineLong(Long.hashCode(this.id) * 31, 31, this.lastEventTime), 31);
        boolean z = this.sessionStarted;
        // The flag adds 1 when true and 0 when false.
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return combineInt + i;
    }

    public final String toString() {
        long id = this.id;
        // The builder starts with the id placed between the two label fragments; the remaining
        // fields follow in declaration order, each with its label, ending with ')'.
        StringBuilder newBuilderWithLong = GeneralUtils.newBuilderWithLong(id, "Session(id=", ", lastEventTime=");
        newBuilderWithLong.append(this.lastEventTime);
        newBuilderWithLong.append(", eventCount=");
        newBuilderWithLong.append(this.eventCount);
        newBuilderWithLong.append(", sessionStarted=");
        newBuilderWithLong.append(this.sessionStarted);
        newBuilderWithLong.append(")");
        return newBuilderWithLong.toString();
    }
}
