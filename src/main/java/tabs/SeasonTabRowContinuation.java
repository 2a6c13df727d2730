/*
 * Suspension state object for scrollToSelectedTab, holding its list state, tab index, label and
 * the value it resumed with.
 */
package tabs;

import app.continuation2.CoroutineContinuation;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.coroutines.Continuation;

public final class SeasonTabRowContinuation extends CoroutineContinuation {

    public LazyListState tabs;

    public int index;

    public Object result;

    public int label;

    public SeasonTabRowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.result = invokeSuspend;
        // Sets the top bit of label and keeps the lower bits, then re-enters the function with
        // null, 0 and this object.
        this.label |= Integer.MIN_VALUE;
        return LiskovSeasonTabRowKtKt.scrollToSelectedTab(null, 0, this);
    }
}
