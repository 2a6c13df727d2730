/*
 * Adapts a cancellable continuation so it can wait on a Mutex. Most calls are forwarded to the
 * delegate unchanged, and both resume paths also reset the mutex owner. The cancellation handlers
 * it builds capture both the mutex and this waiter.
 */
package semaphore;

import ki1.j2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import qi1.v_2;

import games.compose.DispatchingFunction3;

import app.content3.MultiActionFunction;

public final class CancellableWaiter implements ki1.j_2, j2 {
    public final Mutex semaphore;
    public final ki1.k_2 delegate;

    public CancellableWaiter(Mutex mutex, ki1.k_2 cancellableContinuation) {
        this.semaphore = mutex;
        this.delegate = cancellableContinuation;
    }

    @Override
    public final c70.a_2 i(Object obj, Function3 function3) {
        Mutex mutex = this.semaphore;
        DispatchingFunction3 onCancellation = new DispatchingFunction3(mutex, this);
        // The owner is reset only when delegate.F returns a non-null token; a null token leaves
        // the mutex owner untouched.
        c70.a_2 token = delegate.F((Unit) obj, onCancellation);
        if (token != null) {
            Mutex.ownerUpdater.set(this.semaphore, null);
        }
        return token;
    }

    @Override
    public final void s(Object obj) {
        delegate.s(obj);
    }

    @Override
    public final void q(Object obj, Function3 function3) {
        // Here the owner is cleared every time, before the delegate is called.
        Mutex.ownerUpdater.set(this.semaphore, null);
        MultiActionFunction multiActionFunction = new MultiActionFunction(this.semaphore, this);
        ki1.k_2 cancellableContinuation = this.delegate;
        cancellableContinuation.C((Unit) obj, cancellableContinuation.c, new DispatchingFunction3(multiActionFunction, 11));
    }

    @Override
    public final boolean a() {
        return this.delegate.a();
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override
    public final CoroutineContext getContext() {
        // The waiter reports the delegate's context as its own.
        return this.delegate.e;
    }

    @Override
    public final void b(v_2 segment, int i) {
        this.delegate.b(segment, i);
    }

    @Override
    public final boolean e(Throwable th) {
        return this.delegate.e(th);
    }
}
