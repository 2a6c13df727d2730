/*
 * Resume record for TopicViewModel.loadUniqueTopic. On resume it stores the result and calls that
 * method again with null and zero arguments and itself.
 */
package app.topic2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.continuation2.CoroutineContinuation;

public final class TopicSetContinuation extends CoroutineContinuation {
    /**
     * set and list are never written here; they are left for loadUniqueTopic, which receives this
     * object.
     */
    public LinkedHashSet set;
    public ArrayList list;
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicSetContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.loadUniqueTopic(this.viewModel, null, 0, 0, null, null, this);
    }
}
