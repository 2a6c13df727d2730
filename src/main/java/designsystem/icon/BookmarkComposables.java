/*
 * Registers two composable lambda singletons, each of which emits a box node with the theme's view
 * background in the default shape and centered alignment, holding one bookmark icon tinted with
 * the theme's contentColor.contentHigh. filledBookmarkContent and roundedBookmarkContent differ
 * only in their trace key and in which BookmarkIconsBt icon they call. The public filledBookmark
 * and roundedBookmark forward to them. The static initializer builds the lambdas under the same
 * keys the content functions trace with.
 */
package designsystem.icon;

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

import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;
import graphics.Color2;
import graphics.Shape;
import graphics.ShapeDefaults;
import kotlin.Unit;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodes;

public abstract class BookmarkComposables {
    /**
     * Both fields are assigned once in the static initializer and are shared by every caller;
     * composableLambdaInstance receives false as its tracked flag.
     */
    public static final ComposableLambda roundedBookmarkLambda;
    public static final ComposableLambda filledBookmarkLambda;

    /**
     * Entry point for the filled variant that passes the composer and flags through unchanged and
     * returns Unit.INSTANCE.
     */
    public static Unit filledBookmark(Composer composer, int dirty) {
        return filledBookmarkContent(composer, dirty);
    }

    /**
     * Entry point for the rounded variant, forwarding exactly like filledBookmark.
     */
    public static Unit roundedBookmark(Composer composer, int dirty) {
        return roundedBookmarkContent(composer, dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit filledBookmarkContent(Composer composer, int $dirty) {
        // Only bits 0 and 1 of $dirty decide skipping: masked with 3, the value 2 (bit 1 set, bit
        // 0 clear) lets the composer skip. For example, $dirty 2 skips, while 0 or 3 asks for a
        // run.
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(73213489, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$BookmarkKt.lambda$73213489.<anonymous> (Bookmark.kt:64)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).view.background;
            Shape shape = ShapeDefaults.DEFAULT_SHAPE;
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.CENTER, false);
            // Long.hashCode folds the 64-bit composite key hash into the int that the node stores.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodes.CONSTRUCTOR;
            // A missing applier is reported through invalidApplier before any node is emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            // On first composition a new node comes from the factory, and on later passes the node
            // already at this position is reused; the updater writes below act on whichever node
            // was chosen.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // Each set writes only when the node is new or the value differs, while the key hash
            // below uses init and is written only when inserting.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodes.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodes.SET_COMPOSITION_LOCALS);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodes.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodes.ON_RECONCILE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodes.SET_MODIFIER);
            // The icon is composed between node start and endNode, so it becomes the box's only
            // child; its color is read from the theme after the box is configured.
            long iconColor = theme.getColors(composer, 6).contentColor.contentHigh;
            // The two leading arguments are null, with default mask 3, which sets the same low two
            // bits the icon functions in this package test with & 1 and & 2.
            BookmarkIconsBt.BookmarkFilledIcon_gKt5lHk(null, null, new Color2(iconColor), composer, 0, 3);
            // endNode pairs with startReusableNode on the run path only; the skip path emits no
            // node.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted box and icon in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit roundedBookmarkContent(Composer composer, int $dirty) {
        // Same steps as filledBookmarkContent, differing only in the trace key and the rounded
        // icon call.
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1424362798, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$BookmarkKt.lambda$-1424362798.<anonymous> (Bookmark.kt:50)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).view.background;
            Shape shape = ShapeDefaults.DEFAULT_SHAPE;
            Modifier backgroundModifier = r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.CENTER, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodes.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodes.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodes.SET_COMPOSITION_LOCALS);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodes.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodes.ON_RECONCILE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodes.SET_MODIFIER);
            long iconColor = theme.getColors(composer, 6).contentColor.contentHigh;
            BookmarkIconsBt.BookmarkRoundedIcon_gKt5lHk(null, null, new Color2(iconColor), composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Class initialization builds both lambdas once, giving ComposableLambdaSwitch 1 for the
        // rounded lambda and 2 for the filled one.
        roundedBookmarkLambda = ComposableLambdaKt.composableLambdaInstance(-1424362798, false, new ComposableLambdaSwitch(1));
        filledBookmarkLambda = ComposableLambdaKt.composableLambdaInstance(73213489, false, new ComposableLambdaSwitch(2));
    }
}
