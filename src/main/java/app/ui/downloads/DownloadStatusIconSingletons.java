/*
 * Builds ten fixed composable lambdas: a primary and a secondary icon for each of the download
 * states NOT_DOWNLOADED, QUEUED, DOWNLOADING, DOWNLOADED and FAILED. Each icon is drawn as the
 * only child of one layout node, painted with the theme's base background color in
 * ShapeDefaults.defaultShape. Each public Content method passes its Composer and change flags
 * straight to a private Body method. Every body runs the same sequence: decide whether to run or
 * skip, open an optional trace section, build the modifier and measure policy, create or reuse the
 * node, set its properties, emit the icon, then close the node and the trace. The integer key of
 * each field reappears in its body's FunctionKeyMeta and trace call, so these three copies must be
 * changed together.
 */
package app.ui.downloads;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.r_2;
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

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import shape.ShapeDefaults;

import app.task2.DownloadState2;

import app.theme.ThemeAccessor;

import app.player.ui.ComposableDispatch2;

/**
 * Pre-built composable lambdas that show the primary and secondary icon of each
 * download state inside a box on the themed background.
 */
public abstract class DownloadStatusIconSingletons {
    /**
     * Each field is built once when the class initialises and is shared by every caller. The first
     * argument is the group key, and it equals the key that the body method of the same name
     * passes to FunctionKeyMeta and traceEventStart; for example, -2028575424 appears both here
     * and in notDownloadedPrimaryIconBody. The second argument, false, creates the lambda instance
     * untracked.
     */
    public static final ComposableLambda notDownloadedPrimaryIcon = ComposableLambdaKt.composableLambdaInstance(-2028575424, false, new ComposableDispatch2(23));
    public static final ComposableLambda notDownloadedSecondaryIcon = ComposableLambdaKt.composableLambdaInstance(2067465394, false, new ComposableDispatch2(24));
    public static final ComposableLambda queuedPrimaryIcon = ComposableLambdaKt.composableLambdaInstance(-1341994838, false, new ComposableDispatch2(25));
    public static final ComposableLambda queuedSecondaryIcon = ComposableLambdaKt.composableLambdaInstance(446444956, false, new ComposableDispatch2(26));
    /**
     * The first seven fields, up to and including downloadedPrimaryIcon, each wrap a
     * ComposableDispatch2 built with one of the consecutive integers 23 to 29, so no two of these
     * fields share an integer.
     */
    public static final ComposableLambda downloadingPrimaryIcon = ComposableLambdaKt.composableLambdaInstance(734289519, false, new ComposableDispatch2(27));
    public static final ComposableLambda downloadingSecondaryIcon = ComposableLambdaKt.composableLambdaInstance(-1404080607, false, new ComposableDispatch2(28));
    public static final ComposableLambda downloadedPrimaryIcon = ComposableLambdaKt.composableLambdaInstance(-1845280931, false, new ComposableDispatch2(29));
    /**
     * From this field on, the wrapper changes to IndexedFunction2, numbered 0 to 2 for the last
     * three fields. The numbers run in field order, not in the order of the Content or Body
     * methods below.
     */
    public static final ComposableLambda downloadedSecondaryIcon = ComposableLambdaKt.composableLambdaInstance(2119814031, false, new IndexedFunction2(0));
    public static final ComposableLambda failedPrimaryIcon = ComposableLambdaKt.composableLambdaInstance(1602403904, false, new IndexedFunction2(1));
    public static final ComposableLambda failedSecondaryIcon = ComposableLambdaKt.composableLambdaInstance(-369812046, false, new IndexedFunction2(2));

    /**
     * This public entry has the same (Composer, int) signature as the body, so code outside the
     * class can reach the private failedSecondaryIconBody. It returns that body's Unit.INSTANCE
     * unchanged and does no work of its own, so skipping and tracing are decided in the body
     * alone.
     */
    public static Unit failedSecondaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.failedSecondaryIconBody(composer, changed);
    }

    /**
     * The changed flags pass through untouched, because failedPrimaryIconBody reads their low two
     * bits to choose between running and skipping.
     */
    public static Unit failedPrimaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.failedPrimaryIconBody(composer, changed);
    }

    /**
     * Like every Content method here, this one does no composition of its own. Removing it leaves
     * queuedPrimaryIconBody, which is private, with no caller.
     */
    public static Unit queuedPrimaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.queuedPrimaryIconBody(composer, changed);
    }

    /**
     * notDownloadedPrimaryIconBody is one of the four bodies that pass 0.8f rather than 0.0f to
     * the icon call.
     */
    public static Unit notDownloadedPrimaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.notDownloadedPrimaryIconBody(composer, changed);
    }

    /**
     * queuedSecondaryIconBody is the secondary counterpart of the QUEUED body reached through
     * queuedPrimaryIconContent.
     */
    public static Unit queuedSecondaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.queuedSecondaryIconBody(composer, changed);
    }

    public static Unit downloadingSecondaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.downloadingSecondaryIconBody(composer, changed);
    }

    public static Unit downloadedPrimaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.downloadedPrimaryIconBody(composer, changed);
    }

    public static Unit downloadingPrimaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.downloadingPrimaryIconBody(composer, changed);
    }

    public static Unit notDownloadedSecondaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.notDownloadedSecondaryIconBody(composer, changed);
    }

    /**
     * The Content methods are declared in a different order from the fields and bodies, so pair
     * them by name, not by position.
     */
    public static Unit downloadedSecondaryIconContent(Composer composer, int changed) {
        return DownloadStatusIconSingletons.downloadedSecondaryIconBody(composer, changed);
    }

    /**
     * Emits the FAILED primary icon inside its background node. The FunctionKeyMeta key 1602403904
     * matches the failedPrimaryIcon field and the trace call below, and the body returns
     * Unit.INSTANCE whether it ran or skipped.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9765, key = 1602403904, startOffset = 9457)
    private static final Unit failedPrimaryIconBody(Composer composer, int changed) {
        // The low two bits of changed say whether anything may have changed. With changed 2, (2 &
        // 3) == 2 gives false and bit 0 is 0, so the composer may skip the whole body; with
        // changed 0 or 1, the test gives true and the body runs. The composer's shouldExecute
        // makes the final choice.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is opened only when a trace is active. The matching traceEventEnd below is
            // guarded by the same check, so start and end stay paired. The third argument and the
            // label string are fixed and identical in form across all ten bodies.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1602403904, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$1602403904.<anonymous> (DownloadStatusIcon.kt:284)");
            }
            // The background color is read from the theme through the composer each time the body
            // runs, not stored in the field. The shape is ShapeDefaults.defaultShape in every
            // body. The chain starts from the empty Modifier.Companion, so no outside modifier
            // reaches this node.
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            // The measure policy is built from Alignment.defaultAlignment and false, and it is the
            // value set on the node below. Every body uses these same two arguments.
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR of its upper
            // and lower 32 bits, so a key of 0x100000002 becomes 1 ^ 2 = 3. This int is what the
            // node stores as its key hash.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The composition locals are captured before the node opens, so the node receives the
            // locals in force at this point of the tree.
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The background modifier is passed with the composer to a4_2.H, and it is that call's
            // result, not the original chain, that is set on the node as its modifier.
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            // The result of getClass is not used. The call only throws NullPointerException if
            // ComposeNodes.companion is null, and it does so before any node is started.
            ComposeNodes.companion.getClass();
            // Every body uses the same constructorFactory, and it is invoked only when a new node
            // has to be inserted.
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            // A missing applier is reported through ComposablesKt.invalidApplier before
            // startReusableNode, so no node is opened on a composer that has no applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Everything from here to endNode belongs to this node. endNode must stay after the
            // icon call, or the icon would be emitted outside the background node.
            composer.startReusableNode();
            // On first composition the composer is inserting and builds a new node from the
            // factory. On later compositions useNode picks up the existing node, so the properties
            // set below are applied to that node again.
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            // Updater.constructor_impl yields the composer through which the node's properties are
            // written. The four set_impl_2 calls and reconcile_impl all go through it.
            Composer nodeComposer = Updater.constructor_impl(composer);
            // The node is set up in the same order in all ten bodies: measure policy, composition
            // locals and key hash, then ComposeNodeSetters.reconcileBlock through reconcile_impl,
            // then the modifier last. A change to this order should be made in every body.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The icon is the node's only child. It receives the FAILED state, the empty
            // Modifier.Companion and 0.0f for both float arguments. Every 0.0f call in this class
            // ends with 54 and 12, while the 0.8f calls end with 438 and 8, so change these
            // integers together with the float.
            DownloadStatusIconKt.DownloadStatusPrimaryIcon__jt2gSs(DownloadState2.FAILED, Modifier.Companion, 0.0f, 0.0f, composer, 54, 12);
            // Closes the node opened by startReusableNode. Only then is the trace section closed,
            // so the trace covers the whole node.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path the composer jumps to the end of this group and keeps what was
            // emitted last time. No theme read, node update or tracing happens.
            composer.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both the run path and the skip path.
        return Unit.INSTANCE;
    }

    /**
     * Emits the NOT_DOWNLOADED secondary icon, using the same node setup as failedPrimaryIconBody.
     * Its key 2067465394 matches the notDownloadedSecondaryIcon field and the trace call below.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6206, key = 2067465394, startOffset = 5847)
    private static final Unit notDownloadedSecondaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2067465394, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$2067465394.<anonymous> (DownloadStatusIcon.kt:162)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            // As in every body, the key hash comes from the composer's current position, not from
            // the field's group key, so the same lambda placed at two spots in the tree stores two
            // different hashes.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Unlike the FAILED bodies, this call passes 0.8f as the first float, with 438 and 8
            // as the last two integers. notDownloadedPrimaryIconBody passes the same values, so
            // both icons of this state get the same arguments.
            DownloadStatusIconKt.DownloadStatusSecondaryIcon__jt2gSs(DownloadState2.NOT_DOWNLOADED, Modifier.Companion, 0.8f, 0.0f, composer, 438, 8);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skip here leaves the NOT_DOWNLOADED node and its icon from the previous
            // composition in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits the DOWNLOADED secondary icon. Its key 2119814031 ties it to downloadedSecondaryIcon,
     * the first field built with IndexedFunction2.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9276, key = 2119814031, startOffset = 8962)
    private static final Unit downloadedSecondaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2119814031, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$2119814031.<anonymous> (DownloadStatusIcon.kt:267)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            // The applier is checked on every run of the body, including recompositions that reuse
            // the node through useNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // DOWNLOADED passes 0.0f with 54 and 12, the same arguments as
            // downloadedPrimaryIconBody, so the two DOWNLOADED bodies differ only in calling the
            // secondary rather than the primary icon function.
            DownloadStatusIconKt.DownloadStatusSecondaryIcon__jt2gSs(DownloadState2.DOWNLOADED, Modifier.Companion, 0.0f, 0.0f, composer, 54, 12);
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
     * Emits the QUEUED secondary icon. Its key 446444956 matches queuedSecondaryIcon and the trace
     * call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7200, key = 446444956, startOffset = 6890)
    private static final Unit queuedSecondaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(446444956, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$446444956.<anonymous> (DownloadStatusIcon.kt:197)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On a reuse pass useNode is taken instead of createNode, and the factory fetched
            // above goes unused.
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // QUEUED secondary passes 0.0f, 54 and 12, matching queuedPrimaryIconBody, so both
            // QUEUED icons get the same arguments.
            DownloadStatusIconKt.DownloadStatusSecondaryIcon__jt2gSs(DownloadState2.QUEUED, Modifier.Companion, 0.0f, 0.0f, composer, 54, 12);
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
     * Emits the DOWNLOADING primary icon. Its key 734289519 matches downloadingPrimaryIcon and the
     * trace call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7732, key = 734289519, startOffset = 7378)
    private static final Unit downloadingPrimaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(734289519, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$734289519.<anonymous> (DownloadStatusIcon.kt:214)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // DOWNLOADING is the second of the two states whose icons receive 0.8f, 438 and 8. The
            // other is NOT_DOWNLOADED; all other bodies pass 0.0f.
            DownloadStatusIconKt.DownloadStatusPrimaryIcon__jt2gSs(DownloadState2.DOWNLOADING, Modifier.Companion, 0.8f, 0.0f, composer, 438, 8);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the DOWNLOADING primary node from the previous composition as it
            // was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits the QUEUED primary icon. Its key -1341994838 matches queuedPrimaryIcon and the trace
     * call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6700, key = -1341994838, startOffset = 6392)
    private static final Unit queuedPrimaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1341994838, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-1341994838.<anonymous> (DownloadStatusIcon.kt:180)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The modifier set on the node is the result of a4_2.H, computed with this body's
            // composer just before the node opens.
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // QUEUED primary passes 0.0f with 54 and 12, the same as the FAILED and DOWNLOADED
            // bodies.
            DownloadStatusIconKt.DownloadStatusPrimaryIcon__jt2gSs(DownloadState2.QUEUED, Modifier.Companion, 0.0f, 0.0f, composer, 54, 12);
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
     * Emits the DOWNLOADING secondary icon. Its key -1404080607 matches downloadingSecondaryIcon
     * and the trace call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8270, key = -1404080607, startOffset = 7914)
    private static final Unit downloadingSecondaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1404080607, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-1404080607.<anonymous> (DownloadStatusIcon.kt:232)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // DOWNLOADING secondary passes the same 0.8f, 438 and 8 as downloadingPrimaryIconBody.
            DownloadStatusIconKt.DownloadStatusSecondaryIcon__jt2gSs(DownloadState2.DOWNLOADING, Modifier.Companion, 0.8f, 0.0f, composer, 438, 8);
            composer.endNode();
            // This end call is guarded by the same trace check as the start call, so both run or
            // neither does.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits the DOWNLOADED primary icon. Its key -1845280931 matches downloadedPrimaryIcon, the
     * last field wrapped in ComposableDispatch2.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8770, key = -1845280931, startOffset = 8458)
    private static final Unit downloadedPrimaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1845280931, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-1845280931.<anonymous> (DownloadStatusIcon.kt:250)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // DOWNLOADED primary passes 0.0f with 54 and 12, matching downloadedSecondaryIconBody.
            DownloadStatusIconKt.DownloadStatusPrimaryIcon__jt2gSs(DownloadState2.DOWNLOADED, Modifier.Companion, 0.0f, 0.0f, composer, 54, 12);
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
     * Emits the NOT_DOWNLOADED primary icon. Its key -2028575424 is the key of the first field,
     * notDownloadedPrimaryIcon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5665, key = -2028575424, startOffset = 5308)
    private static final Unit notDownloadedPrimaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2028575424, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-2028575424.<anonymous> (DownloadStatusIcon.kt:144)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // NOT_DOWNLOADED primary passes 0.8f with 438 and 8, the same arguments as
            // notDownloadedSecondaryIconBody.
            DownloadStatusIconKt.DownloadStatusPrimaryIcon__jt2gSs(DownloadState2.NOT_DOWNLOADED, Modifier.Companion, 0.8f, 0.0f, composer, 438, 8);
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
     * Emits the FAILED secondary icon. Its key -369812046 matches failedSecondaryIcon, the last
     * field declared.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10260, key = -369812046, startOffset = 9950)
    private static final Unit failedSecondaryIconBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-369812046, changed, -1, "com.priraro.liskov.core.ui.compose.icon.ComposableSingletons$DownloadStatusIconKt.lambda$-369812046.<anonymous> (DownloadStatusIcon.kt:301)");
            }
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.base, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory compositeKeyConstructor = ComposeNodeSetters.constructorFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositeKeyConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // FAILED secondary passes 0.0f with 54 and 12, like failedPrimaryIconBody. It is one
            // of six 0.0f bodies, against four that pass 0.8f.
            DownloadStatusIconKt.DownloadStatusSecondaryIcon__jt2gSs(DownloadState2.FAILED, Modifier.Companion, 0.0f, 0.0f, composer, 54, 12);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path this last body also returns Unit.INSTANCE without touching its
            // node.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
