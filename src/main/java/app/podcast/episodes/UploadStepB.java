/*
 * Continuation frame for EpisodesRemoteMediator.load, with slots for a SyncContextElement, a
 * LoadType, an ErrorInfo, a list and an int. invokeSuspend fills only result2 and resumeLabel2,
 * then passes itself to load with two null arguments.
 */
package app.podcast.episodes;

import app.coroutine.work.LoadType;
import app.coroutine.work.SyncContextElement;
import app.error.ErrorInfo;
import ff1.c_2;

import java.util.List;

public final class UploadStepB extends c_2 {
    public final EpisodesRemoteMediator delegate2;
    public Object result2;
    public SyncContextElement target;
    public LoadType source;
    public ErrorInfo payload;
    public List items;
    public int flagB;
    public int resumeLabel2;

    public UploadStepB(EpisodesRemoteMediator delegate2, c_2 completion) {
        super(completion);
        this.delegate2 = delegate2;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result2 = value;
        // The OR is idempotent, so repeated resumes leave the label the same: 2 becomes 0x80000002
        // both times.
        this.resumeLabel2 |= Integer.MIN_VALUE;
        Object out = delegate2.load(null, null, this);
        // tail call: propagate the coroutine's own result (CoroutineSingletons or value), unwrapped
        return out;
    }
}
