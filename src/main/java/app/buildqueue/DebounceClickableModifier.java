/*
 * A composed-modifier function that remembers a last-click time and an interaction source inside
 * the composition. It then wraps the incoming modifier with a click handler built from those and
 * the captured callback, article and enabled state. The time state starts at zero and is stored
 * once, so the click lambda receives the same holder on every recomposition.
 */
package app.buildqueue;

import androidx.compose.foundation.d2_2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.w1_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.model.article.Article;

import fenralia.ComposeHelpers;

import interaction.MutableInteractionSource;

import debounce.DebounceClickLambda;

import util.ToStringAppender;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

// Composed modifier that makes the element clickable with a remembered last-click time.
public final class DebounceClickableModifier implements Function3 {
    public final w1_2 indication;
    public final Article clickGate;
    public final State enabledState;
    public final Function2 onClick;

    /**
     * The indication given here is forwarded unchanged when the clickable wrapper is built.
     */
    public DebounceClickableModifier(d2_2 indication, Function2 function2, Article article, State state) {
        this.indication = indication;
        this.onClick = function2;
        this.clickGate = article;
        this.enabledState = state;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Untyped entry point: the third argument is unboxed through Number, so any numeric type
        // works before delegating to the typed overload.
        return invoke((Modifier) first, (Composer) second, ((Number) third).intValue());
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier2, Composer composer, int changed) {
        Composer composer2 = composer;
        // Tracing starts only when the helper reports it; the matching end below is guarded by
        // isTraceInProgress.
        if (ToStringAppender.startComposedGroup("$this$composed", modifier2, composer2, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        Object rememberedValue = composer2.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The first composition finds the empty sentinel, creates the state at 0 and stores it;
        // later recompositions reuse the stored state.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer2.updateRememberedValue(rememberedValue);
        }
        MutableLongState mutableLongState = (MutableLongState) rememberedValue;
        // The interaction source lookup sits in its own replace group, which must be closed by the
        // endReplaceGroup right after it.
        composer2.startReplaceGroup(-244315583);
        Object rememberedValue2 = composer2.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = ComposeHelpers.rememberHolder(composer2);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedValue2;
        composer2.endReplaceGroup();
        State state = this.enabledState;
        Function2 function2 = this.onClick;
        Article article = this.clickGate;
        // The click lambda receives the remembered time state together with the callback, article
        // and enabled state, and the wrapped modifier assigned here is what this method returns.
        Modifier clickable = j0_2.c(modifier2, mutableInteractionSource, this.indication, false, null, null, new DebounceClickLambda(mutableLongState, function2, article, state, 2), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes a group that this method did not open in its own body, so removing it would leave
        // the composer's groups unbalanced.
        composer2.endReplaceGroup();
        return clickable;
    }
}
