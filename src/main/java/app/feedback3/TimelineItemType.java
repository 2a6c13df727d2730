/*
 * Kinds of timeline entry, each carrying the wire string that toString returns.
 */
package app.feedback3;

public enum TimelineItemType {
    COMMENT("comment"), STATUS_CHANE("state_change");

    public final String value;

    TimelineItemType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
