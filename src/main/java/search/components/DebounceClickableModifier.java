/*
 * Body of a composed modifier that wraps onClick in a DebouncedClickAction. Each composition reads
 * back a remembered long state that starts at 0 and an interaction holder, builds the action from
 * onClick and that state with kind 2, and passes holder, interaction source and action to j0_2.c.
 * Because the state is remembered, the same object reaches every action built on later
 * recompositions.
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

import interaction.ClickInteractionSource;

import tracing.ToStringAppender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DebounceClickableModifier implements Function3 {
    public final w1_2 interactionSource;
    public final Function0 onClick;

    public DebounceClickableModifier(d2_2 interactionSource, Function0 onClick) {
        this.interactionSource = interactionSource;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public Modifier invoke(Modifier modifier2, Composer composer, int i) {
        if (ToStringAppender.beginComposedGroup("$this$composed", modifier2, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, i, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }

        // Created only on the first composition at this call site and read back afterwards, so its
        // value is not reset to 0 on recomposition.
        Object lastClickState = composer.rememberedValue();
        if (lastClickState == Composer.Companion.getEmpty()) {
            lastClickState = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(lastClickState);
        }

        MutableLongState lastClickState2 = (MutableLongState) lastClickState;
        composer.startReplaceGroup(-244315583);
        Object holder = composer.rememberedValue();
        // Kept in its own replace group, which must close before the action is built.
        if (holder == Composer.Companion.getEmpty()) {
            holder = ComposeHelpers.rememberHolder(composer);
        }

        ClickInteractionSource interactions = (ClickInteractionSource) holder;
        composer.endReplaceGroup();
        // Kind 2 is the only value that sets this class apart from DebounceClickableModifierAlt
        // (3) and DebounceClickableModifierSecond (4).
        DebouncedClickAction action2 = new DebouncedClickAction(this.onClick, lastClickState2, 2);
        Modifier result = j0_2.c(modifier2, interactions, this.interactionSource, false, null, null, action2, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Closes the group entered through beginComposedGroup; the inner replace group already
        // closed above, so dropping either end call would unbalance the composer.
        composer.endReplaceGroup();
        return result;
    }

    @Override
    public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        // Bridge from the untyped Function3 call; the changed value may be any Number and is
        // narrowed to int.
        return this.invoke(((Modifier) modifierArg), ((Composer) composerArg), ((Number) changedArg).intValue());
    }
}
