/*
 * Resumption frame for DownloadManager2.startCopyUpdate: invokeSuspend keeps the resumed result in
 * value, sets the top bit of resumeFlags and calls startCopyUpdate again with 0L and this frame.
 */
package app.download6;

import app.download.error.DownloadException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountEditionsContinuation extends ContinuationImpl {
    public long timestamp;
    public Object value;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public CountEditionsContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DownloadException {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.startCopyUpdate(0L, this);
    }

}
