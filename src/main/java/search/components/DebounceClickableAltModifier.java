/*
 * Produces the composed value the same way as DebounceClickableModifier2. It keeps a long state
 * that starts at 0 and lasts across recompositions, and a holder from
 * ComposeHelpers.rememberHolder, then passes both with indication and a DebouncedClickAction
 * around onClick to j0_2.c. The only difference from that sibling is the selector 6 given to
 * DebouncedClickAction. The Object-typed invoke is a casting bridge, so Function3 callers reach
 * the typed method.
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

public final class DebounceClickableAltModifier implements Function3 {
    public final w1_2 indication;
    /**
     * Stored, not invoked here; DebouncedClickAction receives it alongside the shared long state.
     */
    public final Function0 onClick;

    public DebounceClickableAltModifier(d2_2 indication, Function0 onClick) {
        this.indication = indication;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(key = -1643689926, startOffset = 1849, endOffset = 2275)
    public final t invoke(t composed, Composer composer, int i) {
        if (ToStringAppender.startTracedGroup("$this$composed", composed, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, i, -1, "com.example.reader.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // Remembering means the state is allocated once per slot; later passes find the stored
        // object and reuse it.
        Object value = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (value == companion.getEmpty()) {
            value = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(value);
        }
        final MutableLongState mutableLongState = (MutableLongState) value;
        // Keyed inner group that wraps only the holder lookup; it is ended before j0_2.c runs.
        composer.startReplaceGroup(-244315583);
        Object value2 = composer.rememberedValue();
        if (value2 == companion.getEmpty()) {
            value2 = ComposeHelpers.rememberHolder(composer);
        }
        o_2 interactionSource = (o_2) value2;
        composer.endReplaceGroup();
        // Passing 6 here, not 5, is what separates this class from DebounceClickableModifier2.
        t modifier = j0_2.c(composed, interactionSource, this.indication, false, null, null, new DebouncedClickAction(this.onClick, mutableLongState, 6), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Ends the outer group; it must follow the inner endReplaceGroup so groups close in
        // reverse order of opening.
        composer.endReplaceGroup();
        return modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        return invoke((t) o, (Composer) o1, ((Number) o2).intValue());
    }
}
