/*
 * Provides one cached composable lambda, searchLambda, that previews the search icon. Its body
 * emits one layout node filled with the theme background color and places SearchIcon_FNF3uiM
 * inside it, with the theme icon color as tint. invokeSearch forwards straight to that body.
 */
package designsystem.icon;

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

import app.theme.ThemeAccessor;
import graphics.Shape;
import graphics.ShapeDefaults;
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;

public abstract class SearchIconSingletons {
    /**
     * Built once at class load with a fixed key and SearchLambdaDispatcher id 25, and reused by
     * every composition that reads it.
     */
    public static final ComposableLambda searchLambda = ComposableLambdaKt.composableLambdaInstance(-74095889, false, new SearchLambdaDispatcher(25));

    public static Unit invokeSearch(Composer composer, int changed) {
        return searchContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit searchContent(Composer composer, int changed) {
        // changed & 3 equal to 2 means unchanged and not forced, which is the only case that
        // skips; changed 0 or 1, for example, runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74095889, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SearchKt.lambda$-74095889.<anonymous> (Search.kt:35)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.instance;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.color;
            Shape shape = ShapeDefaults.instance;
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.instance, false);
            // The long composite key is reduced to an int with Long.hashCode before it is stored
            // on the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // The applier check comes before startReusableNode, so no node is started without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Creation happens only while inserting; otherwise the existing node is reused and
            // just updated by the setters.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Emitted after the setters and before endNode, so the search icon is this node's
            // child; defaults mask 3 goes with the two null arguments.
            SearchIcons.SearchIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).icon.color, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped body emits nothing but still moves the composer past its group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
