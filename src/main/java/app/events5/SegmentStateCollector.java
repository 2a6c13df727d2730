/*
 * Three-argument suspend lambda with two behaviours picked by kind: kind 0 turns an enabled flag
 * and a feature list into a TrackingStatus, and any other kind turns a segment list and an active
 * flag into a set of active segment ids. invoke builds a fresh instance per call, loads its fields
 * and runs invokeSuspend at once, which returns a plain result rather than suspending.
 */
package app.events5;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import app.continuation2.SuspendLambda;
import app.singletons.CoroutineSingletons;
import app.core.AppCompatDelegateBase;
import app.segments.SegmentState;

public final class SegmentStateCollector extends SuspendLambda implements Function3 {
    public boolean enabled;
    public final int kind;
    public List items;

    public SegmentStateCollector(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                SegmentStateCollector segmentStateCollector = new SegmentStateCollector(3, 0, (Continuation) p3);
                segmentStateCollector.enabled = ((Boolean) p1).booleanValue();
                segmentStateCollector.items = (List) p2;
                return segmentStateCollector.invokeSuspend(Unit.INSTANCE);
            default:
                SegmentStateCollector segmentStateCollector2 = new SegmentStateCollector(3, 1, (Continuation) p3);
                segmentStateCollector2.items = (List) p1;
                segmentStateCollector2.enabled = ((Boolean) p2).booleanValue();
                return segmentStateCollector2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object succeeded) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the incoming value carries a failure, before either field is used.
                AppCompatDelegateBase.throwIfFailed(succeeded);
                boolean isEnabled = this.enabled;
                List list = (List) this.items;
                // Status is ENABLED whenever the flag is false; with it true, a list containing
                // PAGE gives DISABLED. Example: (true, [PAGE]) gives DISABLED, while (false,
                // [PAGE]) and (true, []) give ENABLED.
                if (!isEnabled) {
                    return TrackingStatus.ENABLED;
                }
                return list.contains(TrackingFeature.PAGE) ? TrackingStatus.DISABLED : TrackingStatus.ENABLED;
            default:
                List segments = (List) this.items;
                boolean isActive = this.enabled;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(succeeded);
                Set set;
                // When the flag is false the result is an empty set, whatever the list holds.
                if (isActive) {
                    // keep only the active segments and collect their ids
                    ArrayList activeSegments = new ArrayList();
                    for (Object segment : (Iterable) segments) {
                        if (((SegmentState) segment).active) {
                            activeSegments.add(segment);
                        }
                    }
                    ArrayList ids = new ArrayList(CollectionsKt.k(activeSegments));
                    for (Object segment : activeSegments) {
                        ids.add(((SegmentState) segment).id);
                    }
                    // Duplicate ids collapse in the set; for example segments a (active), b
                    // (inactive), a (active) give {a}.
                    set = CollectionsKt.toSet(ids);
                } else {
                    set = SetsKt.emptySet();
                }
                return set;
        }
    }
}
