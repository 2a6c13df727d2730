/*
 * Holds a download's status code, reason code and downloaded byte count. equals compares all three
 * fields, while hashCode and toString also add a fixed total of 10000000 bytes.
 */
package download;

import app.graphql.builder.FieldFactory;
import app.text.PreviewLambdaSupplier;
import app.transition.HashUtils;
import app.ui.helpers.ViewHelpers;

public final class DownloadStatus {
    public final long bytesDownloaded;
    public final int reason;
    public final int status;

    public DownloadStatus(int status, int reason, long bytesDownloaded) {
        this.status = status;
        this.reason = reason;
        this.bytesDownloaded = bytesDownloaded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check uses instanceof, and because the class is final it can only match another
        // DownloadStatus.
        if (!(obj instanceof DownloadStatus)) {
            return false;
        }
        DownloadStatus downloadStatus = (DownloadStatus) obj;
        return this.status == downloadStatus.status && this.reason == downloadStatus.reason && this.bytesDownloaded == downloadStatus.bytesDownloaded;
    }

    @Override
    public final int hashCode() {
        // The Long.hashCode(10000000L) term is the same for every instance, so only status, reason
        // and bytesDownloaded make hashes differ. This keeps hashCode consistent with equals.
        return Long.hashCode(10000000L) + HashUtils.combine(FieldFactory.combineInt(this.reason, Integer.hashCode(this.status) * 31, 31), 31, this.bytesDownloaded);
    }

    @Override
    public final String toString() {
        StringBuilder startBuilder = ViewHelpers.startBuilder(this.status, this.reason, "MappedFields(status=", ", reason=", ", bytesDownloaded=");
        // bytesTotal is written into the text as a literal; it is not a field.
        return PreviewLambdaSupplier.appendAndBuild(this.bytesDownloaded, ", bytesTotal=10000000)", startBuilder);
    }
}
