/*
 * Adapts an upstream Flow by choosing, from an integer kind, which collector wraps the downstream
 * collector, then runs the upstream's collect with that wrapper. Every branch has the same shape:
 * build one wrapper, collect, and translate the result, so the kind fixed at construction is the
 * only thing that differs between instances. Kinds 0 and 2 through 17 wrap in AudioPlayerAction,
 * kind 1 uses LogListenerCollector, and every other kind uses PlayerFlowCollector.
 */
package app.coroutine;

import welredor.log.LogListenerCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import app.player.ui.PlayerFlowCollector;

import kotlin.Unit;

/**
 * Acts as a cold Flow: nothing runs until collect is called, and each call starts its own
 * collection of the upstream with a newly built wrapper, so separate collectors never share a
 * wrapper object.
 */
public final class EmitDispatcher implements Flow {
    /**
     * Selects the branch in collect; the constructor does not check it, so any value is accepted,
     * and values outside 0 to 28, including negatives, take the default branch.
     */
    public final int kind;
    /**
     * Flow whose values are fed to the chosen wrapper; it is collected once per call to collect.
     */
    public final Flow upstream;

    /**
     * Stores both arguments without checks; the upstream is not touched until collect runs.
     */
    public EmitDispatcher(Flow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            // Kind 0 and kinds 2 to 17 hand the downstream collector to AudioPlayerAction with a
            // per-kind number that is not a simple function of kind: 0 gives 0, 2 gives 3, 3 gives
            // 5, 4 to 10 give 7 to 13, 11 gives 15, 12 to 14 give 19 to 21, 15 gives 24, 16 gives
            // 26 and 17 gives 27.
            case 0: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 0), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Kind 1 builds LogListenerCollector from the number 2 alone and does not pass
            // flowCollector on, so in this branch the downstream collector receives nothing from
            // this class, while the upstream is still collected.
            case 1: {
                Object result = this.upstream.collect(new LogListenerCollector(2), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 3), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 5), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 7), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Worked example: a dispatcher built with kind 5 lands here and runs
            // upstream.collect(new AudioPlayerAction(flowCollector, 8), continuation).
            case 5: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 8), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 9), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 10), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 11), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 9: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 12), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 10: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 13), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 11: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 15), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 12: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 19), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 13: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 20), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 14: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 21), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 15: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 24), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 16: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 26), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 17: {
                Object result = this.upstream.collect(new AudioPlayerAction(flowCollector, 27), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // From kind 18 to 28 the wrapper is PlayerFlowCollector and its number is kind minus
            // 17, so 18 gives 1 and 28 gives 11.
            case 18: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 1), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 19: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 2), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 20: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 3), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 21: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 4), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 22: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 5), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 23: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 6), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 24: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 7), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 25: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 8), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 26: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 9), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 27: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 10), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 28: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 11), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Every kind not matched above, such as 29 or -1, uses PlayerFlowCollector with number
            // 13; adding or removing cases moves kinds into or out of this branch without any
            // other signal.
            default: {
                Object result = this.upstream.collect(new PlayerFlowCollector(flowCollector, 13), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
