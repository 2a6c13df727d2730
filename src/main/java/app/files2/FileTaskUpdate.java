/*
 * Immutable value holding a task's status, reason code, start time and completion time. equals and
 * hashCode both depend only on these four fields, so two updates built from the same values
 * compare equal and hash alike and can serve as map keys or set members. toString passes the
 * labels and values to the string helpers in field order: status, reason, startedAt, then
 * completedAt.
 */
package app.files2;

import sr.monitoring.ResourceStrings;

import vq.HashHelper;

import p2.HashCombiner;

import b4.ComposerUpdater;

public final class FileTaskUpdate {
    public final long completedAt;
    public final int reason;
    public final long startedAt;
    public final int status;
    
    public FileTaskUpdate(int status, int reason, long startedAt, long completedAt) {
        this.status = status;
        this.reason = reason;
        this.startedAt = startedAt;
        this.completedAt = completedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileTaskUpdate)) {
            return false;
        }
        FileTaskUpdate that = (FileTaskUpdate) other;
        return this.status == that.status && this.reason == that.reason 
            && this.startedAt == that.startedAt && this.completedAt == that.completedAt;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.completedAt) + HashHelper.mixLong(HashCombiner.mixInt(this.reason, Integer.hashCode(this.status) * 31, 31), 31, this.startedAt);
    }

    @Override
    public final String toString() {
        StringBuilder sb = ComposerUpdater.startWithTwoInts(this.status, this.reason, "FileTaskUpdateData(status=", ", reason=", ", startedAt=");
        sb.append(this.startedAt);
        return ResourceStrings.appendLongAndClose(sb, ", completedAt=", this.completedAt, ")");
    }
}
