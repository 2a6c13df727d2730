/*
 * Immutable snapshot of a download's status code, reason code and bytes downloaded. Equality
 * covers those three fields, and a fixed total size appears only in hashCode and toString.
 */
package app.download6;

import builders.ComposerUpdater;
import hashcodes.HashCombiner;
import hashing.HashHelper;
import sr.monitoring.ResourceStrings;

public final class MappedFields {
    public final int status;
    public final int reason;
    public final long bytesDownloadedAtMapTime;

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MappedFields) {
                MappedFields downloadStateMapper = (MappedFields) other;
                if (this.status != downloadStateMapper.status || this.reason != downloadStateMapper.reason || this.bytesDownloadedAtMapTime != downloadStateMapper.bytesDownloadedAtMapTime) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Status, reason and byte count are folded together through HashCombiner and HashHelper
        // with multiplier 31. Long.hashCode(10000000L) is then added, which equals 10000000; it is
        // the same for every instance, so it never changes which objects collide.
        int hash = Integer.hashCode(this.status) * 31;
        int combined = HashHelper.combineLong(HashCombiner.combineInt(this.reason, hash, 31), 31, this.bytesDownloadedAtMapTime);
        // The total size is fixed at 10000000 bytes.
        return Long.hashCode(10000000L) + combined;
    }

    public final String toString() {
        // Text lists status, reason and bytesDownloaded, then a literal bytesTotal=10000000 that
        // is not backed by a field.
        StringBuilder builder = ComposerUpdater.appendTwoInts(this.status, this.reason, "MappedFields(status=", ", reason=", ", bytesDownloaded=");
        return ResourceStrings.appendLong(this.bytesDownloadedAtMapTime, ", bytesTotal=10000000)", builder);
    }

    public MappedFields(int status, int reason, long bytesDownloadedAtMapTime) {
        this.status = status;
        this.reason = reason;
        this.bytesDownloadedAtMapTime = bytesDownloadedAtMapTime;
    }
}
