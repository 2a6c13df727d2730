/*
 * Composed modifier body that attaches onClick through a DebouncedClickAction of kind 4. On each
 * composition it fetches a remembered long state initialised to 0 and an interaction holder,
 * constructs the action from onClick and that state, and passes holder, the captured interaction
 * source and the action to j0_2.c. Since the state is remembered, every recomposition hands the
 * same state object to its new action.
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

public final class DebounceClickableModifierSecond implements Function3 {
    public final w1_2 interactionSource;
    public final Function0 onClick;

    public DebounceClickableModifierSecond(d2_2 interactionSource, Function0 onClick) {
        this.interactionSource = interactionSource;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public Modifier invoke(Modifier modifier2, Composer composer, int i) {
        if (ToStringAppender.beginComposedGroup("$this$composed", modifier2, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, i, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }

        // Made only on the first composition at this call site; later compositions read the stored
        // object back, keeping its value.
        Object lastClickState = composer.rememberedValue();
        if (lastClickState == Composer.Companion.getEmpty()) {
            lastClickState = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(lastClickState);
        }

        MutableLongState lastClickState2 = (MutableLongState)lastClickState;
        composer.startReplaceGroup(-244315583);
        Object holder = composer.rememberedValue();
        // Obtained inside a dedicated replace group, which closes before the action is built.
        if (holder == Composer.Companion.getEmpty()) {
            holder = ComposeHelpers.rememberHolder(composer);
        }

        ClickInteractionSource interactions = (ClickInteractionSource)holder;
        composer.endReplaceGroup();
        // Kind 4 is the only value that differs from DebounceClickableModifier (2) and
        // DebounceClickableModifierAlt (3).
        DebouncedClickAction action2 = new DebouncedClickAction(this.onClick, lastClickState2, 4);
        Modifier result = j0_2.c(modifier2, interactions, this.interactionSource, false, null, null, action2, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Matches the group opened through beginComposedGroup; together with the earlier inner end
        // call it keeps the composer's groups balanced, and omitting either breaks that.
        composer.endReplaceGroup();
        return result;
    }

    @Override
    public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        // Entry point for untyped Function3 calls; the changed value can be any Number and is
        // narrowed to int.
        return this.invoke(((Modifier) modifierArg), ((Composer) composerArg), ((Number) changedArg).intValue());
    }
}
