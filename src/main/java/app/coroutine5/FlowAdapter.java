/*
 * Wraps one upstream flow so that collecting it sends every element through one of several adapter
 * collectors, picked by an integer fixed at construction. collect builds the chosen adapter around
 * the downstream collector, collects the upstream with that adapter, and returns either the
 * suspension marker or Unit. The upstream is held as an AudioModeButtons and must accept collect
 * with a FlowCollector and a continuation. The two final fields are the only state, and each
 * collection creates its own adapter.
 */
package app.coroutine5;

import app.audio.AudioModeButtons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.events5.FlowMapper;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.player.ui.FlowOperatorCollector;
import app.stream2.RemoteDataFlowMapper;

import kotlin.Unit;

public final class FlowAdapter implements Flow {
    /**
     * Picks the adapter in collect: 0 through 14 each name a branch, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * The upstream source; each branch collects it once per call to collect.
     */
    public final AudioModeButtons flow;

    public FlowAdapter(AudioModeButtons audioModeButtons, int i) {
        this.caseIndex = i;
        this.flow = audioModeButtons;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Case to adapter and integer argument: 0 FlowOperatorCollector 24; 1 to 7 the app.events5
        // FlowMapper with 11, 13, 14, 15, 24, 27, 29; 8 and 9 the app.continuation4 FlowMapper
        // with 27 and 29; 10 to 14 RemoteDataFlowMapper with 3, 6, 12, 13, 14; default
        // RemoteDataFlowMapper with 15. Cases 6 and 8 both pass 27, but to different FlowMapper
        // classes.
        switch (this.caseIndex) {
            case 0: {
                FlowOperatorCollector flowOperatorCollector = new FlowOperatorCollector(flowCollector, 24);
                Object collected = this.flow.collect(flowOperatorCollector, continuation);
                // The marker goes back unchanged so the caller suspends; returning Unit instead
                // would report completion while the upstream is still running.
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 11);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 13);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 14);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 15);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 24);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 27);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                FlowMapper flowMapper = new FlowMapper(flowCollector, 29);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // The fully qualified name is needed because the imported app.events5 FlowMapper
                // has the same simple name.
                app.continuation4.FlowMapper flowMapper = new app.continuation4.FlowMapper(flowCollector, 27);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 9: {
                app.continuation4.FlowMapper flowMapper = new app.continuation4.FlowMapper(flowCollector, 29);
                Object collected = this.flow.collect(flowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Cases 10 onward all use RemoteDataFlowMapper and differ only in the integer they
                // pass.
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 3);
                Object collected = this.flow.collect(remoteDataFlowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 11: {
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 6);
                Object collected = this.flow.collect(remoteDataFlowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 12: {
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 12);
                Object collected = this.flow.collect(remoteDataFlowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 13: {
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 13);
                Object collected = this.flow.collect(remoteDataFlowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 14);
                Object collected = this.flow.collect(remoteDataFlowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
            // Reached for 15 and for any index outside 0 to 14, so an index of 20 or -1 behaves
            // exactly as 15 does.
            default: {
                RemoteDataFlowMapper remoteDataFlowMapper = new RemoteDataFlowMapper(flowCollector, 15);
                Object collected = this.flow.collect(remoteDataFlowMapper, continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
