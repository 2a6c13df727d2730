/*
 * A coroutine body that reads a Function1 out of a Compose State and calls it with a boolean.
 * Variant 1 is built with an explicit flag, started with a LaunchScope, and copies its flag into
 * each new instance. Variant 0 is started with a Boolean, which create stores as the flag of the
 * fresh instance. invoke always builds a new instance through create and runs invokeSuspend on it
 * with Unit.
 */
package downloadsui;

import androidx.compose.runtime.State;

import app.continuation2.SuspendLambda;
import app.continuation.CompletionHandle;
import app.continuation.intrinsics.SuspendMarker;
import app.core.AppCompatDelegateBase;
import app.scope.LaunchScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleSuspendLambda extends SuspendLambda implements Function2 {
    public final State state;
    public final int variant;
    public boolean enabled;

    public ToggleSuspendLambda(State $state, boolean canEdit, CompletionHandle completion) {
        super(2, completion);
        this.variant = 1;
        this.state = $state;
        this.enabled = canEdit;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                // The Boolean is unboxed before create, so a non-Boolean p1 throws
                // ClassCastException.
                return ((ToggleSuspendLambda) create(((Boolean) p1).booleanValue(), (CompletionHandle) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ToggleSuspendLambda) create((LaunchScope) p1, (CompletionHandle) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ToggleSuspendLambda that = this;
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        switch (that.variant) {
            case 0:
                // The result is passed through throwIfFailed before the callback runs.
                AppCompatDelegateBase.throwIfFailed($result);
                ((Function1) that.state.getValue()).invoke(that.enabled);
                return Unit.INSTANCE;
            default:
                AppCompatDelegateBase.throwIfFailed($result);
                ((Function1) that.state.getValue()).invoke(that.enabled);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final CompletionHandle create(Object value, CompletionHandle completion) {
        switch (variant) {
            case 0:
                // This constructor leaves enabled false. The next line sets it from the Boolean
                // argument.
                ToggleSuspendLambda toggleSuspendLambda = new ToggleSuspendLambda(this.state, completion);
                toggleSuspendLambda.enabled = ((Boolean) value).booleanValue();
                return toggleSuspendLambda;
            default:
                // The scope argument is not stored. Only the state and the current flag carry
                // over.
                return new ToggleSuspendLambda(this.state, this.enabled, completion);
        }
    }

    public ToggleSuspendLambda(State $state, CompletionHandle completion) {
        super(2, completion);
        this.variant = 0;
        this.state = $state;
    }
}
