package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import app.error.DisplayError;
import app.tracing.TraceReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds a DownloadRequestInfo, a DisplayError, a TraceReporter, three booleans and a long while
 * ContentSyncManager.handleDownloadComplete is suspended.
 */
public final class ProcessPodcastContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public DisplayError source;
    public TraceReporter tracer;
    public boolean enabled;
    public boolean toUri;
    public boolean packageName;
    public long of;
    public Object valueOf;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public ProcessPodcastContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.valueOf = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.handleDownloadComplete(this, null, null, false, false, false);
    }

}
