/*
 * Resumption frame for ContentSyncManager.buildDownloadEvent, with slots for a DownloadRequestInfo
 * and a timestamp. invokeSuspend stores the resumed result in uri, sets the top bit of resumeFlags
 * and calls buildDownloadEvent again with null, 0L and this frame.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public long timestamp;
    public Object uri;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public ScheduleContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.uri = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.buildDownloadEvent(null, 0L, this);
    }

}
