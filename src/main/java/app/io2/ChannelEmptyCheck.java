/*
 * A two-argument suspend lambda that yields a boolean: true when the object it was created with is
 * non-null, otherwise whatever the channel's i() returns. Each call to invoke goes through create,
 * which builds a fresh instance with the same channel, stores the first argument as value, and
 * runs invokeSuspend once with Unit. No state carries over between calls.
 */
package app.io2;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;

import kotlin.coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import io.ktor.utils.io.t;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelEmptyCheck extends SuspendLambda implements Function2 {
    /**
     * Chooses the branch in create, invoke and invokeSuspend. create passes 0 through and turns
     * any other value into 1, and both branches behave the same.
     */
    public final int kind;
    /**
     * Set only by create, from invoke's first argument.
     */
    public Object value;
    public final t channel;

    public ChannelEmptyCheck(t channel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                ChannelEmptyCheck newChannelCheck = new ChannelEmptyCheck(this.channel, completion, 0);
                newChannelCheck.value = value;
                return newChannelCheck;

            default:
                ChannelEmptyCheck newEmptyCheck = new ChannelEmptyCheck(this.channel, completion, 1);
                newEmptyCheck.value = value;
                return newEmptyCheck;
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ((ChannelEmptyCheck) this.create(first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);

            default:
                return ((ChannelEmptyCheck) this.create(first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                // Short-circuits, so the channel is queried only when value is null; for example,
                // value "x" gives true without calling i().
                return this.value != null || this.channel.i() ?
                        true
                        : false;

            default:
                CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                return this.value != null || this.channel.i() ?
                        true :
                        false;
        }
    }
}
