/*
 * Resume point for FetchArticleDetailByDeeplinkUrlUseCase.execute; after saving the resumed value
 * it calls execute again with false and this continuation.
 */
package app.prefetch2;

import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationK extends ContinuationImpl {
    public Object result;
    public int state;
    public final FetchArticleDetailByDeeplinkUrlUseCase owner;

    public ResultContinuationK(FetchArticleDetailByDeeplinkUrlUseCase fetchArticleDetailByDeeplinkUrlUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fetchArticleDetailByDeeplinkUrlUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the usual coroutine marker telling the re-entered method that it
        // is resuming, not starting fresh.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(false, this);
    }
}
