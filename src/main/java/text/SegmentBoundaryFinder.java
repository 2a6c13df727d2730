package text;

/**
 * Finds segment boundaries before and after a text offset.
 */
public interface SegmentBoundaryFinder {
    /**
     * The next methods look after the offset, and the previous methods look before it.
     */
    public abstract int nextEnd(int offset);

    public abstract int nextStart(int offset);

    public abstract int previousEnd(int offset);

    public abstract int previousStart(int offset);
}
