/*
 * Supplies the composed-modifier body that turns a Modifier into a clickable one that calls the
 * captured onClick. The typed invoke opens a replace group via AppendUtil.startComposed and
 * obtains an interaction source. It then builds the modifier through j0_2.c with a CardImageStyle
 * wrapping onClick, and closes the group with endReplaceGroup before returning. The Object
 * overload only casts and unboxes its arguments.
 */
package app.video;

import androidx.compose.foundation.j0_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.dispatch2.FieldFactory;

import card.CardImageStyle;

import helpers.AppendUtil;

import interaction.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class NoRippleClickableModifier implements Function3 {
    public final Function0<Unit> $onClick;

    public NoRippleClickableModifier(Function0<Unit> $onClick) {
        this.$onClick = $onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 5546, key = -976400275, startOffset = 5362)
    public final Modifier invoke(Modifier $this$composed, Composer $composer, int $changed) {
        // Opens the replace group and reports whether tracing is active.
        if (AppendUtil.startComposed("$this$composed", $this$composed, $composer, -976400275)) {
            ComposerKt.traceEventStart(-976400275, $changed, -1, "com.priraro.liskov.core.ui.extension.noRippleClickable.<anonymous> (ModifierExt.kt:156)");
        }
        // Reuses the remembered interaction source when the slot holds one; only when the slot
        // holds the empty marker is a new one requested from FieldFactory.
        Object interactionSource = $composer.rememberedValue();
        if (interactionSource == Composer.Companion.getEmpty()) {
            interactionSource = FieldFactory.createInteractionSource($composer);
        }
        Modifier modifier = j0_2.c($this$composed, (InteractionSource) interactionSource, null, false, null, null, new CardImageStyle(this.$onClick, 3), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Must run after the modifier is built, to close the group opened by startComposed;
        // without it the composer's groups would be left unbalanced.
        $composer.endReplaceGroup();
        return modifier;
    }

    @Override
    public final Object invoke(Object modifierValue, Object composerValue, Object changedValue) {
        // changedValue must be a Number, since it is unboxed with intValue.
        return invoke((Modifier) modifierValue, (Composer) composerValue, ((Number) changedValue).intValue());
    }
}
