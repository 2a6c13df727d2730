/*
 * Pairs a Tracked payload with an int rank and orders entries by rank, lowest first, using
 * Integer.compare so large ranks cannot overflow a subtraction.
 */
package app.markup;

public final class RankedEntry implements Comparable {
    public final int rank;
    public final Tracked payload;

    public RankedEntry(int rank, Tracked payload) {
        this.rank = rank;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(this.rank, ((RankedEntry) obj).rank);
    }
}
