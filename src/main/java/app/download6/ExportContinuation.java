/*
 * Resumption frame for DownloadManager2.updateDownloadState, with slots for a timestamp and a
 * DownloadReason. invokeSuspend keeps the resumed result in valueOf, sets the top bit of
 * resumeFlags and calls updateDownloadState again through the over field.
 */
package app.download6;

import app.download.error.DownloadException;
import app.task2.DownloadReason;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public long timestamp;
    public DownloadReason report;
    public Object valueOf;
    public int resumeFlags;
    public final DownloadManager2 over;

    public ExportContinuation(DownloadManager2 over, ContinuationImpl completion) {
        super(completion);
        this.over = over;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DownloadException {
        this.valueOf = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return over.updateDownloadState(0L, null, this);
    }

}
