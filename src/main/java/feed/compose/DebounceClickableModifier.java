/*
 * Builds a click modifier that routes clicks through DebouncedClickAction together with a
 * remembered last-click time. On each invoke it remembers a long state that starts at 0, obtains
 * an interaction source, and wraps onDebouncedClick and that state in a fresh
 * DebouncedClickAction. It then hands everything to j0_2.c with the stored clickable. The state
 * survives recomposition, so every click action built on a later pass shares it.
 */
package feed.compose;

import androidx.compose.foundation.d2_2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.w1_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.podcasts.feed.DebouncedClickAction;
import fenralia.ComposeHelpers;
import interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import util.ToStringAppender;

/** Lambdas for use by Compose layers **/
public final class DebounceClickableModifier
      implements Function3<Modifier, Composer, Integer, Modifier>
{
    /**
     * Taken by the constructor as a d2_2, stored as w1_2 and passed as it is to j0_2.c.
     */
    public final w1_2 clickable;
    public final Function0<Unit> onDebouncedClick;

    public DebounceClickableModifier(d2_2 clickable, Function0<Unit> onDebouncedClick) {
        this.clickable = clickable;
        this.onDebouncedClick = onDebouncedClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public Modifier invoke(Modifier modifier, Composer composer, int n) {
        // Opens the replace group that is closed before returning
        if (ToStringAppender.startTracedGroup("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, n, -1,
                  "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }

        // Created only on first composition. Later passes read back the same MutableLongState
        // instance instead of resetting it to 0.
        Object obj = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (obj == companion.getEmpty()) {
            obj = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(obj);
        }
        MutableLongState lastClickTime = (MutableLongState) obj;
        // A separate replace group keeps the interaction-source slot apart from the slot of the
        // long state.
        composer.startReplaceGroup(-244315583);
        Object obj2 = composer.rememberedValue();
        if (obj2 == companion.getEmpty()) {
            obj2 = ComposeHelpers.rememberHolder(composer);
        }
        composer.endReplaceGroup();
        MutableInteractionSource interactionSource = (MutableInteractionSource) obj2;
        // Built anew on every pass, but always bound to the same lastClickTime instance.
        DebouncedClickAction onClick = new DebouncedClickAction(onDebouncedClick,
                                                           lastClickTime, 8);
        // The incoming modifier, the interaction source, the clickable and onClick go into j0_2.c,
        // and its result is what this invoke returns.
        Modifier modifier2 = j0_2.c(modifier, interactionSource, clickable,
                                                            false, null, null, onClick, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Pairs with the group opened by startTracedGroup. Without it the composer's group nesting
        // would be left open.
        composer.endReplaceGroup();
        return modifier2;
    }

    /**
     * Generic Function3 entry point that unboxes the flags; a null Integer throws
     * NullPointerException.
     */
    @Override
    public Modifier invoke(Modifier modifier, Composer composer, Integer n) {
        return invoke(modifier, composer, n.intValue());
    }
}
