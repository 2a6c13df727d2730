/*
 * Composed modifier factory. On each invoke it remembers a long state that starts at 0, obtains an
 * interaction source, and builds an ActionRunnable from that state, the content, the onClick
 * teaser and the enabled state. It then hands the modifier, interaction source, clickSource and
 * action to j0_2.c, and the result of that call becomes the returned modifier. The untyped invoke
 * overload unboxes its arguments and forwards them to the typed one.
 */
package app.buildqueue;

import androidx.compose.foundation.c2;
import androidx.compose.foundation.v1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.content.feed.ArticleTeaser;
import app.dispatch2.FieldFactory;
import app.player.ui.ActionRunnable;

import interaction.InteractionSource;

import tracing.AppendUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DebounceClickable implements Function3 {

    public final v1 clickSource;

    public final Function2 content;

    public final ArticleTeaser onClick;

    public final State enabled;

    public DebounceClickable(c2 clickSource, Function2 content, ArticleTeaser onClick, State enabled) {
        this.clickSource = clickSource;
        this.content = content;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 2275, key = -1643689926, startOffset = 1849)
    public final Modifier invoke(Modifier modifier, Composer composer, int changed) {

        if (AppendUtil.isChangedParam("$this$composed", modifier, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // The long state lives in the composition's remembered slots, so its value survives
        // recomposition. getEmpty marks the first composition, which is when the state is created
        // at 0.
        Object rememberedState = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;

        if (rememberedState == companion.getEmpty()) {

            rememberedState = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(rememberedState);
        }
        MutableLongState state = (MutableLongState) rememberedState;
        composer.startReplaceGroup(-244315583);
        Object rememberedSource = composer.rememberedValue();

        // A remembered value is used as it is; otherwise rememberInteractionSource supplies one
        // for this composition.
        InteractionSource interactionSource = (InteractionSource) (rememberedSource == companion.getEmpty() ? FieldFactory.rememberInteractionSource(composer) : rememberedSource);
        composer.endReplaceGroup();

        Function2 content = this.content;
        ArticleTeaser onClick = this.onClick;
        State enabledState = this.enabled;

        // The last argument 2 is passed through as given. Because the state is created only once,
        // every action built across recompositions gets the same remembered state object.
        ActionRunnable action = new ActionRunnable(state, content, onClick, enabledState, 2);
        Modifier result = androidx.compose.foundation.j0_2.c(modifier, interactionSource, this.clickSource, false, null, null, action, 28);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();

        return result;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        // The changed mask is accepted as any Number, not only Integer, so any boxed numeric type
        // converts.
        return invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
    }
}
