/*
 * Immutable pair of start and end indices with value equality over both fields. The mask
 * constructor always sets endIndex to -1. The two-argument constructor takes both values as given.
 */
package app.coroutines6;

public final class IndexRange {
    public final int startIndex;
    public final int endIndex;

    // Bit 0 of mask selects -1 instead of 10 as the start index.
    public IndexRange(int mask) {
        // Example: mask 2 has bit 0 clear and gives (10, -1), while mask 3 gives (-1, -1).
        this((mask & 1) != 0 ? -1 : 10, -1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof IndexRange)) {
            return false;
        }

        IndexRange indexRange = (IndexRange) obj;
        if (startIndex != indexRange.startIndex) {
            return false;
        } else return endIndex == indexRange.endIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so this is 31 * startIndex + endIndex. Start 10
        // and end -1 give 309.
        return Integer.hashCode(endIndex) + (Integer.hashCode(startIndex) * 31);
    }

    @Override
    public final String toString() {
        return "Config(startIndex=" + startIndex + ", endIndex=" + endIndex + ")";
    }

    public IndexRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
