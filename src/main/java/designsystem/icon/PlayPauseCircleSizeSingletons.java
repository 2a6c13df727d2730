/*
 * Holds four shared composable lambdas for previewing play and pause circle icons, plus the bodies
 * behind them. Two bodies loop over every PlayIconSize entry and emit a play or pause circle icon
 * for each, in entry order. The other two build a row on the theme background, spaced by
 * Dimens.spacing and centered vertically, and place a Secondary status badge inside it. Each badge
 * is given PlayCircleLambda or PauseCircleLambda. The public methods forward to the private
 * bodies, and each body either emits its output or skips to the end of its group.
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

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

import app.theme.Dimens;
import app.theme.LiskovTheme;

import app.ui.preview.StatusBadges;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import graphics.Shape;
import graphics.ShapeDefaults;

import measure.MeasurePolicy;

public abstract class PlayPauseCircleSizeSingletons {
    /**
     * Each lambda is built once with tracking off. Its key equals the trace key of one body: this
     * one matches playCirclesContent, PlayButtonLambda matches playButtonsContent,
     * PauseCircleLambda matches pauseCirclesContent and PauseButtonLambda matches
     * pauseButtonsContent.
     */
    public static final ComposableLambda PlayCircleLambda = ComposableLambdaKt.composableLambdaInstance(505884030, false, new ComposeLambdaDispatch(8));
    public static final ComposableLambda PlayButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2129836399, false,
            new ComposeLambdaDispatch(9));
    public static final ComposableLambda PauseCircleLambda = ComposableLambdaKt.composableLambdaInstance(-772234226, false,
            new ComposeLambdaDispatch(10));
    public static final ComposableLambda PauseButtonLambda = ComposableLambdaKt.composableLambdaInstance(-875188901, false,
            new ComposeLambdaDispatch(11));

    /**
     * The four public methods only forward to their private bodies, so code outside this class can
     * invoke them.
     */
    public static Unit playCircles(Composer composer, int i) {
        return playCirclesContent(composer, i);
    }

    public static Unit pauseCircles(Composer composer, int i) {
        return pauseCirclesContent(composer, i);
    }

    public static Unit playButtons(Composer composer, int i) {
        return playButtonsContent(composer, i);
    }

    public static Unit pauseButtons(Composer composer, int i) {
        return pauseButtonsContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit playCirclesContent(Composer composer, int i) {
        // These bodies take no parameters, so only the low two flag bits count. The body runs
        // unless they equal 2 and the composer allows the skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(505884030, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$505884030.<anonymous> (PlayPauseCircleSize.kt:71)");
            }
            // Entries are visited in declaration order and each produces one play circle icon.
            // Adding an entry adds an icon to the preview, and an empty list emits nothing.
            Iterator it = PlayIconSize.entries.iterator();
            while (it.hasNext()) {
                // Every icon comes from this single call site without a key, so on recomposition
                // icons are matched to earlier ones by position in the loop.
                HorizontalScrollAdapterKt.PlayCircleIcon((PlayIconSize) it.next(), null, null, composer, 0, 6);
            }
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
    private static final Unit playButtonsContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2129836399, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$-2129836399.<anonymous> (PlayPauseCircleSize.kt:65)");
            }
            // Read from the theme on each run, so the row's background follows theme changes.
            long backgroundColor = LiskovTheme.INSTANCE.getColors(composer, 6).background.base;
            Shape shape = ShapeDefaults.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Children are separated by Dimens.spacing and centered on the row's vertical axis.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.spacing),
                    Alignment.centerVertically, composer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // Emits the row node that lays the icons out side by side.
            if (composer.getApplier() == null) {
                // invalidApplier throws, so the row node is never emitted without an applier.
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new row node is created while inserting. Otherwise the existing one at this
            // position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composerConstructor_impl, materializedModifier, ComposeNodeSetters.setModifier);
            // Emitted inside the open row node, so the badge becomes the row's child. It receives
            // PlayCircleLambda, whose key matches playCirclesContent.
            StatusBadges.INSTANCE.Secondary((Function2) PlayCircleLambda, composer, 54);
            // Closes the row. Without it later output would be nested inside it.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit on both paths so the body fits the lambda's function shape.
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pauseCirclesContent(Composer composer, int i) {
        // Same skip rule as the other bodies: the low two flag bits equal to 2 allow a skip.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-772234226, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$-772234226.<anonymous> (PlayPauseCircleSize.kt:88)");
            }
            // Mirrors the play loop: one pause circle icon per PlayIconSize entry, in declaration
            // order, and nothing at all for an empty list.
            Iterator it = PlayIconSize.entries.iterator();
            while (it.hasNext()) {
                HorizontalScrollAdapterKt.PauseCircleIcon((PlayIconSize) it.next(), null, null, composer, 0, 6);
            }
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
    private static final Unit pauseButtonsContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-875188901, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayPauseCircleSizeKt.lambda$-875188901.<anonymous> (PlayPauseCircleSize.kt:82)");
            }
            // Theme background, read again on every run.
            long backgroundColor = LiskovTheme.INSTANCE.getColors(composer, 6).background.base;
            Shape shape = ShapeDefaults.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Same spacing and vertical centering as the play row, so both previews line up alike.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.spacing),
                    Alignment.centerVertically, composer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // Emits the row node that lays the icons out side by side.
            if (composer.getApplier() == null) {
                // Throws when no applier exists, preventing emission.
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Creates the row node only while inserting; later passes reuse it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composerConstructor_impl, materializedModifier, ComposeNodeSetters.setModifier);
            // The badge is the row's child and receives PauseCircleLambda, whose key matches
            // pauseCirclesContent.
            StatusBadges.INSTANCE.Secondary((Function2) PauseCircleLambda, composer, 54);
            // Closes the row node opened above.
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
