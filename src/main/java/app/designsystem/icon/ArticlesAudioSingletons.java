/*
 * Renders the articles-audio icon preview: a box filled with the theme background, holding the
 * icon tinted with the theme's primary icon colour. The public invokeContent forwards to the
 * private composable body. A static ComposableLambda is built once with the same key the body
 * traces under.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.ui.text.PreviewComposableLambda;
import app.ui.theme.AppTheme;
import pn.b1_2;
import rm.b_2;
import rm.q_2;
import rm.t;
import app.ui.node.g;
import app.ui.node.h_2;
import app.ui.node.i_2;
import xw.r_2;
import ym.z0_2;

import kotlin.Unit;

public abstract class ArticlesAudioSingletons {
    /**
     * Public path into the private body, passing the Compose flags through untouched.
     */
    public static Unit invokeContent(Composer composer, int i) {
        return content(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int i) {
        // When the low two bits of i equal 2, no input changed and nothing is forced, so the
        // composer may skip the whole group. With i of 2 it can skip; with i of 3 a change is
        // reported and the body is asked to run.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-206653621, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ArticlesAudioKt.lambda$-206653621.<anonymous> (ArticlesAudio.kt:35)");
            }
            AppTheme appTheme = AppTheme.instance;
            t backgroundModifier = BackgroundKt.background_bw27NRU(q_2.a, appTheme.getColors(composer, 6).background.color, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(b_2.a, false);
            // Long.hashCode folds the 64-bit composite key into an int by XORing its upper and
            // lower halves.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            t modifier = r_2.z(composer, backgroundModifier);
            i_2.y0.getClass();
            g nodeFactory = h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node must be opened before its properties are set and the icon is emitted, so
            // the icon becomes this box's child. createNode runs on first insertion, useNode when
            // recomposing an existing node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, h_2.d);
            // Emitted between startReusableNode and endNode, so the icon is laid out inside the
            // background box.
            CollectionsListBuilder.ArticlesAudioIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icons.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Built at class initialisation as an untracked instance under the body's trace key; the block
     * it runs is PreviewComposableLambda constructed with 10.
     */
    public static final ComposableLambda articlesAudioPreview = ComposableLambdaKt.composableLambdaInstance(-206653621, false, new PreviewComposableLambda(10));
}
