/*
 * Resumable continuation for a fetch step: each resume stores the incoming result, sets label's
 * top bit and calls b_2.K with itself as the continuation.
 */
package app.ads.state;

import android.support.v4.media.session.b_2;

import completion.Completion;
import app.continuation2.CoroutineContinuation;

public final class FetchContinuation extends CoroutineContinuation {

    public FetchContinuation(Completion completion) {
        super(completion);
    }

    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return b_2.K(null, this);
    }

    public HttpRequestData source;

    public Object result;
}
