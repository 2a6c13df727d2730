/*
 * Composed modifier body that wraps onClick in a DebouncedClickAction, here with kind 3. Every
 * composition reads back a remembered long state starting at 0 and an interaction holder, builds
 * the action from onClick and that state, and hands holder, the stored interaction source and the
 * action to j0_2.c. The remembered state is the same object for every action built across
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

public final class DebounceClickableModifierAlt implements Function3 {
    public final w1_2 interactionSource;
    public final Function0 onClick;

    public DebounceClickableModifierAlt(d2_2 interactionSource, Function0 onClick) {
        this.interactionSource = interactionSource;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public Modifier invoke(Modifier modifier2, Composer composer, int i) {
        if (ToStringAppender.beginComposedGroup("$this$composed", modifier2, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, i, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }

        // Created only on first composition and read back afterwards, so recomposition keeps its
        // current value instead of resetting it to 0.
        Object lastClickState = composer.rememberedValue();
        if (lastClickState == Composer.Companion.getEmpty()) {
            lastClickState = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(lastClickState);
        }

        MutableLongState lastClickState2 = (MutableLongState) lastClickState;
        composer.startReplaceGroup(-244315583);
        Object holder = composer.rememberedValue();
        // Held inside its own replace group, which has to close before the action is created.
        if (holder == Composer.Companion.getEmpty()) {
            holder = ComposeHelpers.rememberHolder(composer);
        }

        ClickInteractionSource interactions = (ClickInteractionSource) holder;
        composer.endReplaceGroup();
        // Kind 3 is the single point of difference from DebounceClickableModifier (2) and
        // DebounceClickableModifierSecond (4).
        DebouncedClickAction action2 = new DebouncedClickAction(this.onClick, lastClickState2, 3);
        Modifier result = j0_2.c(modifier2, interactions, this.interactionSource, false, null, null, action2, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Ends the group entered through beginComposedGroup; the inner group is already closed, so
        // removing either end call would leave the composer's groups unbalanced.
        composer.endReplaceGroup();
        return result;
    }

    @Override
    public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        // Untyped Function3 entry point; the changed argument may be any Number and is narrowed to
        // int before delegating.
        return this.invoke(((Modifier) modifierArg), ((Composer) composerArg), ((Number) changedArg).intValue());
    }
}
