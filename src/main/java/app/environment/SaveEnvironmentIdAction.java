/*
 * Coroutine body that stores an environment id in the owner's shared preferences. Kind 0 writes it
 * under "active_environment_id", and any other kind writes it under
 * "active_services_environment_id", the keys ActiveEnvironmentIdLookup reads. invoke creates a
 * fresh instance with the same id and runs it at once; the body writes the value and returns Unit
 * without suspending.
 */
package app.environment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveEnvironmentIdAction extends SuspendLambda implements Function2 {
    /**
     * The value to write; create copies it into each new instance.
     */
    public final int environmentId;
    public final int kind;
    public final EnvironmentRepository owner;

    public SaveEnvironmentIdAction(EnvironmentRepository owner, int environmentId, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.environmentId = environmentId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int environmentId;
        // Kind 0 stays 0, and any other kind becomes 1.
        switch (this.kind) {
            case 0:
                environmentId = this.environmentId;
                return new SaveEnvironmentIdAction(this.owner, environmentId, completion, 0);
            default:
                environmentId = this.environmentId;
                return new SaveEnvironmentIdAction(this.owner, environmentId, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((SaveEnvironmentIdAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SaveEnvironmentIdAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons;
        switch (this.kind) {
            case 0:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed Result passed in before anything is written.
                ResultKt.throwOnFailure(obj);
                // putInt takes the value first and the key second.
                this.owner.environmentService.sharedPrefsHelper.putInt(this.environmentId, "active_environment_id");
                Object unit2 = Unit.INSTANCE;
                return unit2;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.environmentService.sharedPrefsHelper.putInt(this.environmentId, "active_services_environment_id");
                return Unit.INSTANCE;
        }
    }
}
