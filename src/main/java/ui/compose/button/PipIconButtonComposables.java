/*
 * Holds two stored composable lambdas. One draws PipRoundedIcon filling its parent's space. The
 * other draws PipIconInverseButton inside a layout node with the theme's inverse background. Each
 * field's key equals the FunctionKeyMeta key of the render method it pairs with, and the public
 * content methods forward the composer and change flags to those bodies. The inverse body emits a
 * node, writes it through Updater, and composes the button as a child, with a remembered callback
 * so that recompositions reuse one instance.
 */
package ui.compose.button;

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

import designsystem.icon.PipIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.theme.ThemeAccessor;

public abstract class PipIconButtonComposables {
    /**
     * Key -230674689 pairs this field with renderPipRoundedIcon, and key -1474331072 pairs the
     * next field with renderPipIconInverse.
     */
    public static final ComposableLambda pipRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(-230674689, false, new ComposableDispatchLambda(24));
    public static final ComposableLambda pipIconInverseLambda = ComposableLambdaKt.composableLambdaInstance(-1474331072, false, new ComposableDispatchLambda(25));

    public static Unit pipRoundedIconContent(Composer composer, int i) {
        return renderPipRoundedIcon(composer, i);
    }

    public static Unit pipIconInverseContent(Composer composer, int i) {
        return renderPipIconInverse(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1366, key = -1474331072, startOffset = 1099)
    private static final Unit renderPipIconInverse(Composer composer, int i) {
        // When shouldExecute returns false, no node is touched and skipToGroupEnd keeps the
        // composer aligned with this group's stored slots.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1474331072, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$PipIconButtonKt.lambda$-1474331072.<anonymous> (PipIconButton.kt:34)");
            }
            // Unlike the AI button body, which uses background.primary, this box takes the theme's
            // background.inverse colour; the node set-up that follows matches that body step for
            // step.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.inverse;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t background_bw27NRU = androidx.compose.foundation.BackgroundKt.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            // The key hash, local map and composed modifier are collected before the node starts,
            // because the Updater calls below write them into it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t composedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, background_bw27NRU);
            rn.g nodeFactory = rn.h_2.b;
            // Emitting a node needs an applier; without one, invalidApplier stops composition with
            // an error.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition nodeFactory builds a new node; afterwards the existing node is
            // reused and only the values set below are refreshed.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The Updater writes the measure policy, the local map and the key hash, then
            // reconciles, and then writes the modifier, in that order.
            Composer constructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(constructor_impl, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(constructor_impl, hashCode, rn.h_2.i);
            Updater.reconcile_impl(constructor_impl, rn.h_2.j);
            Updater.set_impl_2(constructor_impl, composedModifier, rn.h_2.d);
            // The empty sentinel means nothing is stored yet. CollectionHolder(4) is created once
            // and kept, so every recomposition passes PipIconInverseButton the same Function0.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CollectionHolder(4);
                composer.updateRememberedValue(rememberedValue);
            }
            // Called before endNode, so the button's output is placed under the node built above;
            // the third argument is always true here.
            PipIconButtonKt.PipIconInverseButton((Function0) rememberedValue, null, true, composer, 390, 2);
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
    @FunctionKeyMeta(endOffset = 890, key = -230674689, startOffset = 828)
    private static final Unit renderPipRoundedIcon(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-230674689, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$PipIconButtonKt.lambda$-230674689.<anonymous> (PipIconButton.kt:22)");
            }
            // fillMaxSize with fraction 1.0 lets the icon take all the space its parent offers.
            // This body emits no node of its own, so the icon sits directly under whatever
            // composes the lambda.
            PipIcons.PipRoundedIcon_gKt5lHk(androidx.compose.foundation.layout.SizeKt.fillMaxSize(rm.q_2.a, 1.0f), null, null, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
