/*
 * Builds five shared ComposableLambda instances, each drawing one download icon variant inside a
 * box filled with the theme's secondary background color. The static initializer creates them
 * once, each with its own integer key and a dispatcher object, and the public Content methods
 * forward a composer and changed flags to a private body. Every body follows the same sequence: it
 * decides whether to run, optionally opens a trace section under its key, emits one layout node
 * with its measure policy, locals, key hash and modifier, draws the icon as the only child, and
 * closes the node. The variants differ only in icon shape and content color.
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

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import measure.MeasurePolicy;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import shape.BasicShapes;

import kotlin.Unit;

public abstract class ComposableSingletonsDownloadKt {
    /**
     * Each of the five fields is assigned once in the static block under its own key. That same
     * key opens the trace section of the matching body, for example 1477440402 for
     * roundedDownloadIconA and roundedDownloadIconABody.
     */
    public static final ComposableLambda roundedDownloadIconA;
    public static final ComposableLambda roundedDownloadIconB;
    public static final ComposableLambda filledDownloadIconA;
    public static final ComposableLambda filledDownloadIconB;
    public static final ComposableLambda retryOutlinedDownloadIcon;

    /**
     * Entry point for the rounded icon in the secondary content color; it forwards the composer
     * and flags unchanged to roundedDownloadIconBBody and returns its Unit.
     */
    public static Unit roundedDownloadIconBContent(Composer composer, int i) {
        return roundedDownloadIconBBody(composer, i);
    }

    /**
     * Entry point for the filled icon in the primary content color; it delegates directly to
     * filledDownloadIconABody.
     */
    public static Unit filledDownloadIconAContent(Composer composer, int i) {
        return filledDownloadIconABody(composer, i);
    }

    /**
     * Entry point for the retry-outlined icon in the primary content color; it delegates directly
     * to retryOutlinedDownloadIconBody.
     */
    public static Unit retryOutlinedDownloadIconContent(Composer composer, int i) {
        return retryOutlinedDownloadIconBody(composer, i);
    }

    /**
     * Entry point for the filled icon in the secondary content color; it delegates directly to
     * filledDownloadIconBBody.
     */
    public static Unit filledDownloadIconBContent(Composer composer, int i) {
        return filledDownloadIconBBody(composer, i);
    }

    /**
     * Entry point for the rounded icon in the primary content color; it delegates directly to
     * roundedDownloadIconABody.
     */
    public static Unit roundedDownloadIconAContent(Composer composer, int i) {
        return roundedDownloadIconABody(composer, i);
    }

    static {
        // Each lambda is built with tracked set to false around a dispatcher picked by index.
        // LambdaDispatcher receives 28 and 29 here, while IconPreviewDispatcherC starts again at
        // 0, so an index has meaning only within its own dispatcher class.
        ComposableLambda composableLambdaComposableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1477440402, false, new LambdaDispatcher(28));
        roundedDownloadIconA = composableLambdaComposableLambdaInstance;
        ComposableLambda composableLambdaComposableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(488685380, false, new LambdaDispatcher(29));
        roundedDownloadIconB = composableLambdaComposableLambdaInstance2;
        ComposableLambda composableLambdaComposableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(-410927505, false, new IconPreviewDispatcherC(0));
        filledDownloadIconA = composableLambdaComposableLambdaInstance3;
        ComposableLambda composableLambdaComposableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(-1756674335, false, new IconPreviewDispatcherC(1));
        filledDownloadIconB = composableLambdaComposableLambdaInstance4;
        ComposableLambda composableLambdaComposableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(165394279, false, new IconPreviewDispatcherC(2));
        retryOutlinedDownloadIcon = composableLambdaComposableLambdaInstance5;
    }

    /**
     * Draws DownloadRoundedIcon in the primary content color on a secondary-background rectangle
     * aligned top-start. The other four bodies repeat this same structure step for step.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit roundedDownloadIconABody(Composer composer, int i) {
        // (i & 3) != 2 is false only when the low two flag bits equal binary 10. With i = 2 the
        // inputs are reported unchanged and not forced, so a skipping composer may skip; with i =
        // 0 or i = 3 the body runs. When shouldExecute returns false, the else branch calls
        // skipToGroupEnd and keeps the earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // A trace section is opened only while a trace is in progress, and the same check
            // guards traceEventEnd, so start and end stay paired. The key repeats this lambda's
            // key from the static block.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1477440402, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DownloadKt.lambda$1477440402.<anonymous> (Download.kt:78)");
            }
            // A background filled with the theme's secondary background color over a rectangle; it
            // feeds the modifier written to the node below.
            Modifier modifier2Background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 6).background.secondary, BasicShapes.rectangle);
            MeasurePolicy measurePolicyC = g0.c(Alignments.topStart, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR-ing its upper
            // and lower halves. For example, 0x0000000100000002 becomes 1 ^ 2 = 3, and this value
            // is handed to the node through init_impl_2.
            int hashCodeHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier2Background_bw27NRU);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // A null applier routes to ComposablesKt.invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must precede createNode or useNode and must be balanced by endNode
            // after the child icon. While inserting, on first composition of this group, a node is
            // built from the factory; on later passes the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Writes the measure policy, composition locals, key hash, reconcile step and modifier
            // to the node in this order, through an updater that wraps the same composer.
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, hashCodeHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // The icon is the box's only child. Its color is the theme's primary content color,
            // the one setting that separates this body from roundedDownloadIconBBody.
            DownloadIconsKt.DownloadRoundedIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors(composer, 6).content.primary, composer, 0, 3);
            // Closes the node opened by startReusableNode; without it, the composer's node nesting
            // would stay open into the caller's content.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skipped path, the group's previous output stays in place, and nothing is
            // emitted or traced.
            composer.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both paths and passed back unchanged by the public Content
        // wrapper.
        return Unit.INSTANCE;
    }

    /**
     * Same box and skip logic as the other bodies, but it draws DownloadRetryOutlinedIcon in the
     * primary content color.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit retryOutlinedDownloadIconBody(Composer composer, int i) {
        // Only values of i whose low two bits are 10 can skip here. For example, i = 6 skips
        // because 6 & 3 = 2, while i = 7 runs because 7 & 3 = 3.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(165394279, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DownloadKt.lambda$165394279.<anonymous> (Download.kt:134)");
            }
            Modifier modifier2Background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 6).background.secondary, BasicShapes.rectangle);
            MeasurePolicy measurePolicyC = g0.c(Alignments.topStart, false);
            int hashCodeHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier2Background_bw27NRU);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, hashCodeHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // The child is the retry-outlined download glyph, colored with the theme's primary
            // content color.
            DownloadIconsKt.DownloadRetryOutlinedIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors(composer, 6).content.primary, composer, 0, 3);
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
     * Identical to roundedDownloadIconABody except for the icon color, which here is the theme's
     * secondary content color.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit roundedDownloadIconBBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 488685380 is the key the static block gives roundedDownloadIconB.
                ComposerKt.traceEventStart(488685380, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DownloadKt.lambda$488685380.<anonymous> (Download.kt:92)");
            }
            Modifier modifier2Background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 6).background.secondary, BasicShapes.rectangle);
            MeasurePolicy measurePolicyC = g0.c(Alignments.topStart, false);
            int hashCodeHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier2Background_bw27NRU);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, hashCodeHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // The secondary content color drawn over the secondary background is the only
            // difference from the primary rounded variant.
            DownloadIconsKt.DownloadRoundedIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors(composer, 6).content.secondary, composer, 0, 3);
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
     * Draws DownloadFilledIcon in the secondary content color inside the same top-start,
     * secondary-background box.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit filledDownloadIconBBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1756674335, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DownloadKt.lambda$-1756674335.<anonymous> (Download.kt:120)");
            }
            Modifier modifier2Background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 6).background.secondary, BasicShapes.rectangle);
            MeasurePolicy measurePolicyC = g0.c(Alignments.topStart, false);
            int hashCodeHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier2Background_bw27NRU);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, hashCodeHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // The filled glyph takes the secondary content color.
            DownloadIconsKt.DownloadFilledIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors(composer, 6).content.secondary, composer, 0, 3);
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
     * Draws DownloadFilledIcon in the primary content color; it pairs with
     * filledDownloadIconBBody, which differs only in that color.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit filledDownloadIconABody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-410927505, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DownloadKt.lambda$-410927505.<anonymous> (Download.kt:106)");
            }
            Modifier modifier2Background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 6).background.secondary, BasicShapes.rectangle);
            MeasurePolicy measurePolicyC = g0.c(Alignments.topStart, false);
            int hashCodeHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierH = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier2Background_bw27NRU);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, hashCodeHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // Filled glyph in the primary content color, the sole change from
            // filledDownloadIconBBody.
            DownloadIconsKt.DownloadFilledIcon_FNF3uiM(null, null, ThemeAccessor.INSTANCE.getColors(composer, 6).content.primary, composer, 0, 3);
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
