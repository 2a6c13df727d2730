/*
 * Callback that dismisses a bottom sheet and notifies the caller. It hands a dismiss coroutine
 * built for the dialog, together with the stored scope, to ki1.d0_2.C, and it invokes onFinish.
 * Kinds 0 and 1 hand off DismissCoroutine or SheetDismissAction first and call onFinish
 * afterwards; kind 2 and above call onFinish before the hand-off.
 */
package app.player2;

import app.lambdas2.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissLambda implements Function0 {
    public final int kind;
    public final ki1.b0_2 scope;
    public final Function0 onFinish;
    public final BottomSheetState dialog;

    public DismissLambda(ki1.b0_2 scope, Function0 onFinish, BottomSheetState dialog, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onFinish = onFinish;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DismissCoroutine dismissCoroutine = new DismissCoroutine(dialog, null, 0);
                ki1.d0_2.C(scope, null, null, dismissCoroutine, 3);
                onFinish.invoke();
                return Unit.a;
            }
            case 1: {
                SheetDismissAction sheetDismissAction = new SheetDismissAction(dialog, null, 0);
                ki1.d0_2.C(scope, null, null, sheetDismissAction, 3);
                onFinish.invoke();
                return Unit.a;
            }
            default: {
                onFinish.invoke();
                DismissCoroutine dismissCoroutine = new DismissCoroutine(dialog, null, 2);
                ki1.d0_2.C(scope, null, null, dismissCoroutine, 3);
                return Unit.a;
            }
        }
    }

    /**
     * Shortcut for kind 2 that takes its arguments in a different order, so onFinish runs before
     * the DismissCoroutine is handed off.
     */
    public DismissLambda(Function0 onFinish, ki1.b0_2 scope, BottomSheetState dialog) {
        this.kind = 2;
        this.onFinish = onFinish;
        this.scope = scope;
        this.dialog = dialog;
    }
}
