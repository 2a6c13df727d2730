/*
 * Adapts one of three side effects to an RxJava Action, chosen by the kind given at construction;
 * target must be of the type that kind casts to, or run throws ClassCastException.
 */
package app.events5;

import io.reactivex.functions.Action;

import app.coroutines.CoroutineLauncher;
import analytics6.WelredorSdkImpl;
import analytics6.PipelineCoordinator;
import app.newsletter.StateReducerFunction;

public final class ActionWrapper implements Action {
    public final int kind;
    public final Object target;

    public ActionWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Drops the holder's job reference by setting it to null.
            case 0:
                ((JobHolder) obj).job = null;
                break;
            case 1:
                // Launches a coroutine in the coordinator's scope, passing null as the second
                // argument.
                CoroutineLauncher.launch(((PipelineCoordinator) obj).coroutineScope, null);
                break;
            // Any kind other than 0 or 1 lands here, so target must then be a WelredorSdkImpl.
            default:
                // Three steps on the same target, in this order: feed the metric updater a new
                // StateReducerFunction, append null to the error buffer, then register a null
                // alias listener.
                WelredorSdkImpl welredorSdkImpl = (WelredorSdkImpl) obj;
                welredorSdkImpl.getMetricUpdater().update(new StateReducerFunction(28));
                welredorSdkImpl.errorBuffer.add(null);
                welredorSdkImpl.registerAliasListener(null);
                break;
        }
    }
}
