/*
 * Six composable lambdas, each built with a fixed key and an IconPreviewDispatcherB index, back
 * the tick previews, and six public Content methods forward to private bodies. Every body runs one
 * sequence: check whether it may skip, read theme colors, open a box node with a secondary
 * background and default alignment, set its properties, draw TickIcon inside it and close the
 * node. The bodies differ in trace key, icon color, the alignment argument and the matching flag
 * and default masks, so a change to the box layout has to be made in all six.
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

import app.compose.node.ComposeNodeFactory;
import app.compose.node.ComposeNodeSetters;
import app.compose.node.ComposeNodes;
import app.layout.MeasurePolicy;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.ShapeDefaults;
import app.theme.ThemeAccessor;
import kotlin.Unit;
import modifier.Alignment;
import androidx.compose.ui.Modifier;

// Preview content for the tick icon; each body draws one tick variant inside a themed background box.
public abstract class TickIconComposables {
    /**
     * The key given to composableLambdaInstance equals the trace key used in tickIconPrimaryBody,
     * and false creates the lambda untracked; each field gets a different dispatcher index.
     */
    public static final ComposableLambda tickIconPrimaryLambda = ComposableLambdaKt.composableLambdaInstance(259880647, false, new IconPreviewDispatcherB(9));
    /**
     * The remaining fields follow the same pattern, and each key matches the trace key of the body
     * with the like name: highlight -248653575, compact 1670420736, bold 1821055924, tinted
     * -1148478223, left-aligned 63331810.
     */
    public static final ComposableLambda tickIconHighlightLambda = ComposableLambdaKt.composableLambdaInstance(-248653575, false, new IconPreviewDispatcherB(10));
    public static final ComposableLambda tickIconCompactLambda = ComposableLambdaKt.composableLambdaInstance(1670420736, false, new IconPreviewDispatcherB(11));
    public static final ComposableLambda tickIconBoldLambda = ComposableLambdaKt.composableLambdaInstance(1821055924, false, new IconPreviewDispatcherB(12));
    public static final ComposableLambda tickIconTintedLambda = ComposableLambdaKt.composableLambdaInstance(-1148478223, false, new IconPreviewDispatcherB(13));
    /**
     * Last of the six; its key 63331810 matches the trace key in tickIconLeftAlignedBody.
     */
    public static final ComposableLambda tickIconLeftAlignedLambda = ComposableLambdaKt.composableLambdaInstance(63331810, false, new IconPreviewDispatcherB(14));

    /**
     * Each Content method passes the composer and flags unchanged to the matching private body and
     * returns that body's Unit, which gives code outside the class a way to reach the private
     * bodies.
     */
    public static Unit tickIconTintedContent(Composer composer, int i) {
        return tickIconTintedBody(composer, i);
    }

    /**
     * Left-aligned variant: accent color with IconAlignment.LEFT_ALIGNED.
     */
    public static Unit tickIconLeftAlignedContent(Composer composer, int i) {
        return tickIconLeftAlignedBody(composer, i);
    }

    /**
     * Primary variant: icon.primary color with no alignment argument.
     */
    public static Unit tickIconPrimaryContent(Composer composer, int i) {
        return tickIconPrimaryBody(composer, i);
    }

    /**
     * Highlight variant: icon.secondary color.
     */
    public static Unit tickIconHighlightContent(Composer composer, int i) {
        return tickIconHighlightBody(composer, i);
    }

    /**
     * Compact variant: icon.tertiary color with no alignment argument.
     */
    public static Unit tickIconCompactContent(Composer composer, int i) {
        return tickIconCompactBody(composer, i);
    }

    /**
     * Bold variant: icon.tertiary color with IconAlignment.BOLD.
     */
    public static Unit tickIconBoldContent(Composer composer, int i) {
        return tickIconBoldBody(composer, i);
    }

    /**
     * Draws TickIcon in icon.tertiary inside the background box with no alignment argument, so it
     * matches the primary body except for the color.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tickIconCompactBody(Composer composer, int i) {
        // Bit 0 of i forces the body to run and bit 1 marks the input as unchanged, so i&3 equal
        // to 2 (unchanged and not forced) skips it; i=2 skips, while i=3 and i=0 run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1670420736, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$1670420736.<anonymous> (Tick.kt:93)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The background shade is the theme's secondary background color, the same in every
            // body here.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.DEFAULT;
            // The background is drawn with ShapeDefaults.DEFAULT as its shape, on an otherwise
            // empty Modifier chain.
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Box measure policy with Alignment.DEFAULT and propagateMinConstraints false;
            // maybeCachedBoxMeasurePolicy may return a shared instance for common alignments
            // rather than building a new one.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR of its high and
            // low 32-bit halves.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // Read before the node is opened, so the node receives the composition locals in scope
            // at this point.
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // A missing applier means the body is not running inside a UI composition, and
            // invalidApplier fails before any node is created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by the endNode call below, or the composer's group
            // structure is left open.
            composer.startReusableNode();
            // On first composition a fresh node is built from the CONSTRUCTOR factory; on
            // recomposition useNode moves to the existing node, so the setters below update that
            // node instead of rebuilding it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The Updater wraps the same composer, so these setters act on the node opened above
            // and have to stay before endNode; the modifier is set last, after policy, locals, key
            // hash and the UPDATE reconcile step.
            Composer updateComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updateComposer, measurePolicy, ComposeNodeSetters.MEASURE_POLICY);
            Updater.set_impl_2(updateComposer, compositionLocals, ComposeNodeSetters.COMPOSITION_LOCALS);
            Updater.init_impl_2(updateComposer, compositeKeyHash, ComposeNodeSetters.COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(updateComposer, ComposeNodeSetters.UPDATE);
            Updater.set_impl_2(updateComposer, modifier, ComposeNodeSetters.MODIFIER);
            // Default mask 27 (binary 11011) clears only bit 2, the color slot, so TickIcon uses
            // its own defaults for the other four arguments; flags 0 leave every slot's change
            // state undetermined.
            TickIconKt.TickIcon_T042LqI(null, null, theme.getColors(composer, 6).icon.tertiary, null, null, composer, 0, 27);
            // Closes the reusable node, with TickIcon emitted as its only child.
            composer.endNode();
            // The trace end is emitted only while a trace is running, which mirrors the
            // conditional start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped body emits nothing new and keeps its earlier node.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same box as the other bodies, with TickIcon in icon.tertiary and IconAlignment.BOLD.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tickIconBoldBody(Composer composer, int i) {
        // Same skip rule as every body here: it runs unless i&3 equals 2.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1821055924, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$1821055924.<anonymous> (Tick.kt:107)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // Example of the fold: a key of 0x0000000100000002 becomes 1 XOR 2 = 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updateComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updateComposer, measurePolicy, ComposeNodeSetters.MEASURE_POLICY);
            Updater.set_impl_2(updateComposer, compositionLocals, ComposeNodeSetters.COMPOSITION_LOCALS);
            Updater.init_impl_2(updateComposer, compositeKeyHash, ComposeNodeSetters.COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(updateComposer, ComposeNodeSetters.UPDATE);
            Updater.set_impl_2(updateComposer, modifier, ComposeNodeSetters.MODIFIER);
            // Passing an alignment clears bit 3 of the default mask (27 minus 8 gives 19), and
            // 3072 (binary 110000000000) sets bits 10 and 11, marking that fourth argument's slot
            // as static.
            TickIconKt.TickIcon_T042LqI(null, null, theme.getColors(composer, 6).icon.tertiary, IconAlignment.BOLD, null, composer, 3072, 19);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Primary variant: icon.primary color with no alignment; its lambda field uses key 259880647,
     * which is also the trace key here.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tickIconPrimaryBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(259880647, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$259880647.<anonymous> (Tick.kt:65)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updateComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updateComposer, measurePolicy, ComposeNodeSetters.MEASURE_POLICY);
            Updater.set_impl_2(updateComposer, compositionLocals, ComposeNodeSetters.COMPOSITION_LOCALS);
            Updater.init_impl_2(updateComposer, compositeKeyHash, ComposeNodeSetters.COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(updateComposer, ComposeNodeSetters.UPDATE);
            Updater.set_impl_2(updateComposer, modifier, ComposeNodeSetters.MODIFIER);
            // The color is read from the theme again inside the box instead of reusing the earlier
            // palette read, and icon.primary fills the color slot.
            TickIconKt.TickIcon_T042LqI(null, null, theme.getColors(composer, 6).icon.primary, null, null, composer, 0, 27);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Accent-colored tick with IconAlignment.LEFT_ALIGNED; apart from the bold body, it is the
     * only body that passes an alignment.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tickIconLeftAlignedBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63331810, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$63331810.<anonymous> (Tick.kt:140)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updateComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updateComposer, measurePolicy, ComposeNodeSetters.MEASURE_POLICY);
            Updater.set_impl_2(updateComposer, compositionLocals, ComposeNodeSetters.COMPOSITION_LOCALS);
            Updater.init_impl_2(updateComposer, compositeKeyHash, ComposeNodeSetters.COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(updateComposer, ComposeNodeSetters.UPDATE);
            Updater.set_impl_2(updateComposer, modifier, ComposeNodeSetters.MODIFIER);
            // Uses the same 3072 flags and default mask 19 as the bold body, since both fill the
            // alignment slot.
            TickIconKt.TickIcon_T042LqI(null, null, theme.getColors(composer, 6).icon.accent, IconAlignment.LEFT_ALIGNED, null, composer, 3072, 19);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Accent color without an alignment; it differs from the left-aligned body only in the missing
     * alignment and the matching masks 0 and 27.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tickIconTintedBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1148478223, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$-1148478223.<anonymous> (Tick.kt:124)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updateComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updateComposer, measurePolicy, ComposeNodeSetters.MEASURE_POLICY);
            Updater.set_impl_2(updateComposer, compositionLocals, ComposeNodeSetters.COMPOSITION_LOCALS);
            Updater.init_impl_2(updateComposer, compositeKeyHash, ComposeNodeSetters.COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(updateComposer, ComposeNodeSetters.UPDATE);
            Updater.set_impl_2(updateComposer, modifier, ComposeNodeSetters.MODIFIER);
            // Uses icon.accent here where the compact body uses icon.tertiary; the rest of the
            // call is the same.
            TickIconKt.TickIcon_T042LqI(null, null, theme.getColors(composer, 6).icon.accent, null, null, composer, 0, 27);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tick in icon.secondary on the secondary background, with the default alignment and default
     * masks.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tickIconHighlightBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-248653575, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$-248653575.<anonymous> (Tick.kt:79)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updateComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updateComposer, measurePolicy, ComposeNodeSetters.MEASURE_POLICY);
            Updater.set_impl_2(updateComposer, compositionLocals, ComposeNodeSetters.COMPOSITION_LOCALS);
            Updater.init_impl_2(updateComposer, compositeKeyHash, ComposeNodeSetters.COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(updateComposer, ComposeNodeSetters.UPDATE);
            Updater.set_impl_2(updateComposer, modifier, ComposeNodeSetters.MODIFIER);
            // Flags 0 and mask 27, the same as the primary, compact and tinted calls.
            TickIconKt.TickIcon_T042LqI(null, null, theme.getColors(composer, 6).icon.secondary, null, null, composer, 0, 27);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Every body returns Unit.INSTANCE whether it ran or skipped, matching the return type of
        // the Content methods.
        return Unit.INSTANCE;
    }
}
