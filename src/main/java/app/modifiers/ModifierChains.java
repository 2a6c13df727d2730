/*
 * Builds a modifier chain that appends a StylusHandwritingElement around the given callback. It
 * can first add the shared insets, set here to 10, 40, 10, 40 in constructor order, but does
 * either only when enabled on API 34 or higher.
 */
package app.modifiers;

import app.nodes.ApiService;
import app.sync.CollectionState;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;

public abstract class ModifierChains {

    public static final ApiService insets = new ApiService((float) 10, (float) 40, (float) 10, (float) 40);

    public static final Modifier chainModifier(Function0 runnable, Modifier modifier, boolean enabled, boolean withInsets) {
        // When disabled or below API 34, returns the modifier unchanged and ignores withInsets.
        if (!enabled || !SdkFlags.hasApi34) {
            return modifier;
        }
        if (withInsets) {
            modifier = modifier.then(new CollectionState(insets));
        }
        return modifier.then(new StylusHandwritingElement(runnable));
    }
}
