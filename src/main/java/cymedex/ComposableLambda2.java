/*
 * Adapts a SnackbarState into a two-argument composable callback. invoke casts its arguments to a
 * Composer and an int. It forwards them, with the stored state, to one of two snackbar-content
 * functions chosen by lambdaId.
 */
package cymedex;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.insider.event.EventDetailScreenRouteKt;

import snackbar.SnackbarState;

public final class ComposableLambda2 implements Function2 {
    public final int lambdaId;
    public final SnackbarState snackbarState;

    public ComposableLambda2(SnackbarState snackbarState, int i) {
        this.lambdaId = i;
        this.snackbarState = snackbarState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return CymeDexComposables.snackbarContent$lambda$18(this.snackbarState, (Composer) obj, ((Integer) obj2).intValue());
            // Every id but 0 renders the event-detail route's snackbar content.
            default:
                return EventDetailScreenRouteKt.EventDetailScreenRoute$lambda$11(this.snackbarState, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
