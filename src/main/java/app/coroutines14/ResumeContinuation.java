/*
 * Continuation that, when resumed, stores the resumed value in result and re-enters
 * ContinuePlayingViewModel.loadContinuePlaying with its owner, false and itself.
 */
package app.coroutines14;

import app.continuation2.CoroutineContinuation;

public final class ResumeContinuation extends CoroutineContinuation {

    public boolean savedFlag;
    public final ContinuePlayingViewModel owner;
    public Object result;
    public int resumeFlags;

    public ResumeContinuation(ContinuePlayingViewModel owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit, so the lower bits of resumeFlags keep
        // their earlier values.
        this.resumeFlags |= Integer.MIN_VALUE;
        return ContinuePlayingViewModel.loadContinuePlaying(this.owner, false, this);
    }

}
