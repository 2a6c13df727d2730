/*
 * Suspend block that dismisses the stored BottomSheetState. Three kinds exist, but every branch of
 * create, invoke and invokeSuspend does the same work for each, so kind only carries over into the
 * copy that create makes. invoke builds a fresh instance bound to the given completion through
 * create and runs its invokeSuspend once with a Unit value. That call passes the resume value to
 * a.a_2.b0, calls dismiss and returns without suspending.
 */
package app.player2;

import app.lambdas2.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DismissCoroutine extends af1.i_2 implements Function2 {
    public final int kind;
    public final BottomSheetState dialog;

    public DismissCoroutine(BottomSheetState dialog, ye1.a_2 completion, int kind) {
        // 2 is the arity handed to the superclass, matching the two-argument invoke.
        super(2, completion);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final ye1.a_2 create(Object value, ye1.a_2 completion) {
        switch (kind) {
            case 0:
                return new DismissCoroutine(dialog, completion, 0);
            case 1:
                return new DismissCoroutine(dialog, completion, 1);
            default:
                return new DismissCoroutine(dialog, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        ki1.b0_2 scope = (ki1.b0_2) o;
        ye1.a_2 completion = (ye1.a_2) o1;
        switch (kind) {
            case 0:
                return ((DismissCoroutine) create(scope, completion)).invokeSuspend(Unit.a);
            case 1:
                return ((DismissCoroutine) create(scope, completion)).invokeSuspend(Unit.a);
            default:
                return ((DismissCoroutine) create(scope, completion)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int kind = this.kind;
        BottomSheetState dialog = this.dialog;
        switch (kind) {
            case 0: {
                ze1.a_2 coroutineSingletons = ze1.a_2.COROUTINE_SUSPENDED;
                a.a_2.b0(o);
                dialog.dismiss();
                return Unit.a;
            }
            case 1: {
                ze1.a_2 coroutineSingletons = ze1.a_2.COROUTINE_SUSPENDED;
                a.a_2.b0(o);
                dialog.dismiss();
                return Unit.a;
            }
            default: {
                ze1.a_2 coroutineSingletons = ze1.a_2.COROUTINE_SUSPENDED;
                a.a_2.b0(o);
                dialog.dismiss();
                return Unit.a;
            }
        }
    }
}
