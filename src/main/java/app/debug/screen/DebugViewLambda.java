/*
 * Binds a DebugViewModel into a two-argument function of composer and flags. Id 0 renders the top
 * bar content, and any other id renders the navigation icon button.
 */
package app.debug.screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DebugViewLambda implements Function2 {
    public final int id;
    public final DebugViewModel viewModel;

    public DebugViewLambda(DebugViewModel debugViewModel, int i) {
        this.id = i;
        this.viewModel = debugViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return DebugScreenRouteKt.topBarContent(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
            // Every id other than 0 ends up here.
            default:
                return DebugScreenRouteKt.navigationIconButton(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
