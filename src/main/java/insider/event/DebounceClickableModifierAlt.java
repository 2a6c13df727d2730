/*
 * Builds the same composed click Modifier as DebounceClickableModifier: a remembered
 * MutableLongState seeded with 0, an interaction source from a replace group, the stored
 * visibility value, and a DebounceClickHandler over the state and onClick, all passed to j0_2.c.
 * The state lives in a composition slot, so it persists between clicks across recompositions.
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

public final class DebounceClickableModifierAlt implements Function3 {
    public final v1 visibility;
    public final Function0 onClick;

    public DebounceClickableModifierAlt(c2 visibility, Function0 onClick) {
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
        // The state is built only when the slot still holds the empty sentinel. Otherwise the
        // stored state is reused, keeping the last recorded value.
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
        // The handler's last argument is 9 here. It is the only difference from
        // DebounceClickableModifier, which passes 8.
        modifier = j0_2.c(composed, interactionSource, this.visibility, false, null, null, new DebounceClickHandler(lastClickTimestamp, this.onClick, 9), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This closes the outer group, since the inner replace group was already ended above.
        composer.endReplaceGroup();
        return modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // This is the generic Function3 entry. A Modifier, Composer and Number are required,
        // because the casts throw ClassCastException otherwise.
        return invoke((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
    }
}
