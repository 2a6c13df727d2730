/*
 * Integer range that stores its bounds in ascending order and caches its hash and text in
 * transient fields, which deserialization leaves at 0 and null so they are rebuilt on demand.
 */
package app.range;

import java.io.Serializable;

public final class IntRange2 implements Serializable {

    public final Integer low;

    public final Integer high;

    public final NaturalOrder comparator;

    public transient int hashCache;

    public transient String stringCache;

    public IntRange2(Integer start, Integer endInclusive) {
        this.comparator = NaturalOrder.INSTANCE;
        // (5, 2) stores low 2 and high 5, while (3, 3) keeps both; a null bound throws
        // NullPointerException.
        if (start.compareTo(endInclusive) < 1) {
            this.low = start;
            this.high = endInclusive;
        } else {
            this.low = endInclusive;
            this.high = start;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != IntRange2.class) {
            return false;
        }
        IntRange2 other = (IntRange2) obj;
        return this.low.equals(other.low) && this.high.equals(other.high);
    }

    @Override
    public final int hashCode() {
        int hash = this.hashCache;
        // Zero marks an empty cache, so a hash that is really 0 is recomputed each call.
        if (hash == 0) {
            // Class.hashCode is an identity hash, so it differs between runs; low 2, high 5 gives
            // 5 + (2 + seed) * 37.
            int seed = (IntRange2.class.hashCode() + 629) * 37;
            hash = this.high.hashCode() + ((this.low.hashCode() + seed) * 37);
            this.hashCache = hash;
        }
        return hash;
    }

    @Override
    public final String toString() {
        if (this.stringCache == null) {
            StringBuilder sb = new StringBuilder("[");
            sb.append(this.low);
            sb.append("..");
            sb.append(this.high);
            sb.append(']');
            this.stringCache = sb.toString();
        }
        return this.stringCache;
    }
}
