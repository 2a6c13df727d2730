/*
 * A Flow that wraps a delegate and, on collect, hands the delegate a collector built from the
 * downstream collector and the three stored objects, chosen by kind. Kinds 0 and 1 cast first,
 * second and third to Charset, TypeInfo and t, build a TextChannelCollector, and pass the kind
 * along. Any other kind casts them to BillingSession, PayloadMerger and AudioRelationLoader for a
 * t0_2 tagged 10. Because the casts run at collect time, a mismatched object fails only then, with
 * ClassCastException.
 */
package app.io2;

import androidx.compose.foundation.t0_2;

import app.billing3.BillingSession;
import app.coroutine11.AudioRelationLoader;
import app.dispatch25.PayloadMerger;
import app.typeinfo.TypeInfo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import intrinsics.CoroutineSingletons;

import io.ktor.utils.io.t;

import java.nio.charset.Charset;

import kotlin.Unit;

public final class DispatchingAction implements Flow {
    public final int kind;
    public final Flow delegate;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchingAction(Flow delegate, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.first = first;

        this.second = second;
        this.third = third;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collectionResult = this.delegate.collect(new TextChannelCollector(collector, (Charset) this.first, (TypeInfo) this.second, (t) this.third, 0), continuation);
                // A suspended delegate returns COROUTINE_SUSPENDED unchanged so the caller resumes
                // later; otherwise collection has finished and Unit is returned.
                if (collectionResult == CoroutineSingletons.COROUTINE_SUSPENDED)
                    return collectionResult;
                break;

            case 1:
                Object collectionResult1 = this.delegate.collect(new TextChannelCollector(collector, (Charset) this.first, (TypeInfo) this.second, (t) this.third, 1), continuation);
                if (collectionResult1 == CoroutineSingletons.COROUTINE_SUSPENDED)
                    return collectionResult1;
                break;

            default:
                Object collectionResult2 = this.delegate.collect(new t0_2(collector, (BillingSession) this.first, (PayloadMerger) this.second, (AudioRelationLoader) this.third, 10), continuation);
                if (collectionResult2 == CoroutineSingletons.COROUTINE_SUSPENDED)
                    return collectionResult2;
                break;
        }
        return Unit.INSTANCE;
    }
}
