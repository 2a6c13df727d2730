/*
 * Stores the suspended state of FeatureCoordinator.updateConfiguration and resumes it by calling
 * the method again with 0 and this continuation.
 */
package resume;

import app.dispatch11.FeatureCoordinator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCallContinuationA extends ContinuationImpl {

    public Object result;
    public int label;
    public final FeatureCoordinator coordinator;

    public FlagCallContinuationA(FeatureCoordinator coordinator, ContinuationImpl completion) {
        super(completion);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.updateConfiguration(0, this);
    }
}
