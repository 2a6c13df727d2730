/*
 * Builds a clickable modifier that debounces clicks, in the shape of a Function3 over the receiver
 * Modifier, a Composer and change flags. It remembers a MutableLongState holding the last accepted
 * click time across recompositions and obtains an InteractionSource. It then wraps onClick and
 * clickArgument in a DebouncedClickAction of kind 0 that reads and writes that state. The modifier
 * returned by j0_2.c, given the receiver, the source, the indication and the action, becomes the
 * result.
 */
package app.ui.compose5;

import androidx.compose.foundation.c2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.v1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import interaction.InteractionSource;

import helpers.AppendUtil;

import app.dispatch2.FieldFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DebounceClickableModifier implements Function3 {
    public final v1 indication;
    public final Function1 onClick;
    public final String clickArgument;

    public DebounceClickableModifier(c2 indication, Function1 onClick, String clickArgument) {
        this.indication = indication;
        this.onClick = onClick;
        this.clickArgument = clickArgument;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier, Composer composer, int changed) {
        InteractionSource interactionSource;
        if (AppendUtil.checkAndStartGroup("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The state starts at 0, so with a real clock value far above 500 the first click passes
        // the check. Remembering it keeps one timestamp across recompositions, so that rapid taps
        // all compare against the same value.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = SnapshotLongStateKt.mutableLongStateOf(0);
            composer.updateRememberedValue(rememberedValue);
        }
        MutableLongState lastClickTime = (MutableLongState) rememberedValue;
        composer.startReplaceGroup(-244315583);
        // Reuses a remembered InteractionSource when there is one; otherwise FieldFactory makes
        // one with this composer.
        Object rememberedSource = composer.rememberedValue();
        if (rememberedSource == companion.getEmpty()) {
            interactionSource = (InteractionSource) FieldFactory.newInteractionSource(composer);
        } else {
            interactionSource = (InteractionSource) rememberedSource;
        }
        composer.endReplaceGroup();
        Function1 onClick = this.onClick;
        // A new action is built on every composition. It still reads and writes the remembered
        // lastClickTime, so the debounce window survives recomposition.
        DebouncedClickAction clickAction = new DebouncedClickAction(lastClickTime, onClick, this.clickArgument, 0);
        Modifier clickableModifier = j0_2.c(modifier, interactionSource, this.indication, false, null, null, clickAction, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return clickableModifier;
    }

    /**
     * Function3 bridge: it unboxes the flags through Number and delegates to the typed invoke.
     */
    @Override
    public final Object invoke(Object receiver, Object composerValue, Object changedValue) {
        return invoke((Modifier) receiver, (Composer) composerValue, ((Number) changedValue).intValue());
    }
}
