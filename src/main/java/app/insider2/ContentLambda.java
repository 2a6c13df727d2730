/*
 * Composable two-argument lambda that takes a Composer and an Integer changed mask and renders the
 * captured SnackBarState through one of two snackbar content functions chosen by kind, returning
 * that function's result.
 */
package app.insider2;

import androidx.compose.runtime.Composer;
import insider.event.EventDetailRouteLambdasKt;
import kotlin.jvm.functions.Function2;
import app.snackbar.SnackBarState;

public final class ContentLambda implements Function2 {

    public final int kind;
    public final SnackBarState content;

    public ContentLambda(SnackBarState snackBarState, int kind) {
        this.kind = kind;
        this.content = snackBarState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2 is unboxed to int, so a null or non-Integer argument throws.
        int changed = (Integer) p2;
        switch (this.kind) {
            case 0:
                return ComposableSingletons.snackbarContent(this.content, composer, changed);
            // Any kind other than 0 uses the event-detail variant.
            default:
                return EventDetailRouteLambdasKt.snackBarContent(this.content, composer, changed);
        }
    }
}
