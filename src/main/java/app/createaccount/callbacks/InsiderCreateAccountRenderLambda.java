/*
 * Replays a create-account recompose helper with a captured state and int, chosen by variant: 0
 * goes to the screen, 1 to the content, and any other value to the double-column layout.
 */
package app.createaccount.callbacks;

import androidx.compose.runtime.Composer;

import insider.createaccount.compose.InsiderCreateAccountContentKt;
import insider.createaccount.compose.InsiderCreateAccountDoubleColumnKt;

import kotlin.jvm.functions.Function2;

public final class InsiderCreateAccountRenderLambda implements Function2 {
    public final int variant;
    public final CaptionIconButtonPreviews $state;
    public final int $force;

    public InsiderCreateAccountRenderLambda(CaptionIconButtonPreviews state, int force, int variant) {
        this.variant = variant;
        this.$state = state;
        this.$force = force;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is taken from the call. The second argument is ignored and the
        // captured $force is passed in its place, so every replay uses the value fixed at
        // construction.
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                return InsiderCreateAccountScreenKt.recompose(this.$state, composer, this.$force);
            case 1:
                return InsiderCreateAccountContentKt.recompose(this.$state, composer, this.$force);
            default:
                return InsiderCreateAccountDoubleColumnKt.recompose(this.$state, composer, this.$force);
        }
    }
}
