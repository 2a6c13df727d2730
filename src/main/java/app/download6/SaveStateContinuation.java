/*
 * Resumption frame for DownloadManager2.markDownloadFailed with a timestamp slot: invokeSuspend
 * stores the resumed result in packages, sets the top bit of resumeFlags and calls
 * markDownloadFailed again with 0L and itself.
 */
package app.download6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveStateContinuation extends ContinuationImpl {
    public long timestamp;
    public Object packages;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public SaveStateContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.packages = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.markDownloadFailed(0L, this);
    }

}
