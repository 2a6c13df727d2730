/*
 * Builds a clickable Modifier that filters out rapid repeat clicks, for use inside a composed
 * modifier. A long state starting at 0 is remembered across recompositions, and an interaction
 * source is read in its own group. Both go with the no-argument callback into a new
 * DebounceClickCallback on every call. That callback, the incoming modifier, the interaction
 * source and the stored indication are handed to j0_2.c, whose Modifier is returned. The typed
 * invoke does the work; the Function3 bridge only casts and forwards its arguments.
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
import app.liskov.htmltext.DebounceClickCallback;

import fenralia.AppendUtil;

import interaction.InteractionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DebounceClickableActionModifier implements Function3 {
    /**
     * Declared as v1 but filled from a c2 in the constructor, so c2 must be assignable to v1; it
     * reaches j0_2.c unchanged on every invoke.
     */
    public final v1 indication;
    /**
     * Not called by this class; it is handed to each new DebounceClickCallback, which decides when
     * a click gets through.
     */
    public final Function0 onClick;

    /**
     * Both values are stored as given, with no null check, and stay fixed for the life of the
     * instance.
     */
    public DebounceClickableActionModifier(c2 indication, Function0 onClick) {
        this.indication = indication;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier composed, Composer composer, int changed) {
        // Tracing starts only when startComposed returns true; the matching end below is guarded
        // separately by isTraceInProgress.
        if (AppendUtil.startComposed("$this$composed", composed, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // On the first composition this slot is Empty, so a new long state is created and stored.
        // Later compositions get the same instance back, which lets the debounce state outlast
        // recomposition.
        Object lastClick = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (lastClick == companion.getEmpty()) {
            // A value of 0 is what the callback sees before any click has been recorded.
            lastClick = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(lastClick);
        }
        final MutableLongState mutableLongState = (MutableLongState) lastClick;
        // The interaction source is read inside its own replace group with a fixed key, keeping
        // its slot apart from the long state's.
        composer.startReplaceGroup(-244315583);
        Object remembered = composer.rememberedValue();
        if (remembered == companion.getEmpty()) {
            remembered = FieldFactory.createInteractionSource(composer);
        }
        final InteractionSource interactionSource = (InteractionSource) remembered;
        composer.endReplaceGroup();
        // Ignores clicks that come too soon after the previous one
        DebounceClickCallback clickCallback = new DebounceClickCallback(mutableLongState, this.onClick, 10);
        // The false, the two nulls and 28 are forwarded unchanged to j0_2.c; the long state
        // reaches it only through the callback.
        Modifier c = j0_2.c(composed, interactionSource, this.indication, false, null, null, clickCallback, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This endReplaceGroup has no matching start inside this method, so it closes a group
        // already open when invoke is entered. Removing it, or adding another, would unbalance the
        // composer's groups.
        composer.endReplaceGroup();
        return c;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        // The third argument must be a Number; its int value becomes the changed mask, and any
        // other type makes the cast throw.
        return invoke((Modifier) modifierArg, (Composer) composerArg, ((Number) changedArg).intValue());
    }
}
