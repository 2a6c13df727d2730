/*
 * Builds a modifier whose clicks go through DebouncedClickAction, which gets a remembered time of
 * the last click. The composed body first remembers a MutableLongState starting at 0, then obtains
 * an InteractionSource inside its own replace group. It passes both to j0_2.c, together with the
 * stored indication, onClick and itemId, and returns the result. The three-argument invoke only
 * casts its arguments and forwards them to the typed one.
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

public final class DebounceClickableAltModifier implements Function3 {

    public final v1 indication;
    public final Function1 onClick;
    public final String itemId;

    public DebounceClickableAltModifier(c2 indication, Function1 onClick, String itemId) {
        this.indication = indication;
        this.onClick = onClick;
        this.itemId = itemId;
    }

    @Composable
    @FunctionKeyMeta(key = -1643689926, startOffset = 1849, endOffset = 2275)
    public final Modifier invoke(Modifier $this$composed, Composer $composer, int $changed) {
        // Tracing starts only when startComposed returns true. The matching end is guarded
        // separately by isTraceInProgress.
        if (AppendUtil.startComposed("$this$composed", $this$composed, $composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, $changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The first remembered slot holds lastClickTime. It is created with 0 only when the slot
        // is Empty, on first composition, and later recompositions get the same state back, so the
        // stored click time survives recomposition.
        Object objRememberedValue = $composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (objRememberedValue == companion.getEmpty()) {
            objRememberedValue = SnapshotLongStateKt.mutableLongStateOf(0L);
            $composer.updateRememberedValue(objRememberedValue);
        }
        MutableLongState lastClickTime = (MutableLongState) objRememberedValue;
        $composer.startReplaceGroup(-244315583);
        Object objRememberedValue2 = $composer.rememberedValue();
        // A value already stored in this slot inside group -244315583 is reused. Otherwise the
        // source comes from FieldFactory.createInteractionSource.
        InteractionSource interactionSource = (InteractionSource) (objRememberedValue2 == companion.getEmpty() ? FieldFactory.createInteractionSource($composer) : objRememberedValue2);
        $composer.endReplaceGroup();
        // The trailing 2 given to DebouncedClickAction is the only difference from
        // DebounceClickableModifier, which passes 1 here.
        Modifier clickable = j0_2.c($this$composed, interactionSource, this.indication, false, null, null, new DebouncedClickAction(lastClickTime, this.onClick, this.itemId, 2), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This method calls endReplaceGroup once more than startReplaceGroup, so it depends on a
        // group being open on entry. Dropping this call would leave the composer's groups
        // unbalanced.
        $composer.endReplaceGroup();
        return clickable;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        return invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
    }
}
