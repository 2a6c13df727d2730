/*
 * Runs a stored callback asynchronously: each invoke wraps the ActionCallback in a TaskDispatch
 * and hands it, with the captured CoroutineScope, to pi1.d0_2.C. The variant chosen at
 * construction picks the TaskDispatch code and the return value.
 */
package app.tasks4;

import app.compose.ActionCallback;
import kotlinx.coroutines.CoroutineScope;
import tooltip.TaskDispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final ActionCallback action;
    public final CoroutineScope scope;
    public final int variant;

    public DeferredAction(CoroutineScope scope, ActionCallback action, int action2) {
        this.variant = action2;
        this.scope = scope;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses code 2 and returns Boolean.TRUE, and variant 1 uses code 4. Every other
        // value falls to default with code 5, and both of those return Unit.
        switch (this.variant) {
            case 0:
                TaskDispatch task = new TaskDispatch(this.action, null, 2);
                pi1.d0_2.C(this.scope, null, null, task, 3);
                return Boolean.TRUE;
            case 1:
                task = new TaskDispatch(this.action, null, 4);
                pi1.d0_2.C(this.scope, null, null, task, 3);
                return Unit.INSTANCE;
            default:
                task = new TaskDispatch(this.action, null, 5);
                pi1.d0_2.C(this.scope, null, null, task, 3);
                return Unit.INSTANCE;
        }
    }
}
