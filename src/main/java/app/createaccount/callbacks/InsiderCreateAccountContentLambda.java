/*
 * Wraps a captured create-account state in the composable function shape and sends each call to
 * one of three contentLambda helpers. Variant 0 goes to the screen's helper, 1 to the content's,
 * and any other value to the double-column layout's.
 */
package app.createaccount.callbacks;

import androidx.compose.runtime.Composer;

import insider.createaccount.compose.InsiderCreateAccountContentKt;
import insider.createaccount.compose.InsiderCreateAccountDoubleColumnKt;

import kotlin.jvm.functions.Function2;

public final class InsiderCreateAccountContentLambda implements Function2 {
    public final int variant;
    public final CaptionIconButtonPreviews state;

    public InsiderCreateAccountContentLambda(CaptionIconButtonPreviews state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing fails on a null or non-Integer argument before any helper is reached.
        int changed = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return InsiderCreateAccountScreenKt.contentLambda(this.state, composer, changed);
            case 1:
                return InsiderCreateAccountContentKt.contentLambda(this.state, composer, changed);
            default:
                return InsiderCreateAccountDoubleColumnKt.contentLambda(this.state, composer, changed);
        }
    }
}
