/*
 * Immutable pair of two counts, nameUtf8Bytes and sizeBytes, compared field by field.
 */
package app.entry;

import app.transition.HashUtils;

public final class EntryInfo {
    public final int nameUtf8Bytes;
    public final long sizeBytes;

    public EntryInfo(int nameUtf8Bytes, long sizeBytes) {
        this.nameUtf8Bytes = nameUtf8Bytes;
        this.sizeBytes = sizeBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntryInfo)) {
            return false;
        }
        EntryInfo entryInfo = (EntryInfo) obj;
        return this.nameUtf8Bytes == entryInfo.nameUtf8Bytes && this.sizeBytes == entryInfo.sizeBytes;
    }

    public final int hashCode() {
        // The hash is 31 times the name count's hash plus the size's hash; for example,
        // nameUtf8Bytes 2 and sizeBytes 10 give 2*31 + 10 = 72.
        return Long.hashCode(this.sizeBytes) + (Integer.hashCode(this.nameUtf8Bytes) * 31);
    }

    public final String toString() {
        // The text prefix is Entry, not EntryInfo.
        StringBuilder sb = new StringBuilder("Entry(nameUtf8Bytes=");
        sb.append(this.nameUtf8Bytes);
        sb.append(", sizeBytes=");
        return HashUtils.appendLongAndChar(sb, this.sizeBytes, ')');
    }
}
