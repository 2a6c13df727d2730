/*
 * Builds a click-handling Modifier inside a composed-modifier block. On each composition it
 * remembers a long state that starts at 0 and an InteractionSource, wraps the stored onClick
 * lambda and that state in a DebounceClickAction, and returns the Modifier that j0_2.c produces
 * from these pieces. The long state lives in the composer's slot table, so each recomposition
 * hands the same instance to the newly built DebounceClickAction instead of resetting it.
 */
package insider.event;

import androidx.compose.foundation.j0_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import click.DebounceClickAction;
import helpers.ComposedModifierHelper;
import interaction.InteractionSource;
import app.dispatch2.FieldFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DebounceClickableComposable implements Function3 {
    public final androidx.compose.foundation.v1 $interactionSource;
    public final Function0 $onClick;

    public DebounceClickableComposable(androidx.compose.foundation.c2 interactionSource, Function0 function0) {
        this.$interactionSource = interactionSource;
        this.$onClick = function0;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier2, Composer composer, int i) {
        // The trace event starts only when startComposed returns true; tracing has no effect on
        // the Modifier this method returns.
        if (ComposedModifierHelper.startComposed("$this$composed", modifier2, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, i, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        Object next = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion_2;
        // getEmpty marks a slot that has never been written, so the state is created once on first
        // composition and read back afterwards; without the remember, every recomposition would
        // start again from 0.
        if (next == companion.getEmpty()) {
            next = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(next);
        }
        MutableLongState mutableLongState = (MutableLongState) next;
        // The InteractionSource lookup sits in its own replace group, which keeps its slot
        // position apart from the long state above.
        composer.startReplaceGroup(-244315583);
        Object next2 = composer.rememberedValue();
        if (next2 == companion.getEmpty()) {
            next2 = FieldFactory.rememberInteractionSource(composer);
        }
        InteractionSource interactionSource = (InteractionSource) next2;
        composer.endReplaceGroup();
        DebounceClickAction clickAction = new DebounceClickAction(this.$onClick, mutableLongState, 7);
        Modifier clickable = j0_2.c(modifier2, interactionSource, this.$interactionSource, false, null, null, clickAction, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return clickable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Untyped bridge for Function3: the third argument must be a Number, and a wrong argument
        // type fails with ClassCastException.
        return invoke((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
    }
}
