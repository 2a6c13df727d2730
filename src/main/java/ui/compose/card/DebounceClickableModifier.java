/*
 * Builds a composed modifier that throttles clicks: each composition site remembers a long state
 * starting at 0 and an interaction holder, then attaches the indication together with a
 * ThrottledClickAction built from that state, the click callback and the interval. Because the
 * state lives in the composition, it survives recomposition but starts again at 0 when the site
 * leaves and re-enters.
 */
package ui.compose.card;

import androidx.compose.foundation.d2_2;
import androidx.compose.foundation.w1_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import fenralia.ComposeHelpers;
import el.o_2;
import feed.compose.ThrottledClickAction;
import rm.t;
import util.ToStringAppender;

public final class DebounceClickableModifier implements Function3 {
    public final w1_2 indication;
    public final Function1 onClick;
    /**
     * Passed to ThrottledClickAction unchanged; this class does not check its unit or sign.
     */
    public final int interval;

    public DebounceClickableModifier(d2_2 indication, Function1 onClick, int interval) {
        this.indication = indication;
        this.onClick = onClick;
        this.interval = interval;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final t invoke(t modifier, Composer composer, int changed) {
        if (ToStringAppender.startComposed("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // Created only when the slot is empty, so later recompositions reuse the same state and
        // keep its stored value.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion businessModeling = Composer.Companion;
        if (rememberedValue == businessModeling.getEmpty()) {
            rememberedValue = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(rememberedValue);
        }
        MutableLongState mutableLongState = (MutableLongState) rememberedValue;
        // The interaction holder lookup sits in its own replace group, closed right after the
        // lookup.
        composer.startReplaceGroup(-244315583);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == businessModeling.getEmpty()) {
            rememberedValue2 = ComposeHelpers.rememberHolder(composer);
        }
        o_2 mutableInteractionSource = (o_2) rememberedValue2;
        composer.endReplaceGroup();
        t then = androidx.compose.foundation.j0_2.c(modifier, mutableInteractionSource, this.indication, false, null, null, new ThrottledClickAction(mutableLongState, this.onClick, this.interval, 1), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return then;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Bridges the untyped Function3 entry to the typed one; a third argument that is not a
        // Number throws ClassCastException.
        return invoke((t) o, (Composer) o1, ((Number) o2).intValue());
    }
}
