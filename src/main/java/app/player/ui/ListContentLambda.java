/*
 * Bridges a three-argument Compose content lambda to one of two composables that render the stored
 * item list. Variant 0 calls playerControlPanelMenu; any other value calls dropdownMenuContent.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import app.player.queue.PlayerControlPanelKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class ListContentLambda implements Function3 {
    // Selects which composable body runs.
    public final int variant;
    /**
     * The list is held by reference, so later changes to it are seen by the next invocation.
     */
    public final ArrayList items;

    /**
     * Unlike the sibling lambdas, this constructor takes variant as its first argument.
     */
    public ListContentLambda(int variant, ArrayList items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        androidx.compose.foundation.layout.t0_2 scope = (androidx.compose.foundation.layout.t0_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                return PlayerScreenKt.playerControlPanelMenu(arrayList, scope, composer, intValue);
            default:
                return PlayerControlPanelKt.dropdownMenuContent(arrayList, scope, composer, intValue);
        }
    }
}
