/*
 * Draws each DownloadState in both a primary and a secondary icon style, which gives ten fixed
 * composable bodies. Each body sits on a layout node that is filled with the theme's surface
 * background. The static ComposableLambda fields carry the same int keys as the private bodies.
 * The public render methods pass a Composer and a change mask straight to those bodies. Each body
 * either skips, or it reads the theme colour, builds a background modifier and emits one box node.
 * It then sets up that node, composes a single status icon as its child and closes the node. The
 * bodies share no mutable state; the only shared values are the static fields, Shapes.Default and
 * Modifier.Companion.
 */
package core.ui.icon;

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
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import app.files.DownloadState;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;

import graphics.Shape;
import graphics.Shapes;

import lambdas.ComposerLambda;

import layout.MeasurePolicy;

import modifiers.ModifierUtils;

import json.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Every member is static, so the class serves only as a namespace and holds no instance state.
 */
public abstract class DownloadStatusIconKt {
    /**
     * Each field is given the same key that its matching private body uses in FunctionKeyMeta and
     * traceEventStart. For example, primaryNotDownloaded and primaryNotDownloadedContent both use
     * -2028575424. If one of these keys is changed, the other must change with it. The false
     * argument is the tracked flag of composableLambdaInstance. The ComposerLambda index, 10 to
     * 19, is different for every field.
     */
    public static final ComposableLambda primaryNotDownloaded = ComposableLambdaKt.composableLambdaInstance(-2028575424, false, new ComposerLambda(10));
    /**
     * The secondary variant of the NOT_DOWNLOADED state. Its key matches
     * secondaryNotDownloadedContent.
     */
    public static final ComposableLambda secondaryNotDownloaded = ComposableLambdaKt.composableLambdaInstance(2067465394, false, new ComposerLambda(11));
    public static final ComposableLambda primaryQueued = ComposableLambdaKt.composableLambdaInstance(-1341994838, false, new ComposerLambda(12));
    public static final ComposableLambda secondaryQueued = ComposableLambdaKt.composableLambdaInstance(446444956, false, new ComposerLambda(13));
    /**
     * The downloading pair (primaryDownloading and secondaryDownloading) and the not-downloaded
     * pair are the only fields whose bodies pass 0.8f to the icon.
     */
    public static final ComposableLambda primaryDownloading = ComposableLambdaKt.composableLambdaInstance(734289519, false, new ComposerLambda(14));
    public static final ComposableLambda secondaryDownloading = ComposableLambdaKt.composableLambdaInstance(-1404080607, false, new ComposerLambda(15));
    public static final ComposableLambda primaryDownloaded = ComposableLambdaKt.composableLambdaInstance(-1845280931, false, new ComposerLambda(16));
    public static final ComposableLambda secondaryDownloaded = ComposableLambdaKt.composableLambdaInstance(2119814031, false, new ComposerLambda(17));
    /**
     * The FAILED pair comes last. Its keys match primaryFailedContent and secondaryFailedContent.
     */
    public static final ComposableLambda primaryFailed = ComposableLambdaKt.composableLambdaInstance(1602403904, false, new ComposerLambda(18));
    public static final ComposableLambda secondaryFailed = ComposableLambdaKt.composableLambdaInstance(-369812046, false, new ComposerLambda(19));

    // Public entry points to the private composable lambda bodies below.
    public static Unit renderSecondaryFailed(Composer composer, int i) {
        // Passes the caller's change mask through unchanged, so the body's skip check sees exactly
        // the bits the caller supplied. The result is always Unit.INSTANCE.
        return secondaryFailedContent(composer, i);
    }

    /**
     * Like every render method, it adds no logic of its own: no group, no key and no change to the
     * mask.
     */
    public static Unit renderPrimaryFailed(Composer composer, int i) {
        return primaryFailedContent(composer, i);
    }

    /**
     * Forwards to the QUEUED primary body. Calling it outside an active composition fails, because
     * the body emits a node through the given Composer.
     */
    public static Unit renderPrimaryQueued(Composer composer, int i) {
        return primaryQueuedContent(composer, i);
    }

    /**
     * Entry point for the first state in field order, NOT_DOWNLOADED, primary style.
     */
    public static Unit renderPrimaryNotDownloaded(Composer composer, int i) {
        return primaryNotDownloadedContent(composer, i);
    }

    /**
     * Entry point for the QUEUED secondary body. It needs the same Composer context as every other
     * render method.
     */
    public static Unit renderSecondaryQueued(Composer composer, int i) {
        return secondaryQueuedContent(composer, i);
    }

    /**
     * Entry point for the DOWNLOADING secondary body, one of the four bodies that pass 0.8f.
     */
    public static Unit renderSecondaryDownloading(Composer composer, int i) {
        return secondaryDownloadingContent(composer, i);
    }

    /**
     * Entry point for the DOWNLOADED primary body, which passes 0.0f with the 54, 12 trailing
     * pair.
     */
    public static Unit renderPrimaryDownloaded(Composer composer, int i) {
        return primaryDownloadedContent(composer, i);
    }

    /**
     * Entry point for the DOWNLOADING primary body.
     */
    public static Unit renderPrimaryDownloading(Composer composer, int i) {
        return primaryDownloadingContent(composer, i);
    }

    /**
     * Entry point for the NOT_DOWNLOADED secondary body.
     */
    public static Unit renderSecondaryNotDownloaded(Composer composer, int i) {
        return secondaryNotDownloadedContent(composer, i);
    }

    /**
     * Entry point for the DOWNLOADED secondary body.
     */
    public static Unit renderSecondaryDownloaded(Composer composer, int i) {
        return secondaryDownloadedContent(composer, i);
    }

    /**
     * Composes a FAILED primary icon inside a box whose background is the theme's surface colour
     * in Shapes.Default. First it checks whether the call may be skipped. If not, it gathers
     * everything the node needs and brackets exactly one child between startReusableNode and
     * endNode. Every other private body follows this same sequence step for step; only the icon
     * call at the end differs. The key 1602403904 appears three times: in FunctionKeyMeta, in the
     * trace call and on the primaryFailed field. All three must stay equal.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9765, key = 1602403904, startOffset = 9457)
    private static final Unit primaryFailedContent(Composer $composer, int $changed) {
        // The body runs when the low two bits of $changed are not 2, or when the composer refuses
        // to skip. For example, $changed = 2 gives (2 & 3) == 2, so the argument is false and the
        // composer may skip. $changed = 0 gives true and forces execution. Bit 0 is passed
        // separately as the flags argument.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing is paid for only while a trace is being recorded. Each traceEventStart here
            // is matched by the traceEventEnd that follows endNode.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1602403904, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$1602403904.<anonymous> (DownloadStatusIcon.kt:284)");
            }
            // The colour is read through the composer on every execution, not cached in a field.
            // The 0 is the change mask for that read.
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            // Builds the background on the bare Modifier.Companion. That same bare companion is
            // later handed to the icon, so the icon does not inherit the background.
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            // The false argument is the propagateMinConstraints flag of the box measure policy.
            // The child is measured without the box's minimum constraints being forced on it.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high and low
            // halves. For example, 0x0000000100000002 becomes 1 ^ 2 = 3. Different keys can
            // therefore collide.
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            // The locals are captured before the node is opened, so the node receives the locals
            // that are in scope at this call site.
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            // Resolves any composed modifier elements against this composer before the node is
            // updated. Only the materialized result is stored on the node.
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            // Guards node emission. ComposablesKt.invalidApplier reports the missing applier; in
            // the Compose runtime it throws, so no node is created without one.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node group. It must be balanced by the endNode after the child call, and
            // everything emitted in between becomes a child of this node.
            $composer.startReusableNode();
            // On first composition a fresh node is built from the factory. On later compositions
            // the node already in this slot is reused, so its identity survives recomposition.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Wraps the composer for node setters. In the Compose Updater, each set applies a
            // value when the node is new or the value differs from the remembered one, so
            // unchanged inputs cost only a comparison.
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            // Runs after the measure policy, locals and key hash have been set, and before the
            // modifier is set. The order matches every other body in this class.
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // The single child: the primary FAILED icon with the bare companion modifier and 0.0f
            // for both floats. This call has 54, 12 as its trailing ints, which is the pair that
            // every 0.0f call in this class uses.
            DownloadStatusIcons.DownloadStatusPrimaryIcon__jt2gSs(DownloadState.FAILED, companion, 0.0f, 0.0f, $composer, 54, 12);
            // Closes the node opened by startReusableNode. Moving the child call after this line
            // would make it a sibling of the box rather than its content.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted node and child in place, untouched.
            $composer.skipToGroupEnd();
        }
        // Both branches return the same Unit.INSTANCE, so callers cannot tell whether the body ran
        // or was skipped.
        return Unit.INSTANCE;
    }

    /**
     * Composes the NOT_DOWNLOADED state in the secondary style, on the same themed box as the
     * primary bodies. Its key 2067465394 ties it to the secondaryNotDownloaded field and its trace
     * call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6206, key = 2067465394, startOffset = 5847)
    private static final Unit secondaryNotDownloadedContent(Composer $composer, int $changed) {
        // The skip rule is the same as in every body: a mask of 2 in the low bits allows skipping
        // unless bit 0 forces execution.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2067465394, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$2067465394.<anonymous> (DownloadStatusIcon.kt:162)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            // Each body builds its own background modifier from scratch. Nothing is cached between
            // calls or between bodies.
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // This is one of four calls that pass 0.8f as the third argument. The other three are
            // primaryNotDownloaded, primaryDownloading and secondaryDownloading. In all four, the
            // trailing ints are 438, 8 rather than 54, 12, so in the shown code the float and that
            // pair always vary together.
            DownloadStatusIcons.DownloadStatusSecondaryIcon__jt2gSs(DownloadState.NOT_DOWNLOADED, companion, 0.8f, 0.0f, $composer, 438, 8);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip the NOT_DOWNLOADED secondary node stays exactly as last composed.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the DOWNLOADED state in the secondary style inside the themed box. Its key
     * 2119814031 matches the secondaryDownloaded field.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9276, key = 2119814031, startOffset = 8962)
    private static final Unit secondaryDownloadedContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2119814031, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$2119814031.<anonymous> (DownloadStatusIcon.kt:267)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            // Recomputed on every run, because the composite key depends on where the body is
            // called from.
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // Passes 0.0f for both floats with trailing ints 54, 12, the same as its primary
            // counterpart.
            DownloadStatusIcons.DownloadStatusSecondaryIcon__jt2gSs(DownloadState.DOWNLOADED, companion, 0.0f, 0.0f, $composer, 54, 12);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: no node calls are made, so the node tree keeps its earlier shape.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the QUEUED state in the secondary style. Its key 446444956 links it to the
     * secondaryQueued field and its trace event.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7200, key = 446444956, startOffset = 6890)
    private static final Unit secondaryQueuedContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(446444956, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$446444956.<anonymous> (DownloadStatusIcon.kt:197)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The same node bracket as every body: open, then create or reuse, configure and add
            // one child, then close.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // The QUEUED secondary icon takes the 0.0f arguments, unlike the downloading and
            // not-downloaded variants.
            DownloadStatusIcons.DownloadStatusSecondaryIcon__jt2gSs(DownloadState.QUEUED, companion, 0.0f, 0.0f, $composer, 54, 12);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the DOWNLOADING state in the primary style. This body and
     * primaryNotDownloadedContent are the only primary bodies that pass 0.8f. Its key is
     * 734289519.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7732, key = 734289519, startOffset = 7378)
    private static final Unit primaryDownloadingContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(734289519, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$734289519.<anonymous> (DownloadStatusIcon.kt:214)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // The first composition takes the createNode path. Every later recomposition of this
            // slot calls useNode instead.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // Passes 0.8f with the 438, 8 trailing pair, like the other three 0.8f calls.
            DownloadStatusIcons.DownloadStatusPrimaryIcon__jt2gSs(DownloadState.DOWNLOADING, companion, 0.8f, 0.0f, $composer, 438, 8);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the QUEUED state in the primary style. Its key -1341994838 matches primaryQueued.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6700, key = -1341994838, startOffset = 6392)
    private static final Unit primaryQueuedContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1341994838, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-1341994838.<anonymous> (DownloadStatusIcon.kt:180)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            // Checked before startReusableNode, so a missing applier is reported before any group
            // is opened.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // QUEUED uses the 0.0f arguments in both styles.
            DownloadStatusIcons.DownloadStatusPrimaryIcon__jt2gSs(DownloadState.QUEUED, companion, 0.0f, 0.0f, $composer, 54, 12);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the DOWNLOADING state in the secondary style. Its key -1404080607 matches
     * secondaryDownloading.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8270, key = -1404080607, startOffset = 7914)
    private static final Unit secondaryDownloadingContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1404080607, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-1404080607.<anonymous> (DownloadStatusIcon.kt:232)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Each setter below is applied to the node that was just created or reused, never to a
            // sibling.
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // The secondary counterpart of the 0.8f primary DOWNLOADING call, with the same 438, 8
            // pair.
            DownloadStatusIcons.DownloadStatusSecondaryIcon__jt2gSs(DownloadState.DOWNLOADING, companion, 0.8f, 0.0f, $composer, 438, 8);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the DOWNLOADED state in the primary style. Its key -1845280931 matches
     * primaryDownloaded.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8770, key = -1845280931, startOffset = 8458)
    private static final Unit primaryDownloadedContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1845280931, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-1845280931.<anonymous> (DownloadStatusIcon.kt:250)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            // The modifier is set last of all the node properties, after the reconcile step.
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // DOWNLOADED takes the 0.0f arguments in both styles.
            DownloadStatusIcons.DownloadStatusPrimaryIcon__jt2gSs(DownloadState.DOWNLOADED, companion, 0.0f, 0.0f, $composer, 54, 12);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the NOT_DOWNLOADED state in the primary style. Its key -2028575424 matches
     * primaryNotDownloaded, the first field declared.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5665, key = -2028575424, startOffset = 5308)
    private static final Unit primaryNotDownloadedContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2028575424, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-2028575424.<anonymous> (DownloadStatusIcon.kt:144)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // Passes 0.8f with the 438, 8 pair. It is the primary twin of the secondary
            // NOT_DOWNLOADED call.
            DownloadStatusIcons.DownloadStatusPrimaryIcon__jt2gSs(DownloadState.NOT_DOWNLOADED, companion, 0.8f, 0.0f, $composer, 438, 8);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the FAILED state in the secondary style. Its key -369812046 matches
     * secondaryFailed, the last field declared.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10260, key = -369812046, startOffset = 9950)
    private static final Unit secondaryFailedContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-369812046, $changed, -1, "com.example.reader.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-369812046.<anonymous> (DownloadStatusIcon.kt:301)");
            }
            long j = AppTheme.INSTANCE.getColors($composer, 0).surface.background;
            Shape shape = Shapes.Default;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = BackgroundKt.background_bw27NRU(companion, j, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion, false);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ModifierUtils.materialize($composer, modifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opening and closing the node in the same branch keeps the slot table balanced
            // whether the node was created or reused.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $composer3 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer3, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2($composer3, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            Updater.set_impl_2($composer3, $changed$iv, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl($composer3, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2($composer3, materializeModifier, ComposeNodeSetters.SetModifier);
            // FAILED takes the 0.0f arguments with the 54, 12 pair in both styles.
            DownloadStatusIcons.DownloadStatusSecondaryIcon__jt2gSs(DownloadState.FAILED, companion, 0.0f, 0.0f, $composer, 54, 12);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: the FAILED secondary node keeps its last composed state.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
