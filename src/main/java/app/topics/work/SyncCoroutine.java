/*
 * A suspend lambda over a coroutine scope that, when run, calls pl_2.b with its stored owner,
 * scope and callback and completes with Unit without suspending. LaunchAction builds it with a
 * null continuation. create copies the stored values into a fresh instance bound to the given
 * continuation, and invoke runs create and then invokeSuspend on that copy. The kind, 0, 1 or 2
 * from LaunchAction, is carried into the copy, and every branch in each method does the same work.
 */
package app.topics.work;

import com.google.android.gms.internal.ads.pl_2;

import kotlin.coroutines.Continuation;

import app.core.AppCompatDelegateBase;

import app.continuation2.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.resources3.CloseableCoroutineScope;

public final class SyncCoroutine extends SuspendLambda implements Function2 {

    public final int kind;
    public final pl_2 owner;
    public final CloseableCoroutineScope source;
    public final ActionCallback scope;

    public SyncCoroutine(pl_2 owner, CloseableCoroutineScope source, ActionCallback scope, Continuation continuation, int kind) {
        // Arity 2 matches the Function2 shape: the coroutine scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the copy holds only the fields and the new continuation.
        // Any kind other than 0 or 1 becomes 2, so kind 7 yields a copy with kind 2.
        switch (this.kind) {
            case 0:
                return new SyncCoroutine(this.owner, this.source, this.scope, continuation, 0);
            case 1:
                return new SyncCoroutine(this.owner, this.source, this.scope, continuation, 1);
            default:
                return new SyncCoroutine(this.owner, this.source, this.scope, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Casts its arguments to CoroutineScope and Continuation, so other argument types
                // throw ClassCastException before any work runs.
                return ((SyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        ActionCallback actionCallback = this.scope;
        CloseableCoroutineScope closeableCoroutineScope = this.source;
        pl_2 articleRepository = this.owner;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // obj is the result this lambda is resumed with; it goes through throwIfFailed
                // before pl_2.b, so if that call throws, pl_2.b is skipped and the coroutine
                // completes exceptionally.
                AppCompatDelegateBase.throwIfFailed(obj);
                pl_2.b(articleRepository, closeableCoroutineScope, actionCallback);
                // Returning Unit and not COROUTINE_SUSPENDED ends the coroutine within this one
                // call, with no later resumption.
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                pl_2.b(articleRepository, closeableCoroutineScope, actionCallback);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                pl_2.b(articleRepository, closeableCoroutineScope, actionCallback);
                return Unit.INSTANCE;
        }
    }
}
