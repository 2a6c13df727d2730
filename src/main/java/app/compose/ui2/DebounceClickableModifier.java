package app.compose.ui2;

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

import click.DebounceClickAction;

import fenralia.AppendUtil;

import androidx.compose.foundation.interaction.InteractionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

/**
 * The composed modifier body for debounceClickable. It wires a remembered long state and the
 * caller's onClick into DebounceClickAction.
 */
public final class DebounceClickableModifier implements Function3 {
    public final InteractionSource interactionSource;
    public final v1 indication;
    public final Function0 onClick;

    public DebounceClickableModifier(InteractionSource interactionSource, c2 indication, Function0 function0) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.onClick = function0;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier, Composer composer, int changed) {
        if (AppendUtil.startComposedGroup("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The long state starts at 0 and is created once per composition slot, so it keeps its
        // value across recompositions.
        Object next = composer.rememberedValue();
        if (next == Composer.Companion.getEmpty()) {
            next = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(next);
        }
        MutableLongState mutableLongState = (MutableLongState) next;
        InteractionSource interactionSource = this.interactionSource;
        // When no source is given, the remembered source in this slot is used, or a new one from
        // FieldFactory.
        if (interactionSource == null) {
            // Each branch uses a different group key, so switching between a given and a missing
            // source does not mix up slot contents.
            composer.startReplaceGroup(-244315583);
            Object remembered = composer.rememberedValue();
            interactionSource = (InteractionSource) (remembered == Composer.Companion.getEmpty() ? FieldFactory.createInteractionSource(composer) : remembered);
        } else {
            composer.startReplaceGroup(961949526);
        }
        composer.endReplaceGroup();
        // The debounced action is passed on instead of the raw onClick, so clicks go through the
        // shared long state.
        DebounceClickAction onClick = new DebounceClickAction(mutableLongState, this.onClick, 6);

        Modifier clickable = j0_2.c(modifier, interactionSource, this.indication, false, null, null, onClick, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return clickable;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        return invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
    }
}
