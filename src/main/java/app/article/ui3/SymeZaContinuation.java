/*
 * Stores only a result and a label for checkSpeechAvailable across suspensions. invokeSuspend
 * records the result, sets the label's sign bit and calls checkSpeechAvailable on the owner again
 * with this object.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SymeZaContinuation extends ContinuationImpl {
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int state;

    public SymeZaContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.readPercentMilestones;
        return this.owner.checkSpeechAvailable(this);
    }
}
