/*
 * A Flow that forwards collection to the delegate flow, putting an ArticleFlowCollector between
 * the delegate and the downstream collector. The wrapper receives the repository and a mode: 0 and
 * 1 pass through, and any other value becomes 2. collect returns the suspension marker when the
 * delegate suspends and Unit once collection completes.
 */
package app.articles;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the delegate flow through an ArticleFlowCollector of the given mode.
 */
public final class MappingCollector implements Flow {
    public final Flow delegate;
    public final BookmarkRepository scope;
    /**
     * Only 0 and 1 are kept as they are; mode 7, for example, builds a wrapper with mode 2.
     */
    public final int mode;

    public MappingCollector(Flow delegate, BookmarkRepository scope, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.scope = scope;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                ArticleFlowCollector wrapper = new ArticleFlowCollector(collector, scope, 0);
                Object result = delegate.collect(wrapper, continuation);
                // Any result other than the marker is replaced by Unit, so the delegate's own
                // return value never reaches the caller.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                ArticleFlowCollector wrapper = new ArticleFlowCollector(collector, scope, 1);
                Object result = delegate.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                ArticleFlowCollector wrapper = new ArticleFlowCollector(collector, scope, 2);
                Object result = delegate.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
