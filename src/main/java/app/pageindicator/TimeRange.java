package app.pageindicator;

import app.theme.Dimens;

/**
 * A range bounded by {@link #start} and {@link #end}.
 */
public abstract class TimeRange {

    public final long start;
    public final long end;

    /**
     * Bounds are stored as given, and start is not checked against end.
     */
    public TimeRange(long start, long end) {
        Dimens dimens = Dimens.INSTANCE;
        this.start = start;
        this.end = end;
    }
}
