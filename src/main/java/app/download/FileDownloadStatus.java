/*
 * An immutable value record of one download task's progress: the task id, the status and reason
 * codes, the bytes downloaded and total, and the last update time. equals, hashCode and toString
 * all use the same six fields in the same order.
 */
package app.download;

public final class FileDownloadStatus {
    /**
     * The byte counts are stored as given, and nothing checks that the downloaded count stays
     * within the total.
     */
    public final long bytesDownloaded;
    public final long bytesTotal;
    public final long lastUpdatedAt;
    public final int reason;
    public final int status;
    public final long taskId;

    public FileDownloadStatus(long taskId, int status, int reason, long bytesDownloaded, long bytesTotal, long lastUpdatedAt) {
        this.taskId = taskId;
        this.status = status;
        this.reason = reason;
        this.bytesDownloaded = bytesDownloaded;
        this.bytesTotal = bytesTotal;
        this.lastUpdatedAt = lastUpdatedAt;
    }

    /**
     * Two statuses are equal only if all six fields match; an object of any other type, or null,
     * is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileDownloadStatus)) {
            return false;
        }
        FileDownloadStatus fileDownloadStatus = (FileDownloadStatus) obj;
        if (this.taskId != fileDownloadStatus.taskId) {
            return false;
        }
        if (this.status != fileDownloadStatus.status) {
            return false;
        }
        if (this.reason != fileDownloadStatus.reason) {
            return false;
        }
        if (this.bytesDownloaded != fileDownloadStatus.bytesDownloaded) {
            return false;
        }
        if (this.bytesTotal != fileDownloadStatus.bytesTotal) {
            return false;
        }
        return this.lastUpdatedAt == fileDownloadStatus.lastUpdatedAt;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the sum is multiplied by 31, with no multiply after the
        // last field. For example, taskId 1 with every other field at 0 gives 31 to the fifth
        // power, which is 28629151; larger values wrap as int arithmetic does.
        int result = Long.hashCode(this.taskId) * 31;
        result = (Integer.hashCode(this.status) + result) * 31;
        result = (Integer.hashCode(this.reason) + result) * 31;
        result = (Long.hashCode(this.bytesDownloaded) + result) * 31;
        result = (Long.hashCode(this.bytesTotal) + result) * 31;
        return Long.hashCode(this.lastUpdatedAt) + result;
    }

    /**
     * Prints, for example, FileDownloadStatus(taskId=1, status=2, reason=0, bytesDownloaded=10,
     * bytesTotal=20, lastUpdatedAt=5).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FileDownloadStatus(taskId=");
        sb.append(this.taskId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", bytesDownloaded=");
        sb.append(this.bytesDownloaded);
        sb.append(", bytesTotal=");
        sb.append(this.bytesTotal);
        sb.append(", lastUpdatedAt=");
        sb.append(this.lastUpdatedAt);
        sb.append(")");
        return sb.toString();
    }
}
