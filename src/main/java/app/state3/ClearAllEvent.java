/*
 * An immutable event carrying one timestamp, with value equality: two instances are equal exactly
 * when their timestamps match.
 */
package app.state3;

public final class ClearAllEvent extends Event2 {
    public final long timestamp;

    public ClearAllEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        // Also returns false for null, since instanceof fails on null.
        if (!(object instanceof ClearAllEvent)) return false;
        ClearAllEvent e = (ClearAllEvent) object;
        return timestamp == e.timestamp;
    }

    public final int hashCode() {
        // Long.hashCode makes equal timestamps hash alike, which keeps hashCode consistent with
        // equals.
        return Long.hashCode(timestamp);
    }

    public final String toString() {
        return "ClearAll(timestamp=" + timestamp + ")";
    }
}
