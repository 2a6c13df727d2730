/*
 * Keeps one shared composable lambda and the content function that draws the pause icon on a
 * themed background. The invoke method is the public way into the private content function. When
 * allowed to run, that function emits one Box node with a rectangle background in the theme's
 * secondary background color. Inside the Box it draws the pause icon, tinted with the theme's
 * primary icon color wrapped in ColorValue. On later recompositions the node is reused rather than
 * rebuilt, and its properties are refreshed through the updater.
 */
package designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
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

import com.google.android.gms.internal.measurement.a4_2;

import graphics.ColorValue;
import graphics.UiShapes;

import kotlin.Unit;

import layout.LayoutPolicy;

import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.UiModifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class PauseIconSingletons {
    /**
     * Created a single time when the class loads; its key is repeated in the traceEventStart call
     * so trace events line up with this lambda.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1109966895, false, new PauseIconPreviewLambda(18));

    /**
     * Forwards the composer and changed flags unchanged to the private content function.
     */
    public static Unit invoke(Composer composer, int num) {
        return pauseIconContent(composer, num);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pauseIconContent(Composer composer, int i) {
        // With changed = 2, (2 & 3) == 2 and bit 0 is clear, so the composer may skip. Values such
        // as 0 or 3 make the first argument true and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1109966895, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PauseKt.lambda$-1109966895.<anonymous> (Pause.kt:36)");
            }
            UiModifier companion = Modifier.Companion;
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // Theme colors come from the composer, so a theme switch redraws the background color.
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(companion, themeAccessor.getColors(composer, 6).background.secondary, UiShapes.rectangle);
            // Top-start alignment is used, and false leaves minimum constraints unpropagated.
            LayoutPolicy box2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            // Folds the long composite key into an int, which is the type handed to the key-hash
            // setter.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currCompositeLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Node emission needs an applier; invalidApplier is invoked when there is none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the Box layout node
            composer.startReusableNode();
            // Creates the node only while inserting, and otherwise reuses the one already in the
            // tree.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Only changed values are written: set skips equal values, and init runs only for a
            // fresh node. The modifier is written after reconcile.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, box2, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currCompositeLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // The primary icon color is wrapped in ColorValue here, while the AI icon receives the
            // bare value.
            PauseIconKt.PauseIcon_gKt5lHk(null, null, new ColorValue(themeAccessor.getColors(composer, 6).icon.primary), composer, 0, 3);
            // Must pair with startReusableNode so the pause icon is nested inside the Box.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
