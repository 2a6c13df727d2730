/*
 * Caches four composable lambdas, each showing one thumb variant (up, up filled, down, down
 * filled) inside a node painted with the theme's secondary background. The static initializer
 * wraps an IconPreviewDispatcherA in each lambda, using consecutive arguments 19 to 22 and each
 * body's trace key as the lambda key. Four public methods forward to private bodies that share one
 * sequence: decide whether to execute, build the background modifier and layout inputs, create or
 * reuse a single node, apply its properties, then compose the matching ThumbIcons call tinted with
 * the primary icon color.
 */
package designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.g0;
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

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class ThumbIconSingletons {

    /**
     * Each field is assigned exactly once in the static block and shared by all callers; choosing
     * a field chooses the thumb variant.
     */
    public static final ComposableLambda thumbUpIconLambda;
    public static final ComposableLambda thumbUpFilledIconLambda;
    public static final ComposableLambda thumbDownIconLambda;
    public static final ComposableLambda thumbDownFilledIconLambda;

    static {
        // Adding an int to this byte promotes the sum to int, so the dispatchers receive 19, 20,
        // 21 and 22 in field order, and changing the base shifts all four.
        byte iconPreviewDispatcherA = 19;
        // Tracking is off for every instance, and each key equals the one its body passes to
        // traceEventStart.
        thumbUpIconLambda = ComposableLambdaKt.composableLambdaInstance(956313014, false, new IconPreviewDispatcherA(iconPreviewDispatcherA));

        thumbUpFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(-1053632140, false, new IconPreviewDispatcherA(iconPreviewDispatcherA + 1));

        thumbDownIconLambda = ComposableLambdaKt.composableLambdaInstance(309290639, false, new IconPreviewDispatcherA(iconPreviewDispatcherA + 2));

        thumbDownFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(-1082111091, false, new IconPreviewDispatcherA(iconPreviewDispatcherA + 3));
    }

    // Entry points for the composable lambda dispatcher.
    public static Unit thumbDownFilledIcon(Composer composer, int i) {
        return thumbDownFilledIconBody(composer, i);
    }

    public static Unit thumbUpFilledIcon(Composer composer, int i) {
        return thumbUpFilledIconBody(composer, i);
    }

    public static Unit thumbUpIcon(Composer composer, int i) {
        return thumbUpIconBody(composer, i);
    }

    public static Unit thumbDownIcon(Composer composer, int i) {
        return thumbDownIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit thumbUpIconBody(Composer composer, int i) {
        // The low two bits of i are 2 only when nothing changed. So i = 2 allows skipping, i = 0
        // or 3 composes, and bit 0 set forces composition whatever the other bits say.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end sit under the same check, with the end placed after endNode, so
            // the traced span covers the whole node.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(956313014, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ThumbKt.lambda$956313014.<anonymous> (Thumb.kt:77)");
            }
            ThemeAccessor liskovThemeAccessor = ThemeAccessor.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Theme colors are read twice in this body: here for the background, and again for the
            // icon tint once the node is open.
            long backgroundColor = liskovThemeAccessor.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            // The background is applied to the empty Modifier.Companion chain, so it is the only
            // element handed to a4_2.H.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifierCompanion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            // Long.hashCode folds the 64-bit composite key to an int by XOR of its halves, as the
            // key-hash setter takes an int.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            // Emitting a node requires an applier; invalidApplier is called before
            // startReusableNode if there is none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode opens the node and endNode closes it; every property setter and
            // the icon call must fall between them to target this node.
            composer.startReusableNode();
            // Inserting means first composition, which builds a new node from the factory;
            // otherwise the existing node is reused and receives the same setters.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The setters run in fixed order on both paths: set_impl_2 applies only a differing
            // value, init_impl_2 only on insertion, and reconcile_impl on every pass.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Null modifier and description with defaults mask 3 leave both to ThumbUpIcon's
            // defaults; flags 0 leave every change state for the callee to compute.
            ThumbIcons.ThumbUpIcon_FNF3uiM(null, null, liskovThemeAccessor.getColors(composer, 6).icon.primary, composer, 0, 3);
            // Closing the node after the icon call makes the icon the node's only content.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the node and icon emitted on the previous pass stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit thumbUpFilledIconBody(Composer composer, int i) {
        // Same execution test and node sequence as thumbUpIconBody; only the trace key and the
        // icon call differ.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1053632140, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ThumbKt.lambda$-1053632140.<anonymous> (Thumb.kt:91)");
            }
            ThemeAccessor liskovThemeAccessor = ThemeAccessor.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            long backgroundColor = liskovThemeAccessor.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifierCompanion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The filled up variant, tinted with icon.primary like the others, with modifier and
            // description defaulted through mask 3.
            ThumbIcons.ThumbUpFilledIcon_FNF3uiM(null, null, liskovThemeAccessor.getColors(composer, 6).icon.primary, composer, 0, 3);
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
    private static final Unit thumbDownIconBody(Composer composer, int i) {
        // Follows thumbUpIconBody step for step; i = 2 still allows the skip branch below.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(309290639, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ThumbKt.lambda$309290639.<anonymous> (Thumb.kt:105)");
            }
            ThemeAccessor liskovThemeAccessor = ThemeAccessor.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            long backgroundColor = liskovThemeAccessor.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifierCompanion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The outlined down variant; the null arguments and mask 3 defer modifier and
            // description to its defaults.
            ThumbIcons.ThumbDownIcon_FNF3uiM(null, null, liskovThemeAccessor.getColors(composer, 6).icon.primary, composer, 0, 3);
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
    private static final Unit thumbDownFilledIconBody(Composer composer, int i) {
        // Identical structure to the other bodies; its trace key matches
        // thumbDownFilledIconLambda's key.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1082111091, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ThumbKt.lambda$-1082111091.<anonymous> (Thumb.kt:119)");
            }
            ThemeAccessor liskovThemeAccessor = ThemeAccessor.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            long backgroundColor = liskovThemeAccessor.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifierCompanion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The filled down variant, composed as the node's content with the primary icon tint.
            ThumbIcons.ThumbDownFilledIcon_FNF3uiM(null, null, liskovThemeAccessor.getColors(composer, 6).icon.primary, composer, 0, 3);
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
