/*
 * Wraps a TooltipState as a no-argument function whose action the type tag picks. Tags 0, 1 and
 * 2 call dismiss and return Unit, and any other tag returns the result of isVisible().
 */
package tooltip;

import androidx.compose.material3.TooltipState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetStateAction implements Function0 {
    public final int type;
    public final TooltipState sheetState;

    public SheetStateAction(TooltipState sheetState, int type) {
        this.type = type;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        TooltipState sheetState = this.sheetState;
        switch (type) {
            case 0:
                sheetState.dismiss();
                return Unit.INSTANCE;
            case 1:
                sheetState.dismiss();
                return Unit.INSTANCE;
            case 2:
                sheetState.dismiss();
                return Unit.INSTANCE;
            default:
                return sheetState.isVisible();
        }
    }

    /**
     * The TooltipHandler argument is not stored. This constructor only fixes the tag at 1, so
     * invoking it dismisses.
     */
    public SheetStateAction(TooltipHandler tooltipHandler, TooltipState sheetState) {
        this.type = 1;
        this.sheetState = sheetState;
    }
}
