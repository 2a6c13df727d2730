/*
 * Resumption frame for DownloadManager2.handleDownloadResult, with slots for a timestamp, an
 * SdkBaseException, a Throwable, a pending value and a DisplayError. invokeSuspend stores the
 * resumed result in value, sets the top bit of resumeFlags and calls handleDownloadResult again
 * with 0L, null and this frame.
 */
package app.download6;

import sdk.error.SdkBaseException;
import app.error.DisplayError;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishContinuation extends ContinuationImpl {
    public long timestamp;
    public SdkBaseException listener;
    public Throwable err;
    public Object pending;
    public DisplayError displayError;
    public Object value;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public PublishContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.handleDownloadResult(0L, null, this);
    }

}
