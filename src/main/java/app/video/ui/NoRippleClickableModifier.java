/*
 * Composed modifier factory: invoke takes an rm.t value and a Composer and remembers a holder from
 * ComposeHelpers.rememberHolder. It then wraps the value through j0_2.c, with onClick adapted by
 * FunctionSwitchSupplier kind 0. Tracing surrounds the work when it is enabled, and a replace
 * group is ended before returning.
 */
package app.video.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import fenralia.ComposeHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import util.ToStringAppender;

public final class NoRippleClickableModifier implements Function3 {
    public final Function0 onClick;

    public NoRippleClickableModifier(Function0 function0) {
        this.onClick = function0;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 5546, key = -976400275, startOffset = 5362)
    public final rm.t invoke(rm.t modifier, Composer composer, int i) {
        if (ToStringAppender.startComposedGroup("$this$composed", modifier, composer, -976400275)) {
            ComposerKt.traceEventStart(-976400275, i, -1, "com.priraro.liskov.core.ui.extension.noRippleClickable.<anonymous> (ModifierExt.kt:156)");
        }
        // rememberHolder is called only when the remembered slot is empty; otherwise the value
        // already remembered is reused.
        Object it = composer.rememberedValue();
        if (it == Composer.Companion.getEmpty()) {
            it = ComposeHelpers.rememberHolder(composer);
        }
        rm.t modifier22 = androidx.compose.foundation.j0_2.c(modifier, (el.o_2)it, null, false, null, null, new FunctionSwitchSupplier(this.onClick, 0), 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endReplaceGroup runs on every call, whatever startComposedGroup returned.
        composer.endReplaceGroup();
        return modifier22;
    }

    @Override
    public final Object invoke(Object modifier2, Object composer, Object intValue) {
        // Bridges the untyped Function3 call; a third argument that is not a Number throws
        // ClassCastException.
        return this.invoke((rm.t)modifier2, (Composer)composer, ((Number)intValue).intValue());
    }
}
