/*
 * Builds two static composable lambdas that each render the same pair of sample teasers, one audio
 * and one video, inside a white column. The first renders them through EpisodeCardSplitTop and the
 * second through EpisodeCardSplit. Each lambda instance is created once at class load with a key
 * equal to its body's FunctionKeyMeta key, and the public content methods forward the composer and
 * flags to the private bodies. Both bodies check whether they may skip, optionally start a trace,
 * emit one layout node, then remember three callbacks per teaser and call the card.
 */
package ui.compose.card;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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

import app.content.feed.ArticleTeaser;
import functions.InvokeFunction;
import graphics.BasicShapes;
import graphics.GraphicsShape;
import layout.LayoutPolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.UiModifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import pageview.DispatchFunction;
import app.theme.Dimens;
import app.theme.ThemeAccessor;
import app.textmenu2.Utils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class EpisodeCardSplitLambdas {
    /**
     * Keyed 1973323084 to match episodeCardSplitTopBody. The false argument makes the instance
     * untracked.
     */
    public static final ComposableLambda episodeCardSplitTopLambda = ComposableLambdaKt.composableLambdaInstance(1973323084, false, new InvokeFunction(28));
    /**
     * Keyed 992423969 to match episodeCardSplitBody, also untracked.
     */
    public static final ComposableLambda episodeCardSplitLambda = ComposableLambdaKt.composableLambdaInstance(992423969, false, new InvokeFunction(29));

    /**
     * Only forwards the composer and changed flags to the private top body and returns its Unit.
     */
    public static Unit episodeCardSplitTopContent(Composer composer, int i) {
        return episodeCardSplitTopBody(composer, i);
    }

    public static Unit episodeCardSplitContent(Composer composer, int i) {
        return episodeCardSplitBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1973323084, startOffset = 8960, endOffset = 9526)
    private static final Unit episodeCardSplitTopBody(Composer $composer, int $changed) {
        // The body runs when the two low flag bits are not 2, or when the composer cannot skip.
        // For example, $changed 2 passes false and may skip to the group end, while $changed 3
        // passes true and always runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1973323084, $changed, -1, "com.example.liskov.core.ui.compose.card.ComposableSingletons$EpisodeCardSplitKt.lambda$1973323084.<anonymous> (EpisodeCardSplit.kt:224)");
            }
            // The background colour is read from the current theme on every run of the body and
            // painted with the rectangle shape.
            long bgWhite = ThemeAccessor.INSTANCE.getColors($composer, 0).surfaces.backgroundWhite;
            GraphicsShape shape = BasicShapes.rectangle;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion.empty, bgWhite, shape);
            // Column children are spaced by Dimens.itemSpacing and aligned to the start edge.
            LayoutPolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.itemSpacing), Alignments.start, $composer, 0);
            // The key hash and the composition locals are read from the composer's current
            // position before the node is started, so they describe the node about to be emitted.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H($composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            // A null applier means the body is not being composed into a UI tree. invalidApplier
            // throws before any node is touched.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition the node is created from the factory; on later passes the
            // existing node is reused, so the setters below run in both cases.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(composeNodeFactory);
            } else {
                $composer.useNode();
            }
            // set writes a value only when it differs from the one stored last time, while
            // reconcile runs its block on every pass. The measure policy, locals, key hash and
            // modifier are applied in that order.
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, columnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The replace group wraps the loop so the remembered slots of both teasers stay in one
            // group.
            $composer.startReplaceGroup(-937726276);
            // Two teasers mean two iterations, and each reads three remembered slots in the same
            // order. Reordering these reads would hand one slot's stored object to the wrong
            // variable.
            for (ArticleTeaser articleTeaser : CollectionsKt.listOf(new ArticleTeaser[]{EpisodeCardSplitKt.sampleAudioTeaser, EpisodeCardSplitKt.sampleVideoTeaser})) {
                // On first composition rememberedValue returns the Empty sentinel, so the action
                // is built once and stored. Later passes get the same instance back, which keeps
                // callback identity stable for the card.
                Object rememberedFirstAction = $composer.rememberedValue();
                Composer.Companion companion = Composer.Companion_2;
                if (rememberedFirstAction == companion.getEmpty()) {
                    rememberedFirstAction = new VoidAction(0);
                    $composer.updateRememberedValue(rememberedFirstAction);
                }
                Function0 firstAction = (Function0) rememberedFirstAction;
                Object rememberedSecondAction = $composer.rememberedValue();
                if (rememberedSecondAction == companion.getEmpty()) {
                    rememberedSecondAction = new VoidAction(1);
                    $composer.updateRememberedValue(rememberedSecondAction);
                }
                Function0 secondAction = (Function0) rememberedSecondAction;
                Object rememberedCallback = $composer.rememberedValue();
                if (rememberedCallback == companion.getEmpty()) {
                    rememberedCallback = new DispatchFunction(11);
                    $composer.updateRememberedValue(rememberedCallback);
                }
                // The modifier is passed as null and the flag words are fixed. The card receives
                // the remembered instances rather than new objects on each pass.
                EpisodeCardSplitKt.EpisodeCardSplitTop(articleTeaser, firstAction, secondAction, (Function1) rememberedCallback, null, true, 0, $composer, 200112, 80);
            }
            if (Utils.endAndTraceInProgress($composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass nothing inside the group is read or emitted, so the remembered
            // slots keep their objects.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 992423969, startOffset = 9620, endOffset = 10183)
    private static final Unit episodeCardSplitBody(Composer $composer, int $changed) {
        // Same skip rule and node setup as the top body. It differs in the replace group key, the
        // action ids, and the call to EpisodeCardSplit.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(992423969, $changed, -1, "com.example.liskov.core.ui.compose.card.ComposableSingletons$EpisodeCardSplitKt.lambda$992423969.<anonymous> (EpisodeCardSplit.kt:245)");
            }
            long bgWhite = ThemeAccessor.INSTANCE.getColors($composer, 0).surfaces.backgroundWhite;
            GraphicsShape shape = BasicShapes.rectangle;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion.empty, bgWhite, shape);
            LayoutPolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.itemSpacing), Alignments.start, $composer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H($composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(composeNodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, columnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            $composer.startReplaceGroup(1181766946);
            // Each iteration again reads three slots: two actions built from ids 2 and 3, then a
            // dispatch callback with id 12.
            for (ArticleTeaser articleTeaser : CollectionsKt.listOf(new ArticleTeaser[]{EpisodeCardSplitKt.sampleAudioTeaser, EpisodeCardSplitKt.sampleVideoTeaser})) {
                Object rememberedFirstAction = $composer.rememberedValue();
                Composer.Companion companion = Composer.Companion_2;
                if (rememberedFirstAction == companion.getEmpty()) {
                    rememberedFirstAction = new VoidAction(2);
                    $composer.updateRememberedValue(rememberedFirstAction);
                }
                Function0 firstAction = (Function0) rememberedFirstAction;
                Object rememberedSecondAction = $composer.rememberedValue();
                if (rememberedSecondAction == companion.getEmpty()) {
                    rememberedSecondAction = new VoidAction(3);
                    $composer.updateRememberedValue(rememberedSecondAction);
                }
                Function0 secondAction = (Function0) rememberedSecondAction;
                Object rememberedCallback = $composer.rememberedValue();
                if (rememberedCallback == companion.getEmpty()) {
                    rememberedCallback = new DispatchFunction(12);
                    $composer.updateRememberedValue(rememberedCallback);
                }
                // Unlike the top variant, this call passes an extra 0.0f before the true flag, and
                // its flag words differ.
                EpisodeCardSplitKt.EpisodeCardSplit(articleTeaser, firstAction, secondAction, (Function1) rememberedCallback, null, 0.0f, true, 0, $composer, 1576368, 176);
            }
            if (Utils.endAndTraceInProgress($composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
