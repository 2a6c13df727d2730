/*
 * Coroutine body that, when enabled, releases a session and then signals completion, without ever
 * suspending. Variant 0 and every other variant share identical code in create, invoke and
 * invokeSuspend. invoke builds a fresh copy through create with the given completion and runs
 * invokeSuspend on it at once, so the captured flag, session and callback are reused while this
 * instance itself is not resumed.
 */
package app.video;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import app.functional.ItemListState;

import kotlin.coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SessionCleanupCoroutine extends SuspendLambda implements Function2 {
    public final int variant;
    public final boolean $enabled;
    public final ItemListState $session;
    public final Function0 $onDone;

    public SessionCleanupCoroutine(boolean $enabled, ItemListState $session, Function0 $onDone, Continuation $completion, int variant) {
        this.variant = variant;
        this.$enabled = $enabled;
        this.$session = $session;
        this.$onDone = $onDone;
        // The arity 2 matches the Function2 form, which takes a CoroutineScope and a Continuation.
        super(2, $completion);
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        switch (this.variant) {
            case 0:
                // Copies every captured value into a new instance; variant 0 stays 0 and any other
                // variant becomes 1.
                return new SessionCleanupCoroutine(this.$enabled, this.$session, this.$onDone, $completion, 0);
            default:
                return new SessionCleanupCoroutine(this.$enabled, this.$session, this.$onDone, $completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        CoroutineScope coroutineScope = (CoroutineScope) p0;
        Continuation completion = (Continuation) p1;
        switch (this.variant) {
            case 0:
                return ((SessionCleanupCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SessionCleanupCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value goes to throwIfFailed before any work, so any exception it
                // throws ends the body before the session is touched.
                AppCompatDelegateBase.throwIfFailed(obj);
                if (this.$enabled) {
                    ItemListState shared = ItemListState.instance;
                    // Release comes before onDone, so the callback runs only after release returns
                    // normally; when $enabled is false neither runs and the body just returns
                    // Unit.
                    this.$session.release();
                    this.$onDone.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                if (this.$enabled) {
                    ItemListState shared = ItemListState.instance;
                    this.$session.release();
                    this.$onDone.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
