/*
 * Adapts one upstream FlowSource into a Flow. Its collect wraps the downstream collector in a
 * mapper chosen by $r8$classId and forwards collection to the upstream. Values 0, 1 and 2 pick
 * FlowMapper with modes 6, 7 and 26. Any other value uses RemoteDataFlowMapper with mode 4.
 */
package app.flow9;

import app.continuation4.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.flow.FlowSource;
import app.intrinsics.CoroutineSingletons;
import app.stream2.RemoteDataFlowMapper;

import kotlin.Unit;

public final class SwitchingCollector implements Flow {
    /**
     * Fixed at construction and read on every collect; only 0, 1 and 2 have their own branches.
     */
    public final int $r8$classId;
    public final FlowSource upstream;

    public SwitchingCollector(FlowSource flowSource, int i) {
        this.$r8$classId = i;
        this.upstream = flowSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                FlowMapper flowMapper = new FlowMapper(flowCollector, 6);
                Object a = this.upstream.collect(flowMapper, continuation);
                // The suspended marker is passed through so the caller suspends too; any other
                // upstream result is replaced with Unit, so a finished collection always reports
                // Unit.
                if (a != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    a = Unit.INSTANCE;
                }
                return a;
            case 1:
                FlowMapper flowMapper2 = new FlowMapper(flowCollector, 7);
                Object a2 = this.upstream.collect(flowMapper2, continuation);
                if (a2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    a2 = Unit.INSTANCE;
                }
                return a2;
            case 2:
                FlowMapper flowMapper3 = new FlowMapper(flowCollector, 26);
                Object a3 = this.upstream.collect(flowMapper3, continuation);
                if (a3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    a3 = Unit.INSTANCE;
                }
                return a3;
            default:
                // Covers every value other than 0, 1 and 2, negatives included.
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 4);
                Object a4 = this.upstream.collect(remoteDataFlowMapper, continuation);
                if (a4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    a4 = Unit.INSTANCE;
                }
                return a4;
        }
    }
}
