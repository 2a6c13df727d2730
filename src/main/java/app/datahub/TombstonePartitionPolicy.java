/*
 * Immutable value used by PartitionSupport.policyFor, which picks one per entry type from
 * DataHubConfig or falls back to a shared 200-and-4 default; equality and hashing go by both
 * fields.
 */
package app.datahub;

import app.textmenu2.Utils;
import app.transition.HashUtils;
import app.ui.helpers.ViewHelpers;

/**
 * Tombstone retention limits for a partition: {@code capacity} entries in total, spread over
 * {@code retainedBatches} batches.
 *
 * <p>Both fields must be strictly positive, and {@code capacity / retainedBatches} must be at
 * least 1 so that every batch has a non-zero entry budget.
 */
public final class TombstonePartitionPolicy {

    public final int capacity;

    public final int retainedBatches;

    public TombstonePartitionPolicy(int capacity, int retainedBatches) {
        this.capacity = capacity;
        this.retainedBatches = retainedBatches;
        // Fields are set before the checks, but a throw discards the object, so no instance
        // failing them escapes.
        if (capacity <= 0) {
            throw new IllegalArgumentException(
                    Utils.concatWithInt(capacity, "TombstonePartitionPolicy.capacity must be > 0; got "));
        }
        if (retainedBatches <= 0) {
            throw new IllegalArgumentException(
                    Utils.concatWithInt(retainedBatches, "TombstonePartitionPolicy.retainedBatches must be > 0; got "));
        }
        // Integer division: capacity 3 with retainedBatches 4 gives 0 and throws, while 200 and 4
        // gives 50 and passes; with both positive this means capacity must be at least
        // retainedBatches.
        if (capacity / retainedBatches <= 0) {
            throw new IllegalArgumentException(
                    HashUtils.formatMessage(capacity, retainedBatches,
                            "TombstonePartitionPolicy: capacity (",
                            ") too small for retainedBatches (",
                            ") \u2014 per-batch entry budget (capacity / retainedBatches) would be 0"));
        }
    }

    /**
     * Two policies are equal only when capacity and retainedBatches both match; hashCode below
     * uses the same two fields, so equal policies hash alike.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TombstonePartitionPolicy)) return false;
        TombstonePartitionPolicy other = (TombstonePartitionPolicy) o;
        if (this.capacity != other.capacity) return false;
        if (this.retainedBatches != other.retainedBatches) return false;
        return true;
    }

    @Override public int hashCode() {
        int result = Integer.hashCode(this.capacity);
        result = result * 31 + Integer.hashCode(this.retainedBatches);
        return result;
    }

    /**
     * This text appears in the fallback log message written by PartitionSupport.policyFor.
     */
    @Override public String toString() {
        return ViewHelpers.closeAndToString(
                new StringBuilder("TombstonePartitionPolicy(capacity=").append(this.capacity).append(", retainedBatches="),
                this.retainedBatches, ')');
    }
}
