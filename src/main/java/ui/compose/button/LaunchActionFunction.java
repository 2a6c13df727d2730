/*
 * Click callback that launches a SheetDismissAction on the stored sheet state within the stored
 * scope. index selects the variant number passed to the action and also the value that invoke
 * returns.
 */
package ui.compose.button;

import app.lambdas2.BottomSheetState;
import app.player2.SheetDismissAction;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchActionFunction implements Function0 {
    public final int index;
    public final CoroutineScope scope;
    public final BottomSheetState sheetState;

    public LaunchActionFunction(CoroutineScope coroutineScope, BottomSheetState bottomSheetState, int i) {
        this.index = i;
        this.scope = coroutineScope;
        this.sheetState = bottomSheetState;
    }

    @Override
    public final Object invoke() {
        // Index 0 builds variant 1, index 1 builds variant 2, and any other index builds variant
        // 3.
        switch (this.index) {
            case 0: {
                SheetDismissAction sheetDismissAction = new SheetDismissAction(this.sheetState, null, 1);
                // Every case hands the new action to CoroutineLauncher.launch with the same
                // arguments apart from the action itself.
                CoroutineLauncher.launch(this.scope, null, null, sheetDismissAction, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                SheetDismissAction sheetDismissAction = new SheetDismissAction(this.sheetState, null, 2);
                CoroutineLauncher.launch(this.scope, null, null, sheetDismissAction, 3);
                return Unit.INSTANCE;
            }
            default: {
                SheetDismissAction sheetDismissAction = new SheetDismissAction(this.sheetState, null, 3);
                CoroutineLauncher.launch(this.scope, null, null, sheetDismissAction, 3);
                // Only the default case returns Boolean.TRUE; indices 0 and 1 return
                // Unit.INSTANCE.
                return Boolean.TRUE;
            }
        }
    }
}
