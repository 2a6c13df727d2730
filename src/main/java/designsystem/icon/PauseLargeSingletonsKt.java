/*
 * Holds two composable lambda singletons for the large pause icon. One draws the icon with no
 * arguments of its own, and the other places a primary status badge wrapping that first lambda on
 * the theme background. The public invoke methods forward to private bodies, and each body checks
 * its change flags before emitting anything. The primary body builds its layout node by hand in a
 * fixed order: start the node, create or reuse it, set its properties, emit the badge child, then
 * end the node.
 */
package designsystem.icon;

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
import app.ui.preview.StatusBadges;

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import measure.MeasurePolicy;

import modifier.AlignmentCompanion;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class PauseLargeSingletonsKt {

    /**
     * Each instance has its own key and a dispatch object built with its own number.
     * pauseLargePrimaryBody reads pauseLargeIconLambda as the badge content, so both singletons
     * end up drawing that same instance.
     */
    public static final ComposableLambda pauseLargeIconLambda = ComposableLambdaKt.composableLambdaInstance(-847450388, false, new IconComposableDispatch(21));
    public static final ComposableLambda pauseLargePrimaryLambda = ComposableLambdaKt.composableLambdaInstance(-1170496049, false, new IconComposableDispatch(22));

    public static Unit invokePauseLargeIcon(Composer composer, int changed) {
        return pauseLargeIconBody(composer, changed);
    }

    public static Unit invokePauseLargePrimary(Composer composer, int changed) {
        return pauseLargePrimaryBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pauseLargePrimaryBody(Composer composer, int changed) {
        // The body runs unless changed & 3 equals 2, which is the pattern left when nothing
        // changed and bit 0 is clear. Bit 0 is also passed on as the force argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1170496049, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PauseLargeKt.lambda$-1170496049.<anonymous> (PauseLarge.kt:35)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 6).background.base;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier modifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Box layout node holding the primary-styled icon on the theme background.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(AlignmentCompanion.topStart, false);
            // The composite key hash, the current composition locals and the modifier are gathered
            // before the node starts, because the updater writes them into the node once it
            // exists.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // With no applier there is no node tree to emit into, so invalidApplier fails before
            // any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting. On recomposition the node already at
            // this position is reused, and the updater calls below still run on it.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The updater writes the measure policy, locals, key hash and modifier in this order,
            // and all of it must happen between startReusableNode and the first child.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl(updater, materializedModifier, ComposeNodeSetters.setModifier);
            ComposableLambda iconLambda = PauseLargeSingletonsKt.pauseLargeIconLambda;
            // The badge receives pauseLargeIconLambda as its content, so the icon is composed as a
            // child of this node. endNode must come after the badge so that the icon lands inside.
            StatusBadges.INSTANCE.Primary((Function2) iconLambda, composer, 54);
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
    private static final Unit pauseLargeIconBody(Composer composer, int changed) {
        // This uses the same skip test as the primary body. The icon is called with two null
        // arguments and flags 0 and 3, and nothing else is emitted.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-847450388, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PauseLargeKt.lambda$-847450388.<anonymous> (PauseLarge.kt:40)");
            }
            PauseLargeIconKt.PauseLargeIcon(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
