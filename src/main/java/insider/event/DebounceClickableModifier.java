/*
 * Builds a composed Modifier that attaches a click handler with its own remembered click-time
 * state. During composition it remembers a MutableLongState seeded with 0 and obtains an
 * interaction source inside a replace group. It then hands the incoming modifier, that source, the
 * stored visibility value and a DebounceClickHandler wrapping the state and onClick to j0_2.c, and
 * returns the result.
 */
package insider.event;

import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.c2;
import androidx.compose.foundation.v1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.dispatch2.FieldFactory;
import extension.DebounceClickHandler;
import interaction.InteractionSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import util.AppendUtil;

public final class DebounceClickableModifier implements Function3 {
    public final v1 visibility;
    public final Function0 onClick;

    public DebounceClickableModifier(c2 visibility, Function0 onClick) {
        this.visibility = visibility;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(key = -1643689926, startOffset = 1849, endOffset = 2275)
    public final Modifier invoke(Modifier composed, Composer composer, int changed) {
        Modifier modifier;
        if (AppendUtil.beginComposed("$this$composed", composed, composer, -1643689926)) {
            ComposerKt.traceEventStart(-1643689926, changed, -1, "com.priraro.liskov.core.ui.extension.debounceClickable.<anonymous> (ModifierExt.kt:44)");
        }
        // Composer.Companion.getEmpty() marks a slot never written, so a fresh state is created
        // and stored only then. Later recompositions get the same state back instead of resetting
        // it to 0.
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            MutableLongState mutableLongStateOf = SnapshotLongStateKt.mutableLongStateOf(0L);
            composer.updateRememberedValue(mutableLongStateOf);
            remembered = mutableLongStateOf;
        }
        MutableLongState lastClickTimestamp = (MutableLongState) remembered;
        composer.startReplaceGroup(-244315583);
        Object rememberedSource = composer.rememberedValue();
        if (rememberedSource == Composer.Companion.getEmpty()) {
            rememberedSource = FieldFactory.newInteractionSource(composer);
        }
        InteractionSource interactionSource = (InteractionSource) rememberedSource;
        composer.endReplaceGroup();
        // Only the last handler argument sets this class apart from DebounceClickableModifierAlt:
        // 8 here, 9 there.
        modifier = j0_2.c(composed, interactionSource, this.visibility, false, null, null, new DebounceClickHandler(lastClickTimestamp, this.onClick, 8), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Two endReplaceGroup calls follow one startReplaceGroup, so this one closes a group
        // opened before this body ran.
        composer.endReplaceGroup();
        return modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return invoke((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
    }
}
