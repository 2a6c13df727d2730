/*
 * Builds a debounced clickable modifier during composition. Invoke remembers a long state starting
 * at 0 and an interaction source, wraps the captured onClick together with that state in a
 * DebouncedClickHandler of kind 1, and passes the receiver, source, captured $clickable and
 * handler to j0_2.c, returning its result. The state lives in the composer's slot table, so the
 * same instance survives recompositions and is handed to every new handler.
 */
package app.explore.search;

import androidx.compose.foundation.c2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.v1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.dispatch2.FieldFactory;
import app.liskov.htmltext.DebouncedClickHandler;

import interaction.InteractionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import util.AppendUtil;

public final class DebounceClickableModifier1 implements Function3 {
    /**
     * Stored as given to the constructor and passed unchanged as the third argument of j0_2.c.
     */
    public final v1 $clickable;
    public final Function0 $onClick;

    public DebounceClickableModifier1(final c2 $clickable, final Function0 $onClick) {
        this.$clickable = $clickable;
        this.$onClick = $onClick;
    }

    /**
     * Must run inside composition because it reads and writes remembered slots; the group opened
     * by startComposedGroup is closed by the final endReplaceGroup, after any trace end.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier composed, final Composer composer, final int n) {
        // Checks the receiver, starts the group and reports whether tracing is on
        if (AppendUtil.startComposedGroup("$this$composed", composed, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, n, -1, "com.example.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The first pass finds the empty marker and stores a new state of 0; later passes cast the
        // stored object back, so its value is not reset by recomposition.
        Object rememberedValue = composer.rememberedValue();
        final Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(rememberedValue);
        }
        final MutableLongState mutableLongState = (MutableLongState) rememberedValue;
        // A replace group with its own key keeps the interaction source slot apart; a stored
        // source is reused, otherwise rememberInteractionSource supplies one.
        composer.startReplaceGroup(-244315583);
        final Object rememberedValue2 = composer.rememberedValue();
        final InteractionSource interactionSource = (InteractionSource) (rememberedValue2 == companion.getEmpty() ? FieldFactory.rememberInteractionSource(composer) : rememberedValue2);
        composer.endReplaceGroup();
        // Kind 1 is the only value that sets this class apart from DebounceClickableModifier2
        // through 5; a fresh handler is built on each invoke but always gets the remembered state.
        final DebouncedClickHandler clickHandler = new DebouncedClickHandler(this.$onClick, mutableLongState, 1);
        composed = j0_2.c(composed, interactionSource, this.$clickable, false, null, null, clickHandler, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return composed;
    }

    /**
     * Bridge for untyped callers: it casts the receiver and composer and takes the int from any
     * Number, so a wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        return invoke((Modifier) o, (Composer) o2, ((Number) o3).intValue());
    }
}
