/*
 * Immutable value object for a file task's status, reason and start and completion timestamps.
 * equals, hashCode and toString all cover the four fields.
 */
package app.task2;

public final class FileTaskUpdateData {
    public final long completedAt;
    public final int reason;
    public final int status;
    public final long startedAt;

    public FileTaskUpdateData(int status, int reason, long startedAt, long completedAt) {
        this.status = status;
        this.reason = reason;
        this.startedAt = startedAt;
        this.completedAt = completedAt;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileTaskUpdateData)) {
            return false;
        }
        FileTaskUpdateData fileTaskUpdateData = (FileTaskUpdateData) obj;
        // Two instances are equal only when all four fields match exactly, which keeps equals
        // consistent with hashCode.
        return this.status == fileTaskUpdateData.status && this.reason == fileTaskUpdateData.reason && this.startedAt == fileTaskUpdateData.startedAt && this.completedAt == fileTaskUpdateData.completedAt;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in the order status, reason, startedAt, completedAt, multiplying by 31
        // at each step. For example, status 1 with everything else 0 gives ((1*31+0)*31+0)*31+0 =
        // 29791.
        return Long.hashCode(this.completedAt) + ((Integer.hashCode(this.status) * 31 + Integer.hashCode(this.reason)) * 31 + Long.hashCode(this.startedAt)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces text such as FileTaskUpdateData(status=1, reason=0, startedAt=5,
        // completedAt=9).
        StringBuilder builder = new StringBuilder("FileTaskUpdateData(status=").append(this.status).append(", reason=").append(this.reason).append(", startedAt=");
        builder.append(this.startedAt);
        return builder.append(", completedAt=").append(this.completedAt).append(")").toString();
    }
}
