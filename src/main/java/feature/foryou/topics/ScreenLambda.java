/*
 * Serves as either the top bar or the bottom bar of the topics screen as one Function2. Kind 0
 * selects the top bar and any other kind the bottom bar, and both read the captured ForYouState.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;

import app.foryou2.ForYouState;

import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final ForYouState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // The flags arrive boxed, and the Integer cast unboxes them, so a null second argument
        // would throw here.
        int intValue = (Integer) obj2;
        ForYouState state = this.state;
        switch (kind) {
            case 0:
                return ForYouTopicsScreenKt.topBarContent(state, composer, intValue);
            default:
                return ForYouTopicsScreenKt.bottomBarContent(state, composer, intValue);
        }
    }

    public ScreenLambda(ForYouState forYouState, int i) {
        this.kind = i;
        this.state = forYouState;
    }
}
