/*
 * Resumption frame for owner.refresh2. On resume it records the incoming value, flags label as
 * resumed and calls refresh2 again with itself, so refresh2 picks up from the step saved in label.
 */
package uz;

import app.continuation2.CoroutineContinuation;

public final class DelegatingContinuation extends CoroutineContinuation {

    public final ArticleCardTitles owner;
    public AudioModeButtons buttons;
    public Object result;
    public int label;

    public DelegatingContinuation(ArticleCardTitles articleCardTitles, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = articleCardTitles;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks a resumed call for the state machine
        label |= 0x80000000;
        return owner.refresh2(null, this);
    }
}
