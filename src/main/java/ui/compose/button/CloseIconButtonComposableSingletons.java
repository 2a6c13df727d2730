/*
 * Supplies three cached composable lambdas, each drawing one close-button variant inside a single
 * layout node with a themed background. The static block registers each lambda under the same key
 * that its content function records in FunctionKeyMeta and in its trace event, while the public
 * invoke methods call the matching private content function directly. Every content function keeps
 * one order: skip check, optional tracing, node creation or reuse, pushing node properties,
 * remembering a click callback once, calling the button, then closing the node. The variants
 * differ only in background color, the click lambda argument and the CloseIconButtons function
 * they call.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppTheme;
import callbacks.ClickActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CloseIconButtonComposableSingletons {
    /**
     * Each of the three fields is set once in the static block under its content function's key:
     * circle 682558606, inverse 1373956502, plain 53446782.
     */
    public static final ComposableLambda closeIconButtonCircleLambda;
    public static final ComposableLambda closeIconButtonInverseLambda;
    public static final ComposableLambda closeIconButtonLambda;

    /**
     * Bypasses the cached lambda and runs the content function with the caller's own Composer and
     * flags, as the other two invoke methods also do.
     */
    public static Unit invokeCloseIconButtonCircle(Composer composer, int changedFlags) {
        return closeIconButtonCircleContent(composer, changedFlags);
    }

    public static Unit invokeCloseIconButton(Composer composer, int changedFlags) {
        return closeIconButtonContent(composer, changedFlags);
    }

    public static Unit invokeCloseIconButtonInverse(Composer composer, int changedFlags) {
        return closeIconButtonInverseContent(composer, changedFlags);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3470, key = 1373956502, startOffset = 3262)
    private static final Unit closeIconButtonInverseContent(Composer composer, int changedFlags) {
        // The body runs unless the low two flag bits are exactly 2 and the composer allows
        // skipping, and bit 0 forces a run: changedFlags 2 gives (2 & 3) == 2 with force 0, so the
        // composer may skip, while 3 gives 3 with force 1, so the body runs.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            // Tracing only does work while a trace is active, and the event uses the same key as
            // this function's FunctionKeyMeta.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1373956502,
                        changedFlags,
                        -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CloseIconButtonKt.lambda$1373956502.<anonymous> (CloseIconButton.kt:108)"
                );
            }
            // The theme's inverse background color is what sets this variant apart; the plain and
            // circle variants use the base color.
            rm.t modifier = BackgroundKt.background_bw27NRU(
                    rm.q_2.a,
                    AppTheme.INSTANCE.getColors(composer, 0).backgrounds.inverse,
                    ym.z0_2.a
            );
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            // Long.hashCode folds the 64-bit composite key hash to an int by XOR-ing its high and
            // low halves before it is set on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, modifier);
            rn.g constructor = rn.h_2.b;
            // A null applier means this runs outside a UI composition; invalidApplier throws
            // there, so the node calls below never run without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by the endNode after the child; on the first pass
            // getInserting is true and a node is created, later passes reuse the existing one.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Each set call updates the node only when it is new or the value differs from the
            // stored one, while reconcile runs its block on every pass.
            Composer updatedComposer = Updater.constructor_impl(composer);
            pn.b1_2 measurePolicy2 = measurePolicy;
            Updater.set_impl_2(updatedComposer, measurePolicy2, rn.h_2.g_2);
            Updater.set_impl_2(updatedComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(updatedComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(updatedComposer, rn.h_2.j);
            Updater.set_impl_2(updatedComposer, materializedModifier, rn.h_2.d);
            // The click callback is built only while the slot still holds the empty marker, so
            // every recomposition hands the button the same instance and that parameter compares
            // equal.
            Object rememberedValue = composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (rememberedValue == obj) {
                rememberedValue = new ClickActionLambda(13);
                composer.updateRememberedValue(rememberedValue);
            }
            // Flags 6 mark the first argument as static in Compose's changed-bit encoding, and
            // default mask 14 (binary 1110) makes parameters two to four fall back to their
            // declared defaults.
            CloseIconButtons.CloseIconButtonInverse((Function0) rememberedValue, null, false, null, composer, 6, 14);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass the composer jumps over this group and keeps the previously
            // emitted node and remembered callback.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3095, key = 53446782, startOffset = 2894)
    private static final Unit closeIconButtonContent(Composer composer, int changedFlags) {
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        53446782,
                        changedFlags,
                        -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CloseIconButtonKt.lambda$53446782.<anonymous> (CloseIconButton.kt:94)"
                );
            }
            // The base background color is used here, the same as the circle variant and unlike
            // the inverse one.
            rm.t modifier = BackgroundKt.background_bw27NRU(
                    rm.q_2.a,
                    AppTheme.INSTANCE.getColors(composer, 0).backgrounds.base,
                    ym.z0_2.a
            );
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, modifier);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updatedComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updatedComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updatedComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(updatedComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(updatedComposer, rn.h_2.j);
            Updater.set_impl_2(updatedComposer, materializedModifier, rn.h_2.d);
            Object rememberedValue = composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (rememberedValue == obj) {
                // ClickActionLambda gets 14 here against 13 and 12 in the other variants, and each
                // variant remembers its own instance in its own slot.
                rememberedValue = new ClickActionLambda(14);
                composer.updateRememberedValue(rememberedValue);
            }
            CloseIconButtons.CloseIconButton((Function0) rememberedValue, null, false, null, composer, 6, 14);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3842, key = 682558606, startOffset = 3635)
    private static final Unit closeIconButtonCircleContent(Composer composer, int changedFlags) {
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        682558606,
                        changedFlags,
                        -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CloseIconButtonKt.lambda$682558606.<anonymous> (CloseIconButton.kt:122)"
                );
            }
            rm.t modifier = BackgroundKt.background_bw27NRU(
                    rm.q_2.a,
                    AppTheme.INSTANCE.getColors(composer, 0).backgrounds.base,
                    ym.z0_2.a
            );
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, modifier);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updatedComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updatedComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(updatedComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(updatedComposer, compositeKeyHash, rn.h_2.i);
            Updater.reconcile_impl(updatedComposer, rn.h_2.j);
            Updater.set_impl_2(updatedComposer, materializedModifier, rn.h_2.d);
            Object rememberedValue = composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (rememberedValue == obj) {
                rememberedValue = new ClickActionLambda(12);
                composer.updateRememberedValue(rememberedValue);
            }
            // Default mask 126 (binary 1111110) leaves only the callback explicit, so the other
            // six parameters, including the three 0L values, take their declared defaults.
            CloseIconButtons.CloseIconButtonCircle_vtnTUvE((Function0) rememberedValue, null, false, null, 0L, 0L, 0L, composer, 6, 126);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Each lambda is created untracked (false) with a ButtonSingletonLambda whose argument
        // differs per variant, under the key that its content function also uses.
        closeIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(53446782, false, new ButtonSingletonLambda(9));
        closeIconButtonInverseLambda = ComposableLambdaKt.composableLambdaInstance(1373956502, false, new ButtonSingletonLambda(10));
        closeIconButtonCircleLambda = ComposableLambdaKt.composableLambdaInstance(682558606, false, new ButtonSingletonLambda(11));
    }
}
