/*
 * Builds five chevron icon tiles. Each tile is a box filled with the theme's terracotta background
 * in the default shape, holding one chevron glyph tinted with an onTerracotta color. Each private
 * content method runs the same sequence: decide whether to run or skip, read theme colors, prepare
 * the modifier and measure policy, emit or reuse one layout node, set its properties, emit the
 * glyph as its child, then close the node. The public static methods only forward to the content
 * methods. The five lambda fields register composable lambdas under fixed keys that match the
 * trace keys used in the content methods. Plain and Alt variants differ only in glyph tint:
 * primary versus onPrimaryAlt.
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
import graphics.UiShape;
import graphics.UiShapes;
import kotlin.Unit;
import layout.UiMeasurePolicy;
import node.ComposeNodeSetters;
import node.NodeFactory;
import ui.Alignments;
import ui.UiModifier;
import ui.UiModifiers;

/* compiled from: Chevron.kt */
public abstract class ChevronComposables {
    /**
     * Each field wraps a dispatcher instance, chosen by index, in a composable lambda with a fixed
     * integer key and the tracked flag set to false. Each key reappears as the trace key in one
     * content method, for example 973935505 in chevronDownContent, so keep the two in step when
     * editing either.
     */
    public static final ComposableLambda chevronDownLambda = ComposableLambdaKt.composableLambdaInstance(973935505, false, new IconPreviewDispatcherD(27));
    public static final ComposableLambda chevronDownAltLambda = ComposableLambdaKt.composableLambdaInstance(-582324812, false, new IconPreviewDispatcherD(28));
    public static final ComposableLambda chevronUpLambda = ComposableLambdaKt.composableLambdaInstance(57593226, false, new IconPreviewDispatcherD(29));
    public static final ComposableLambda chevronUpAltLambda = ComposableLambdaKt.composableLambdaInstance(-1870225829, false, new IconPreviewDispatcherE(0));
    public static final ComposableLambda chevronRightLambda = ComposableLambdaKt.composableLambdaInstance(-1766218781, false, new IconPreviewDispatcherE(1));

    /**
     * These public entry points expose the private content methods below. Each passes the composer
     * and change flags through untouched and returns the delegate's Unit.INSTANCE.
     */
    public static Unit chevronUpAlt(Composer composer, int changed) {
        return ChevronComposables.chevronUpAltContent(composer, changed);
    }

    public static Unit chevronDownAlt(Composer composer, int changed) {
        return ChevronComposables.chevronDownAltContent(composer, changed);
    }

    public static Unit chevronDown(Composer composer, int changed) {
        return ChevronComposables.chevronDownContent(composer, changed);
    }

    public static Unit chevronUp(Composer composer, int changed) {
        return ChevronComposables.chevronUpContent(composer, changed);
    }

    public static Unit chevronRight(Composer composer, int changed) {
        return ChevronComposables.chevronRightContent(composer, changed);
    }

    // Box with the terracotta background that holds the icon.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chevronUpContent(Composer composer, int changed) {
        // The change flags decide whether the body runs. For changed = 2, (2 & 3) == 2 makes the
        // first argument false and bit 0 is 0, so the composer may skip. For changed = 0 or 1 the
        // first argument is true and the body runs. On a skip, the else branch calls
        // skipToGroupEnd and the node emitted earlier is left as it was.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is optional: this start and the traceEventEnd after endNode are each
                // guarded by isTraceInProgress. The key passed here is the same one used for this
                // lambda's field.
                ComposerKt.traceEventStart(57593226, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$57593226.<anonymous> (Chevron.kt:91)");
            }
            // The theme is read twice: here for the box background, and again when the glyph is
            // emitted for its tint. Both reads come from the terracotta color groups.
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long background = theme.getColors(composer, 6).terracotta.background;
            UiShape shape = UiShapes.defaultShape;
            // The background fill in the default shape is laid over the empty modifier. It is the
            // box's only decoration; no size or padding is added here.
            UiModifier modifier = BackgroundKt.background_bw27NRU(UiModifiers.EMPTY, background, shape);
            // This measure policy is built from the box alignment with the flag false. It is
            // stored on the node below and lays out the single child glyph.
            UiMeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.boxAlignment, false);
            // The long key hash is folded into an int by Long.hashCode, which XORs its high and
            // low 32 bits. For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The locals map is captured before the node starts, so the node records the
            // composition locals in effect at this call site.
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The modifier actually set on the node is this call's result, computed from the
            // composer and the background modifier, not the background modifier itself.
            UiModifier modifier2 = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            NodeFactory factory = ComposeNodeSetters.Constructor;
            // Without an applier there is nothing to attach the node to, so invalidApplier is
            // reached before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // This opens a node that only endNode below closes. A return or exception between the
            // two would leave the composer's node stack unbalanced.
            composer.startReusableNode();
            // On first composition the node is created from the factory. On recomposition the
            // existing node is reused, and the Updater calls then refresh its properties.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The composer is wrapped so that the setters below act on the node just created or
            // reused.
            Composer nodeComposer = Updater.constructor_impl(composer);
            // A set call applies its value when the node is new or the value differs from the one
            // stored last time, so an unchanged measure policy or locals map causes no work.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
            // The reconcile setter is scheduled on every pass, whether or not any other property
            // changed.
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, modifier2, ComposeNodeSetters.SetModifier);
            // The glyph is emitted between node setup and endNode, which makes it the box's only
            // child. The trailing 3 (binary 11) marks the two leading parameters as defaulted,
            // which is why both are passed as null. The 0 passes no change flags, and the tint is
            // onTerracotta.primary.
            ChevronIcons.ChevronUpIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onTerracotta.primary, composer, 0, 3);
            // This closes the node opened by startReusableNode. It must be reached on every run of
            // the body, after the child is emitted.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Both branches fall through to the same Unit.INSTANCE, which the public wrappers hand
        // back to their callers.
        return Unit.INSTANCE;
    }

    /**
     * Same box and node sequence as chevronUpContent, traced under 973935505 (the key of
     * chevronDownLambda) and emitting the down glyph.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chevronDownContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(973935505, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$973935505.<anonymous> (Chevron.kt:63)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long background = theme.getColors(composer, 6).terracotta.background;
            UiShape shape = UiShapes.defaultShape;
            UiModifier modifier = BackgroundKt.background_bw27NRU(UiModifiers.EMPTY, background, shape);
            UiMeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.boxAlignment, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier modifier2 = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            NodeFactory factory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, modifier2, ComposeNodeSetters.SetModifier);
            // The down glyph uses the same primary tint as chevronUpContent, so the glyph is the
            // only difference between the two tiles.
            ChevronIcons.ChevronDownIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onTerracotta.primary, composer, 0, 3);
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
     * The right-pointing tile is traced under -1766218781, the key of chevronRightLambda. Unlike
     * up and down, it has no Alt counterpart in this class.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chevronRightContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1766218781, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$-1766218781.<anonymous> (Chevron.kt:119)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long background = theme.getColors(composer, 6).terracotta.background;
            UiShape shape = UiShapes.defaultShape;
            UiModifier modifier = BackgroundKt.background_bw27NRU(UiModifiers.EMPTY, background, shape);
            UiMeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.boxAlignment, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier modifier2 = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            NodeFactory factory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, modifier2, ComposeNodeSetters.SetModifier);
            // The right glyph uses the primary tint over the same terracotta background.
            ChevronIcons.ChevronRightIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onTerracotta.primary, composer, 0, 3);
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
     * Alt version of the up tile, with the same up glyph and background. It is traced under
     * -1870225829, the key of chevronUpAltLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chevronUpAltContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1870225829, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$-1870225829.<anonymous> (Chevron.kt:105)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long background = theme.getColors(composer, 6).terracotta.background;
            UiShape shape = UiShapes.defaultShape;
            UiModifier modifier = BackgroundKt.background_bw27NRU(UiModifiers.EMPTY, background, shape);
            UiMeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.boxAlignment, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier modifier2 = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            NodeFactory factory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, modifier2, ComposeNodeSetters.SetModifier);
            // The glyph tint is the only difference from chevronUpContent:
            // onTerracotta.onPrimaryAlt instead of primary. The background color is unchanged.
            ChevronIcons.ChevronUpIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onTerracotta.onPrimaryAlt, composer, 0, 3);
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
     * Alt version of the down tile, traced under -582324812, the key of chevronDownAltLambda. It
     * shares the down glyph with chevronDownContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chevronDownAltContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-582324812, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$-582324812.<anonymous> (Chevron.kt:77)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long background = theme.getColors(composer, 6).terracotta.background;
            UiShape shape = UiShapes.defaultShape;
            UiModifier modifier = BackgroundKt.background_bw27NRU(UiModifiers.EMPTY, background, shape);
            UiMeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.boxAlignment, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier modifier2 = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            NodeFactory factory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, modifier2, ComposeNodeSetters.SetModifier);
            // As with the up Alt tile, only the tint changes, to onTerracotta.onPrimaryAlt.
            ChevronIcons.ChevronDownIcon_FNF3uiM(null, null, theme.getColors(composer, 6).onTerracotta.onPrimaryAlt, composer, 0, 3);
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
