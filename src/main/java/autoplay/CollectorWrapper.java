/*
 * Wraps an upstream Flow so that each collection puts an AutoPlayFilterCollector between the
 * upstream and the caller's collector. The filter gets the caller's collector, the stored tag and
 * an int chosen from mode. The upstream is then collected through that filter using the caller's
 * continuation.
 */
package autoplay;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorWrapper implements Flow {

    public final int mode;
    public final Flow upstream;
    public final String tag;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {

        // Mode 0 gives the filter 0, mode 1 gives it 5, and any other mode, such as 2 or -1, gives
        // it 6.
        switch (this.mode) {
            case 0: {
                AutoPlayFilterCollector filter = new AutoPlayFilterCollector(collector, this.tag, 0);
                Object result = this.upstream.collect(filter, continuation);
                // If the upstream suspends, COROUTINE_SUSPENDED is passed back so the caller
                // suspends too. Any other result is replaced by Unit.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 1: {
                AutoPlayFilterCollector filter = new AutoPlayFilterCollector(collector, this.tag, 5);
                Object result = this.upstream.collect(filter, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            default: {
                AutoPlayFilterCollector filter = new AutoPlayFilterCollector(collector, this.tag, 6);
                Object result = this.upstream.collect(filter, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
        }
    }

    public CollectorWrapper(Flow upstream, String tag, int mode) {

        this.mode = mode;
        switch (mode) {
            default: {
                this.upstream = upstream;
                this.tag = tag;
            }
        }
    }
}
