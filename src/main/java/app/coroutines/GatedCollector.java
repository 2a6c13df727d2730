/*
 * Collector that acts on each emitted value only while its CoroutineScope is active, with kind
 * choosing the action. Kind 0 treats the value as an Item and runs ScheduleController.reload, and
 * kind 1 saves a ScheduleState through the controller's repository. Any other kind reads a Boolean
 * and clears the controller's session when it is false. Once the scope is inactive, every value is
 * dropped and Unit is returned.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;
import model.Item;

public final class GatedCollector implements FlowCollector {
    public final int kind;
    public final CoroutineScope scope;
    public final ScheduleController controller;

    public GatedCollector(CoroutineScope coroutineScope, ScheduleController scheduleController, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.controller = scheduleController;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean isEnabled;
        Object repeat;
        switch (this.kind) {
            case 0:
                Item item = (Item) obj;
                if (CoroutineScopeKt.isActive(this.scope)) {
                    repeat = ScheduleController.reload(this.controller, item, continuation);
                    if (repeat != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        repeat = Unit.INSTANCE;
                    }
                } else {
                    repeat = Unit.INSTANCE;
                }
                return repeat;
            case 1:
                ScheduleState scheduleState = (ScheduleState) obj;
                if (CoroutineScopeKt.isActive(this.scope)) {
                    repeat = this.controller.repository.save(scheduleState, continuation);
                    if (repeat != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        repeat = Unit.INSTANCE;
                    }
                } else {
                    repeat = Unit.INSTANCE;
                }
                return repeat;
            default:
                // Example: with an active scope, emitting false clears the session and emitting
                // true does nothing. This branch never suspends.
                isEnabled = ((Boolean) obj).booleanValue();
                if (CoroutineScopeKt.isActive(this.scope) && !isEnabled) {
                    this.controller.session.clear();
                }
                return Unit.INSTANCE;
        }
    }
}
