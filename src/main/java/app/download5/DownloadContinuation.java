/*
 * Holds the resume value of a suspended ArticleCardFlyTitleKt.download call and re-enters download
 * with itself as the continuation. The url and dm fields are public slots of this object; nothing
 * here assigns them.
 */
package app.download5;

import android.app.DownloadManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sdk.error.SdkBaseException;

/**
 * Continuation for ArticleCardFlyTitleKt.download.
 */
public final class DownloadContinuation extends ContinuationImpl {
    public final ArticleCardFlyTitleKt outer;
    public int label;
    public Object result;

    public String url;
    public DownloadManager dm;

    public DownloadContinuation(ArticleCardFlyTitleKt outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SdkBaseException {
        this.result = result;
        // Sets the top bit of label so download treats the call as a resumption under the Kotlin
        // suspend convention; the null and false arguments then stand in for no real input.
        this.label |= Integer.MIN_VALUE;
        return this.outer.download(null, null, false, this);
    }
}
