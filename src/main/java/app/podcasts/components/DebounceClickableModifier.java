/*
 * Builds a debounced clickable Modifier whose callback takes one argument, and passes a fixed
 * string to that callback. As in DebounceClickableActionModifier, a long state starting at 0 is
 * remembered across recompositions, and an interaction source is read in its own replace group.
 * Each invoke builds a new DebouncedClickAction from the long state, the one-argument callback and
 * the stored string. That action goes to j0_2.c with the incoming modifier, the interaction source
 * and the stored indication. The Function3 bridge casts its three arguments and delegates to the
 * typed invoke, which returns the resulting Modifier.
 */
package app.podcasts.components;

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
import app.ui.compose5.DebouncedClickAction;

import fenralia.AppendUtil;

import interaction.InteractionSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DebounceClickableModifier implements Function3 {
    /**
     * Declared as v1 but assigned from a c2, so c2 must be assignable to v1.
     */
    public final v1 indication;
    /**
     * Never called here; it and clickArgument both go to DebouncedClickAction.
     */
    public final Function1 onClick;
    /**
     * Fixed for the instance, so every click it lets through carries the same string; it may be
     * null, since nothing checks it.
     */
    public final String clickArgument;

    public DebounceClickableModifier(c2 indication, Function1 onClick, String clickArgument) {
        this.indication = indication;
        this.onClick = onClick;
        this.clickArgument = clickArgument;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier composed, Composer composer, int changed) {
        // Trace start depends on startComposed returning true; the end call is guarded on its own
        // by isTraceInProgress.
        if (AppendUtil.startComposed("$this$composed", composed, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The first composition finds Empty and stores a new long state; later ones reuse it, so
        // the debounce survives recomposition.
        Object lastClick = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (lastClick == companion.getEmpty()) {
            lastClick = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(lastClick);
        }
        final MutableLongState mutableLongState = (MutableLongState) lastClick;
        // The interaction source gets its own replace group with a fixed key, separate from the
        // long state's slot.
        composer.startReplaceGroup(-244315583);
        Object remembered = composer.rememberedValue();
        if (remembered == companion.getEmpty()) {
            remembered = FieldFactory.createInteractionSource(composer);
        }
        final InteractionSource interactionSource = (InteractionSource) remembered;
        composer.endReplaceGroup();
        // These values are copied into locals for the new action. A new DebouncedClickAction is
        // built on every invoke, while the long state it receives stays the same across
        // compositions.
        final String str = this.clickArgument;
        final Function1 function1 = this.onClick;
        // Ignores clicks that come too soon after the previous one
        DebouncedClickAction clickAction = new DebouncedClickAction(mutableLongState, function1, str, 3);
        // The false, the two nulls and 28 pass through to j0_2.c unchanged.
        Modifier c = j0_2.c(composed, interactionSource, this.indication, false, null, null, clickAction, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This closes a group opened before invoke runs, as nothing in this method starts one;
        // keep the call paired with it.
        composer.endReplaceGroup();
        return c;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        // The third argument must be a Number, or the cast throws; its int value becomes the
        // changed mask.
        return invoke((Modifier) modifierArg, (Composer) composerArg, ((Number) changedArg).intValue());
    }
}
