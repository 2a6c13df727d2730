/*
 * Suspend lambda that combines two Booleans into one result, with mode choosing the rule. invoke
 * unboxes both inputs, builds a fresh instance of the same mode holding them in flag and flag2,
 * and runs it at once with Unit as the resume value; invokeSuspend never suspends. By mode: 0
 * gives flag OR flag2, 1 logs both and gives flag AND flag2, and 2 gives flag AND NOT flag2. Mode
 * 3 gives a Pair of the two, and any other mode gives a BookmarkMigrationState.
 */
package app.coroutines;

import app.common2.AppUtils;
import bookmark.BookmarkMigrationState;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import logging.Logger3;

public final class BoolPairLambda extends SuspendLambda implements Function3 {
    /**
     * The two inputs, set by invoke on the fresh instance; the template's own values are never
     * read.
     */
    public boolean flag;
    public boolean flag2;
    /**
     * Modes 0 through 3 have their own rules. invoke maps every other value to 4, which falls to
     * the default branch.
     */
    public final int mode;

    /**
     * invoke always passes arity 3: two Booleans and the continuation.
     */
    public BoolPairLambda(int arity, int i, Continuation continuation) {
        super(arity, continuation);
        this.mode = i;
    }

    /**
     * obj and obj2 must be non-null Booleans, because both are unboxed before any branch runs;
     * obj3 is the continuation.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        int i = this.mode;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                BoolPairLambda boolPairLambda = new BoolPairLambda(3, 0, continuation);
                boolPairLambda.flag = booleanValue;
                boolPairLambda.flag2 = booleanValue2;
                return boolPairLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                BoolPairLambda boolPairLambda2 = new BoolPairLambda(3, 1, continuation);
                boolPairLambda2.flag = booleanValue;
                boolPairLambda2.flag2 = booleanValue2;
                return boolPairLambda2.invokeSuspend(Unit.INSTANCE);
            case 2:
                BoolPairLambda boolPairLambda3 = new BoolPairLambda(3, 2, continuation);
                boolPairLambda3.flag = booleanValue;
                boolPairLambda3.flag2 = booleanValue2;
                return boolPairLambda3.invokeSuspend(Unit.INSTANCE);
            case 3:
                BoolPairLambda boolPairLambda4 = new BoolPairLambda(3, 3, continuation);
                boolPairLambda4.flag = booleanValue;
                boolPairLambda4.flag2 = booleanValue2;
                return boolPairLambda4.invokeSuspend(Unit.INSTANCE);
            default:
                BoolPairLambda boolPairLambda5 = new BoolPairLambda(3, 4, continuation);
                boolPairLambda5.flag = booleanValue;
                boolPairLambda5.flag2 = booleanValue2;
                return boolPairLambda5.invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Example: flag true and flag2 false give true in modes 0 and 2, false in mode 1, and the Pair
     * (true, false) in mode 3.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object fVar;
        int i = this.mode;
        boolean z = false;
        switch (i) {
            case 0:
                Object coroutineSuspendedOrReturnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                boolean z2 = this.flag;
                boolean z3 = this.flag2;
                return Boolean.valueOf(z2 || z3);
            case 1:
                boolean z4 = this.flag;
                boolean z5 = this.flag2;
                Object coroutineSuspendedOrReturnValue2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // The log line is written on every call in this mode, whatever the outcome.
                StringBuilder sb = new StringBuilder("Account info is logged in: ");
                sb.append(z4);
                sb.append(" and should auth check ");
                sb.append(z5);
                Logger3.logger.info(sb.toString());
                if (z4 && z5) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                boolean z6 = this.flag;
                boolean z7 = this.flag2;
                Object coroutineSuspendedOrReturnValue3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                return Boolean.valueOf(z6 && !z7);
            case 3:
                boolean z8 = this.flag;
                boolean z9 = this.flag2;
                Object coroutineSuspendedOrReturnValue4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                return TuplesKt.to(Boolean.valueOf(z8), Boolean.valueOf(z9));
            default:
                boolean z10 = this.flag;
                boolean z11 = this.flag2;
                Object coroutineSuspendedOrReturnValue5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // The arguments are swapped and the first is inverted, so flag true and flag2 true
                // yield BookmarkMigrationState(true, false).
                fVar = new BookmarkMigrationState(z11, !z10);
                return fVar;
        }
    }
}
