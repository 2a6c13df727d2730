/*
 * Wraps a no-argument function as a coroutine body that takes a scope and a continuation, runs the
 * function once and completes with Unit. The variant number is copied into every instance made by
 * create. invoke always builds a fresh instance through create before calling invokeSuspend on it,
 * so each call runs on its own object. Every variant behaves the same: it checks the resume value,
 * calls the block and returns Unit.
 */
package app.playback.session;

import app.common2.AppUtils;
import coroutines.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BlockRunner extends ff1.i_2 implements Function2 {
    /**
     * Picks the branch in each switch. Any value other than 0, 1 or 2 takes the default branch, so
     * create turns, for example, variant 7 into a copy with variant 3.
     */
    public final int variant;
    public final Function0 block;

    public BlockRunner(Function0 function0, df1.a_2 continuation, int variant) {
        // The 2 passed up is the arity, matching the two arguments that Function2.invoke takes.
        super(2, continuation);
        this.variant = variant;
        this.block = function0;
    }

    @Override
    public final df1.a_2 create(Object value, df1.a_2 continuation) {
        switch (variant) {
            case 0:
                return new BlockRunner(block, continuation, 0);
            case 1:
                return new BlockRunner(block, continuation, 1);
            case 2:
                return new BlockRunner(block, continuation, 2);
            default:
                return new BlockRunner(block, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        int i = variant;
        // A first argument that is not a CoroutineScope throws ClassCastException here, before any
        // copy is made or the block runs.
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        df1.a_2 continuation = (df1.a_2) completion;
        switch (i) {
            case 0:
                return ((BlockRunner) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BlockRunner) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BlockRunner) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BlockRunner) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = variant;
        Function0 function0 = block;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value is checked before the block. If this call throws, the block is
                // never invoked.
                AppUtils.throwIfFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
