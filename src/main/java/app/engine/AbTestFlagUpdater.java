/*
 * Coroutine body that takes a core-engine A/B test configuration and stores in the owner's
 * abTestEnabled flag whether that test is enabled. invoke builds a fresh instance through create,
 * which keeps the received value in abTestValue, then runs invokeSuspend once with Unit; the body
 * never suspends and finishes in a single step.
 */
package app.engine;

import com.welredor.android.config.api.model.SdkConfiguration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import fenralia.ComposeHelpers;

public final class AbTestFlagUpdater extends SuspendLambda implements Function2 {
    public Object abTestValue;
    public final FeaturedPodcast owner;

    public AbTestFlagUpdater(FeaturedPodcast owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        AbTestFlagUpdater abTestFlagUpdater = new AbTestFlagUpdater(this.owner, continuation);
        abTestFlagUpdater.abTestValue = obj;
        return abTestFlagUpdater;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coreEngineAbTest, Object continuation) {
        return ((AbTestFlagUpdater) create((SdkConfiguration.CoreEngineAbTest) coreEngineAbTest, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwOnFailure(obj);
        SdkConfiguration.CoreEngineAbTest coreEngineAbTest = (SdkConfiguration.CoreEngineAbTest) this.abTestValue;
        FeaturedPodcast featuredPodcast = this.owner;
        // A null configuration sets the flag to false rather than keeping the old value, so the
        // flag always follows the latest value received.
        featuredPodcast.abTestEnabled.set(coreEngineAbTest != null ? featuredPodcast.isEnabled(coreEngineAbTest) : false);
        return Unit.INSTANCE;
    }
}
