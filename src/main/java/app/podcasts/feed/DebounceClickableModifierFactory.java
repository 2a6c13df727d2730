/*
 * Builds the composed Modifier for a debounced click that carries a label. On each composition
 * invoke fetches or creates a remembered last-click state and an interaction source. It then wraps
 * the stored onClick and label in a DebouncedStringClick over that state and passes it with the
 * indication to j0_2.c, returning that result. Because the state is remembered, the 500 ms window
 * survives recomposition even though a fresh action object is made every time.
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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DebounceClickableModifierFactory implements Function3 {
    public final w1_2 indication;
    public final Function1 onClick;
    public final String label;

    public DebounceClickableModifierFactory(d2_2 indication, Function1 onClick, String label) {
        this.indication = indication;
        this.onClick = onClick;
        this.label = label;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier, Composer composer, int changed) {
        if (ComposableGroups.start("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1,
                    "com.example.newsapp.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // Remembered slots are positional, so this read and the interaction-source read must keep
        // this order on every composition, or each would receive the other's value.
        Object remembered = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            // Created once with 0 and stored. Without remembering it, every recomposition would
            // reset the stamp and let a tap straight after it through.
            remembered = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(remembered);
        }
        MutableLongState lastClickTime = (MutableLongState) remembered;
        composer.startReplaceGroup(-244315583);
        Object rememberedSource = composer.rememberedValue();
        // When the slot is empty the source comes from
        // InteractionSources.rememberInteractionSource with this composer; otherwise the stored
        // object is cast, and it must be a ClickInteractionSource.
        ClickInteractionSource interactionSource = (ClickInteractionSource) (rememberedSource == companion.getEmpty()
                ? InteractionSources.rememberInteractionSource(composer)
                : rememberedSource);
        composer.endReplaceGroup();
        String label = this.label;
        Function1 onClick = this.onClick;
        DebouncedStringClick debouncedOnClick = new DebouncedStringClick(lastClickTime, onClick, label, 0);
        Modifier result = j0_2.c(modifier, interactionSource, indication, false, null, null, debouncedOnClick, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This method has two end calls against one start, so this one closes a group that must
        // already be open when the body is entered.
        composer.endReplaceGroup();
        return result;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        // Bridge for untyped callers. changed must be a Number, or the cast throws before any
        // composition work happens.
        return invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
    }
}
