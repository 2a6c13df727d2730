/*
 * Immutable pair of bucket and flags compared by value, so equal pairs match as hash keys.
 */
package app.datahub;

import app.ui.helpers.ViewHelpers;

public final class WriteKey {
    public final int bucket;
    public final int flags;

    public WriteKey(int bucket, int flags) {
        this.bucket = bucket;
        this.flags = flags;
    }

    public final boolean equals(Object obj) {
        // Identity returns true at once; null or any other type fails instanceof and returns
        // false; otherwise both fields must match.
        if (this != obj) {
            if (obj instanceof WriteKey) {
                WriteKey other = (WriteKey) obj;
                if (this.bucket != other.bucket) {
                    return false;
                }
                if (this.flags != other.flags) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns its argument, so bucket 2 with flags 3 hashes to 2 * 31 + 3 =
        // 65.
        return (Integer.hashCode(this.bucket) * 31) + Integer.hashCode(this.flags);
    }

    public final String toString() {
        return ViewHelpers.closeAndToString(new StringBuilder("Write(bucket=").append(this.bucket).append(", flags="), this.flags, ')');
    }
}
