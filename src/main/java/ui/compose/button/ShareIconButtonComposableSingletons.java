/*
 * Supplies one cached composable lambda that draws ShareIconButton inside a single layout node
 * with the theme's base background. It follows the same sequence of skip check, node creation,
 * property setting and remembered callback as the close-button singletons.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ShareIconButtonComposableSingletons {
    /**
     * Registered in the static block under key 1399222064, the key that
     * shareIconButtonLambdaContent also uses in FunctionKeyMeta and in its trace event.
     */
    public static final ComposableLambda shareIconButtonLambda;

    /**
     * Calls the content function directly rather than going through the cached lambda.
     */
    public static Unit invokeShareIconButton(Composer composer, int changedFlags) {
        return shareIconButtonLambdaContent(composer, changedFlags);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1430, key = 1399222064, startOffset = 1229)
    private static final Unit shareIconButtonLambdaContent(Composer composer, int changedFlags) {
        // With bit 0 clear and the low two bits equal to 2, as with changedFlags 2, the composer
        // may skip to the group end and keep the existing node.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1399222064,
                        changedFlags,
                        -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ShareIconButtonKt.lambda$1399222064.<anonymous> (ShareIconButton.kt:38)"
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
            // The ButtonClickAction is created only while the slot holds
            // Composer.Companion.getEmpty(), so later recompositions pass the same callback
            // instance.
            if (rememberedValue == obj) {
                rememberedValue = new ButtonClickAction(5);
                composer.updateRememberedValue(rememberedValue);
            }
            // Flags 6 and default mask 14 match the close-button calls, so only the callback is
            // explicit and the other three parameters take their defaults.
            ShareIconButtonKt.ShareIconButton((Function0) rememberedValue, null, false, null, composer, 6, 14);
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
        // Wraps an IconButtonSingletonLambda with argument 21, a different lambda class from the
        // one the close-button singletons use.
        shareIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(1399222064, false, new IconButtonSingletonLambda(21));
    }
}
