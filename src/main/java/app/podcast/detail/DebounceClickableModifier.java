/*
 * Builds a modifier whose clicks are routed through DebouncedClickAction with mode value 1,
 * sharing a remembered last-click time across recompositions. The body remembers a
 * MutableLongState seeded with 0, then reuses or obtains an InteractionSource inside replace group
 * -244315583. Both go to j0_2.c with the stored indication, onClick and itemId, and the returned
 * modifier is the result. The untyped invoke casts its three arguments and calls the typed
 * overload.
 */
package app.podcast.detail;

import androidx.compose.foundation.c2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.v1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.dispatch2.FieldFactory;
import app.ui.compose5.DebouncedClickAction;
import interaction.InteractionSource;
import androidx.compose.ui.Modifier;
import util.AppendUtil;

public final class DebounceClickableModifier implements Function3 {

    public final v1 indication;
    public final Function1 onClick;
    public final String itemId;

    public DebounceClickableModifier(c2 indication, Function1 onClick, String itemId) {
        this.indication = indication;
        this.onClick = onClick;
        this.itemId = itemId;
    }

    @Composable
    @FunctionKeyMeta(key = -1643689926, startOffset = 1849, endOffset = 2275)
    public final Modifier invoke(Modifier $this$composed, Composer $composer, int $changed) {
        // The trace start depends on the boolean from startComposed, while the trace end below
        // checks isTraceInProgress on its own.
        if (AppendUtil.startComposed("$this$composed", $this$composed, $composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, $changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The first remembered slot is the last-click time. It is created as 0 only while the slot
        // is Empty, so every recomposition after the first reads the same MutableLongState and
        // keeps its value.
        Object objRememberedValue = $composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (objRememberedValue == companion.getEmpty()) {
            objRememberedValue = SnapshotLongStateKt.mutableLongStateOf(0L);
            $composer.updateRememberedValue(objRememberedValue);
        }
        MutableLongState lastClickTime = (MutableLongState) objRememberedValue;
        $composer.startReplaceGroup(-244315583);
        Object objRememberedValue2 = $composer.rememberedValue();
        // A stored source is used as is when the slot is not Empty. An Empty slot makes
        // FieldFactory.createInteractionSource supply one.
        InteractionSource interactionSource = (InteractionSource) (objRememberedValue2 == companion.getEmpty() ? FieldFactory.createInteractionSource($composer) : objRememberedValue2);
        $composer.endReplaceGroup();
        // The 1 passed last to DebouncedClickAction is what separates this class from
        // DebounceClickableAltModifier, which passes 2.
        Modifier clickable = j0_2.c($this$composed, interactionSource, this.indication, false, null, null, new DebouncedClickAction(lastClickTime, this.onClick, this.itemId, 1), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // There is one more end call than start call in this method, so it closes a group already
        // open on entry. Removing it unbalances the composer's group stack.
        $composer.endReplaceGroup();
        return clickable;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        return invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
    }
}
