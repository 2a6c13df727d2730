/*
 * Wraps a BottomSheetState as a no-argument callback. Variant 0 returns whether the sheet is
 * visible as a Boolean. Every other variant dismisses the sheet and returns Unit.
 */
package app.navigationbar.compose;

import app.lambdas2.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tooltip.TooltipHandler;

public final class DialogCallback implements Function0 {
    public final int variant;
    public final BottomSheetState sheetState;

    /**
     * The TooltipHandler argument is not stored. This constructor only fixes variant 2, which
     * dismisses the sheet.
     */
    public DialogCallback(TooltipHandler tooltipHandler, BottomSheetState bottomSheetState) {
        this.variant = 2;
        this.sheetState = bottomSheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        BottomSheetState bottomSheetState = this.sheetState;
        switch (i) {
            case 0:
                return Boolean.valueOf(bottomSheetState.isVisible());
            case 1:
                bottomSheetState.dismiss();
                return Unit.INSTANCE;
            case 2:
                bottomSheetState.dismiss();
                return Unit.INSTANCE;
            default:
                bottomSheetState.dismiss();
                return Unit.INSTANCE;
        }
    }

    /**
     * Any int is accepted. Only 0 makes the callback a visibility query; 1, 2 and every other
     * value dismiss the sheet.
     */
    public DialogCallback(BottomSheetState bottomSheetState, int i) {
        this.variant = i;
        this.sheetState = bottomSheetState;
    }
}
