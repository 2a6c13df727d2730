package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.ui.theme.AppTheme;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import preview.ComposableWrapperFb;
import androidx.compose.ui.layout.MeasurePolicy;
import json.Alignment;
import androidx.compose.ui.Modifier;
import modifiers.ModifierUtils;
import androidx.compose.ui.graphics.Shape;
import drawing.Shapes;

/**
 * Holds two singleton lambdas used for previewing the large play icon. playLargeIconLambda emits a
 * layout node with the theme's base background on a rectangle. Inside it passes
 * playLargeBackgroundLambda to ComposableWrapperFb.Primary. That inner lambda draws
 * PlayLargeFilledIcon with both optional arguments defaulted. The outer lambda reads the inner
 * field only when it runs, not during class initialization.
 */
public abstract class ComposableSingletonsPlayLargeKt {

    /**
     * Inner content: a shared instance with a fixed key, so it stays stable across recompositions.
     */
    public static final ComposableLambda playLargeBackgroundLambda = ComposableLambdaKt.composableLambdaInstance(1004835338, false, new IndexedComposableLambda(21));

    /**
     * Outer content, which wraps the inner lambda in a background-filled node.
     */
    public static final ComposableLambda playLargeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1428742291, false, new IndexedComposableLambda(22));

    public static Unit playLargeIconLambdaContent(Composer composer, int changed) {
        return playLargeIconLambda$lambda$1(composer, changed);
    }

    public static Unit playLargeBackgroundLambdaContent(Composer composer, int changed) {
        return playLargeBackgroundLambda$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit playLargeBackgroundLambda$lambda$0(Composer composer, int changed) {
        // Without parameters, the body is skipped only when bit 1 alone reports same and no force
        // bit is set.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1004835338, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayLargeKt.lambda$1004835338.<anonymous> (PlayLarge.kt:47)");
            }
            // Mask 3 marks both optional arguments as omitted, so PlayLargeFilledIcon resolves
            // them itself.
            PlayLargeIconPreviews.PlayLargeFilledIcon(null, null, composer, 0, 3);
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
    private static final Unit playLargeIconLambda$lambda$1(Composer composer, int changed) {
        // Uses the same skip rule as the inner lambda: it runs unless changed & 3 equals 2.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1428742291, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayLargeKt.lambda$-1428742291.<anonymous> (PlayLarge.kt:42)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).background.base;
            Shape shape = Shapes.RECTANGLE;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // The background box places its child top-start and does not pass minimum constraints
            // to it.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            // Node emission needs an applier; invalidApplier is called when none exists.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The node is created only on first insertion; later passes reuse the existing one.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Updater writes measure policy, composition locals and modifier only when they
            // differ. It sets the key hash only on creation.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // Flags 54 (6 | 48) mark the first two parameter slots as static, which fits a
            // singleton lambda argument.
            ComposableWrapperFb.INSTANCE.Primary(playLargeBackgroundLambda, composer, 54);
            // endNode closes the node opened by startReusableNode; the two calls must stay paired
            // around the child content.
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
