/*
 * Wraps five small two-boolean computations behind one Function3, so a caller passes two Boolean
 * values and a Resumable and gets back a Boolean, a Pair or an AuthStatePair. invoke computes
 * nothing itself. It builds a fresh instance with the same variant, copies the two booleans into
 * first and second, and runs invokeSuspend with Unit. invokeSuspend hands its argument to
 * throwIfFailed and then computes the result from the two stored fields without suspending.
 */
package app.player.ui;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.continuation2.SuspendingLambda;
import app.core.AppCompatDelegateBase;
import app.logging4.SubscriberRegistry;
import coroutines.Resumable;
import intrinsics.SuspendState;

public final class AccountAuthSuspendLambda extends SuspendingLambda implements Function3 {
    /**
     * First input, set by invoke on the fresh instance just before invokeSuspend reads it.
     */
    public boolean first;
    /**
     * Second input, set the same way as first.
     */
    public boolean second;
    /**
     * Chooses the computation; 0 to 3 have their own cases in both methods, and every other value
     * falls to the default branch, which in invoke creates variant 4.
     */
    public final int variant;

    public AccountAuthSuspendLambda(int i, int i2, Resumable continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The receiving instance is never mutated. Each case unboxes the two arguments (a null one
        // throws NullPointerException), creates a new lambda with 3 as its first constructor
        // argument and the case's own number as its variant, and returns that lambda's result.
        switch (this.variant) {
            case 0:
                boolean boolValue = ((Boolean) obj).booleanValue();
                boolean boolValue2 = ((Boolean) obj2).booleanValue();
                Resumable continuation = (Resumable) obj3;
                AccountAuthSuspendLambda accountAuthSuspendLambda = new AccountAuthSuspendLambda(3, 0, continuation);
                accountAuthSuspendLambda.first = boolValue;
                accountAuthSuspendLambda.second = boolValue2;
                return accountAuthSuspendLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                boolean boolValue3 = ((Boolean) obj).booleanValue();
                boolean boolValue4 = ((Boolean) obj2).booleanValue();
                Resumable continuation2 = (Resumable) obj3;
                AccountAuthSuspendLambda accountAuthSuspendLambda2 = new AccountAuthSuspendLambda(3, 1, continuation2);
                accountAuthSuspendLambda2.first = boolValue3;
                accountAuthSuspendLambda2.second = boolValue4;
                return accountAuthSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            case 2:
                boolean boolValue5 = ((Boolean) obj).booleanValue();
                boolean boolValue6 = ((Boolean) obj2).booleanValue();
                Resumable continuation3 = (Resumable) obj3;
                AccountAuthSuspendLambda accountAuthSuspendLambda3 = new AccountAuthSuspendLambda(3, 2, continuation3);
                accountAuthSuspendLambda3.first = boolValue5;
                accountAuthSuspendLambda3.second = boolValue6;
                return accountAuthSuspendLambda3.invokeSuspend(Unit.INSTANCE);
            case 3:
                boolean boolValue7 = ((Boolean) obj).booleanValue();
                boolean boolValue8 = ((Boolean) obj2).booleanValue();
                Resumable continuation4 = (Resumable) obj3;
                AccountAuthSuspendLambda accountAuthSuspendLambda4 = new AccountAuthSuspendLambda(3, 3, continuation4);
                accountAuthSuspendLambda4.first = boolValue7;
                accountAuthSuspendLambda4.second = boolValue8;
                return accountAuthSuspendLambda4.invokeSuspend(Unit.INSTANCE);
            default:
                boolean boolValue9 = ((Boolean) obj).booleanValue();
                boolean boolValue10 = ((Boolean) obj2).booleanValue();
                Resumable continuation5 = (Resumable) obj3;
                // Out-of-range variants such as 7 become 4 here, and invokeSuspend also handles 4
                // in its default branch, so both methods agree.
                AccountAuthSuspendLambda accountAuthSuspendLambda5 = new AccountAuthSuspendLambda(3, 4, continuation5);
                accountAuthSuspendLambda5.first = boolValue9;
                accountAuthSuspendLambda5.second = boolValue10;
                return accountAuthSuspendLambda5.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean any = false;
        switch (this.variant) {
            case 0:
                boolean z = this.first;
                boolean z2 = this.second;
                SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                // True only when first is true and second is false; for example (true, false)
                // gives true and (true, true) gives false.
                if (z && !z2) {
                    any = true;
                }
                return Boolean.valueOf(any);
            case 1:
                boolean z3 = this.first;
                boolean z4 = this.second;
                SuspendState coroutineSingletons2 = SuspendState.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                // Logs both inputs before combining them, so every call of this variant writes a
                // log entry even when the result is false.
                SubscriberRegistry.lock.log("Account info is logged in: " + z3 + " and should auth check " + z4);
                // True only when both inputs are true.
                if (z3 && z4) {
                    any = true;
                }
                return Boolean.valueOf(any);
            case 2:
                boolean z5 = this.first;
                boolean z6 = this.second;
                SuspendState coroutineSingletons3 = SuspendState.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                // Returns both inputs unchanged as a Kotlin Pair, first then second.
                return TuplesKt.to(Boolean.valueOf(z5), Boolean.valueOf(z6));
            case 3:
                SuspendState coroutineSingletons4 = SuspendState.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                boolean z7 = this.first;
                boolean z8 = this.second;
                // True when at least one input is true; only (false, false) gives false.
                if (z7 || z8) {
                    any = true;
                }
                return Boolean.valueOf(any);
            default:
                boolean z9 = this.first;
                boolean z10 = this.second;
                SuspendState coroutineSingletons5 = SuspendState.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                // Argument order is swapped and first is negated: first=true, second=false yields
                // AuthStatePair(false, false), while first=false, second=true yields
                // AuthStatePair(true, true).
                return new auth.AuthStatePair(z10, !z9);
        }
    }
}
