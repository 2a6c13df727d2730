/*
 * Produces the composed Modifier for a debounced click whose handler takes no arguments. Each
 * composition reuses or creates a remembered last-click MutableLongState and an interaction
 * source. It then wraps onClick in a DebouncedClickAction over that state and hands it with the
 * indication to j0_2.c. The remembered state is what carries the 500 ms throttle from one
 * composition to the next.
 */
package app.podcasts.feed;

import androidx.compose.foundation.d2_2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.w1_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import androidx.compose.ui.Modifier;
import app.ui.compose.ComposableGroups;
import app.ui.interaction.ClickInteractionSource;
import app.ui.remember.InteractionSources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DebounceClickableModifierWrapper implements Function3 {
    public final w1_2 indication;
    public final Function0 onClick;

    public DebounceClickableModifierWrapper(d2_2 indication, Function0 onClick) {
        this.indication = indication;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier, Composer composer, int changed) {
        if (ComposableGroups.start("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1,
                    "com.example.newsapp.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // This read must stay ahead of the interaction-source read, since remembered values are
        // matched by position in the slot table.
        Object remembered = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            // Starts at 0, so the first tap after the state is created passes for any clock
            // reading of 500 or more.
            remembered = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(remembered);
        }
        MutableLongState lastClickTime = (MutableLongState) remembered;
        composer.startReplaceGroup(-244315583);
        Object rememberedSource = composer.rememberedValue();
        // A reused slot value is cast directly; a non-ClickInteractionSource there throws
        // ClassCastException.
        ClickInteractionSource interactionSource = (ClickInteractionSource) (rememberedSource == companion.getEmpty()
                ? InteractionSources.rememberInteractionSource(composer)
                : rememberedSource);
        composer.endReplaceGroup();
        // A new action each composition, but over the same remembered state, so a tap 200 ms after
        // a recomposition is still dropped if the previous accepted tap was 200 ms earlier.
        DebouncedClickAction debouncedOnClick = new DebouncedClickAction(lastClickTime, onClick, 0);
        Modifier result = j0_2.c(modifier, interactionSource, indication, false, null, null, debouncedOnClick, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes a group that must be open on entry, since this method starts only one group and
        // ends two.
        composer.endReplaceGroup();
        return result;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        // Untyped bridge that casts and unboxes changed, which must be a non-null Number.
        return invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
    }
}
