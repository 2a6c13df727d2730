/*
 * Resumption frame for ContentSyncManager.trackDownloadEvent, with a DownloadRequestInfo slot and
 * a string slot named sub2. invokeSuspend stores the resumed result in value, sets the top bit of
 * resumeFlags and calls trackDownloadEvent again with two nulls and this frame.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveUrlContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public String sub2;
    public Object value;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public ResolveUrlContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.trackDownloadEvent(null, null, this);
    }
}
