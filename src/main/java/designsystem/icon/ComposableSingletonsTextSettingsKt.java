/*
 * Draws three icon samples. Each is a box filled with the theme's secondary background color in
 * the default shape, holding one text-settings icon tinted with the theme's primary content color.
 * Each body is wrapped once, when the class loads, in a static composable lambda, and a public
 * invoke method forwards to the private body. Every body runs the same steps in order: decide
 * whether to run or skip, open an optional trace section, emit the box node and set its
 * properties, call the icon inside it, close the node, then close the trace.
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
import graphics.Shape;
import graphics.ShapeDefaults;
import kotlin.Unit;
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

/**
 * Abstract and holding only static members, so it is never instantiated; the three fields are
 * initialized in declaration order the first time the class loads.
 */
public abstract class ComposableSingletonsTextSettingsKt {
    /**
     * Each field builds its composable lambda once per process and reuses it for every
     * composition. The fixed integer key lets the runtime match the lambda's group across
     * recompositions, and false leaves it untracked, which fits a body that never changes.
     */
    public static final ComposableLambda textSettingsIconLambda = ComposableLambdaKt.composableLambdaInstance(-219113297, false, new SingletonLambda(5));
    public static final ComposableLambda textSizeSmallIconLambda = ComposableLambdaKt.composableLambdaInstance(138962394, false, new SingletonLambda(6));
    public static final ComposableLambda textSizeBigIconLambda = ComposableLambdaKt.composableLambdaInstance(-765347373, false, new SingletonLambda(7));

    /**
     * Public bridges to the private bodies; the changed flags pass through untouched, and the Unit
     * result lets them serve as function results.
     */
    public static Unit invokeTextSettingsIcon(Composer composer, int changed) {
        return textSettingsIconContent(composer, changed);
    }

    public static Unit invokeTextSizeSmallIcon(Composer composer, int changed) {
        return textSizeSmallIconContent(composer, changed);
    }

    public static Unit invokeTextSizeBigIcon(Composer composer, int changed) {
        return textSizeBigIconContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit textSizeSmallIconContent(Composer composer, int changed) {
        // The body runs unless bits 0-1 of the flags equal 2 (unchanged, not forced) and the
        // composer allows skipping. Passing changed & 1 lets a forced recomposition override the
        // skip; a skip reuses the earlier output through skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing work happens only while a trace is active; the matching traceEventEnd below
            // is guarded the same way, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(138962394, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TextSettingsKt.lambda$138962394.<anonymous> (TextSettings.kt:77)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            // The background modifier is built before the node exists but is applied last, after
            // the measure policy, locals and key hash have been set.
            Modifier modifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            // The composite key hash identifies this position in the composition and is reduced
            // from long to int with Long.hashCode before it is stored on the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // The box can only be emitted into a UI applier, so a null applier is reported through
            // invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node with the themed background that holds the icon
            composer.startReusableNode();
            // On the first composition the node is created from the factory; on later passes the
            // existing node is reused, and the setters below apply only values that differ.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The two nulls go with defaults mask 3 (1 plus 2), which, by the convention
            // HandleIcon shows, marks the first two arguments as omitted. Only the tint is
            // supplied, and changed flags of 0 make the callee compare its arguments itself.
            TextSettingsKt.TextSizeSmallIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            // endNode must pair with startReusableNode so that the icon emitted just above stays a
            // child of this box.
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
    private static final Unit textSettingsIconContent(Composer composer, int changed) {
        // Same structure and skip rule as the small-size body; only the trace key and the icon
        // drawn inside the box differ.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-219113297, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TextSettingsKt.lambda$-219113297.<anonymous> (TextSettings.kt:63)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier modifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node with the themed background that holds the icon
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The child here is the general text-settings icon, with the same omitted modifier and
            // description and the same explicit tint.
            TextSettingsKt.TextSettingsIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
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
    private static final Unit textSizeBigIconContent(Composer composer, int changed) {
        // Third copy of the same pattern, with its own trace key, drawing the large text-size
        // icon.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-765347373, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TextSettingsKt.lambda$-765347373.<anonymous> (TextSettings.kt:91)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier modifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node with the themed background that holds the icon
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Same argument pattern as the other two bodies: modifier and description omitted,
            // tint taken from the theme's primary content color.
            TextSettingsKt.TextSizeBigIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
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
