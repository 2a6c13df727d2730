/*
 * Builds the value a composed block hands back. It remembers a long state that starts at zero and
 * a holder from ComposeHelpers.rememberHolder, then passes both to j0_2.c together with the stored
 * indication and a DebouncedClickAction that wraps onClick. The untyped invoke only casts its
 * arguments and delegates to the typed one, so callers can use the class as a plain Function3. It
 * differs from DebounceClickableAltModifier only in passing 5 instead of 6 as the last
 * DebouncedClickAction argument.
 */
package search.components;

import androidx.compose.foundation.d2_2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.w1_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.podcasts.feed.DebouncedClickAction;

import fenralia.ComposeHelpers;

import el.o_2;

import tracing.ToStringAppender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import rm.t;

public final class DebounceClickableModifier2 implements Function3 {
    public final w1_2 indication;
    /**
     * Never called directly here; it is handed to DebouncedClickAction together with the
     * remembered long state.
     */
    public final Function0 onClick;

    public DebounceClickableModifier2(d2_2 indication, Function0 onClick) {
        this.indication = indication;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(key = -1643689926, startOffset = 1849, endOffset = 2275)
    public final t invoke(t composed, Composer composer, int i) {
        if (ToStringAppender.startTracedGroup("$this$composed", composed, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, i, -1, "com.example.reader.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The long state is created only on the first composition of this slot and reused
        // afterwards, so its value survives recompositions instead of restarting at 0.
        Object value = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (value == companion.getEmpty()) {
            value = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(value);
        }
        final MutableLongState mutableLongState = (MutableLongState) value;
        // The holder lookup sits in its own replace group, which is closed right after, so its
        // slot is keyed apart from the long state's.
        composer.startReplaceGroup(-244315583);
        Object value2 = composer.rememberedValue();
        if (value2 == companion.getEmpty()) {
            value2 = ComposeHelpers.rememberHolder(composer);
        }
        o_2 interactionSource = (o_2) value2;
        composer.endReplaceGroup();
        // The false, null, null and 28 arguments are fixed; only the indication, the holder and
        // the click action vary per instance.
        t modifier = j0_2.c(composed, interactionSource, this.indication, false, null, null, new DebouncedClickAction(this.onClick, mutableLongState, 5), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group after the inner one; without it the composer's group nesting
        // would be left open.
        composer.endReplaceGroup();
        return modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        return invoke((t) o, (Composer) o1, ((Number) o2).intValue());
    }
}
