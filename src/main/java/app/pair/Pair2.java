package app.pair;

/**
 * Immutable holder of two values.
 */
public final class Pair2 {

    /**
     * Both references are stored as given; either may be null.
     */
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
