/*
 * Builds three preview layouts of episode cards, each showing a sample audio teaser and a sample
 * video teaser. Every public body method delegates to a private composable body, and the three
 * static ComposableLambda fields are created once per class load with fixed integer keys. Each
 * body follows the same path: decide whether to run or skip, emit one layout node on the theme's
 * primary background, then, inside a replace group, call a card composable once per sample
 * article. Split-top and split cards are stacked in a column; stacked cards sit side by side in a
 * row.
 */
package ui.compose.card;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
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

import app.model.article.Article;
import app.task.PreviewLambdaFactoryTi;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import composeui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import handler.ClickHandler;
import composemodifier.ModifierUtils;
import composeshape.Shapes;
import composelayout.MeasurePolicy;
import composehelper.GroupHelper;

public abstract class EpisodeCardSplitSingletons {
    /**
     * Key 1973323084 is the same key as the split-top body's FunctionKeyMeta, which ties this
     * lambda to that group. The false argument is the lambda's tracked flag.
     */
    public static final ComposableLambda splitTopContent = ComposableLambdaKt.composableLambdaInstance(1973323084, false, new PreviewLambdaFactoryTi(24));

    public static final ComposableLambda stackedContent = ComposableLambdaKt.composableLambdaInstance(621475566, false, new PreviewLambdaFactoryTi(25));

    public static final ComposableLambda splitContent = ComposableLambdaKt.composableLambdaInstance(992423969, false, new PreviewLambdaFactoryTi(26));

    /**
     * Public entry point to the private split-top body. It passes the composer and changed word
     * through unchanged.
     */
    public static Unit splitTopBody(Composer composer, int i) {
        return lambda_1973323084$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14306, key = 1973323084, startOffset = 13740)
    private static final Unit lambda_1973323084$lambda$0(Composer composer, int i) {
        // Bits 0-1 of the changed word decide skipping. A value of 2 there means no input changed,
        // so the body runs only when those bits differ from 2 or when bit 0 forces it. For
        // example, i = 2 lets the composer skip, while i = 1 or i = 3 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace work is done only while a trace is recording, so the normal path pays nothing
            // for it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1973323084, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$EpisodeCardSplitKt.lambda$1973323084.<anonymous> (EpisodeCardSplit.kt:336)");
            }
            // The column paints the theme's primary background colour with a rectangle shape
            // behind both cards.
            Modifier modifierBackground_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, Shapes.Rectangle);
            // Children are laid out top to bottom and start-aligned, with AppDimens.itemSpacing
            // between neighbours.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(AppDimens.itemSpacing), Alignment.Start, composer, 0);
            // The 64-bit composite key hash is folded to an int with Long.hashCode, because the
            // node setter stores an int.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // materialize resolves the modifier against this composer, so the node receives the
            // resulting chain rather than the raw background modifier.
            Modifier modifierZ = ModifierUtils.materialize(composer, modifierBackground_bw27NRU);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            // The node factory expects the UI applier, so any other applier is reported through
            // invalidApplier before a node is started.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the composer is inserting and creates a fresh layout node. On
            // recomposition it reuses the existing node, and only the setters below bring it up to
            // date.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Each set_impl_2 call writes its value to the node when inserting or when the value
            // differs from the one remembered for that slot. Recompositions with unchanged inputs
            // therefore leave the node untouched. The modifier is written last, after reconcile.
            Updater.set_impl_2(Updater.constructor_impl(composer), measurePolicyColumnMeasurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(composer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(composer, iHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(composer, modifierZ, ComposeNodeSetters.SetModifier);
            // The loop is wrapped in its own replace group with a fixed key, so the slots the two
            // card calls create are kept apart from the node's own data.
            composer.startReplaceGroup(-937726276);
            // The list always holds exactly two articles. The card composable is called twice per
            // run, and each iteration reaches its own three remembered slots.
            for (Article article : CollectionsKt.listOf(new Article[]{EpisodeCardSplitKt.sampleAudioTeaser, EpisodeCardSplitKt.sampleVideoTeaser})) {
                // rememberedValue returns the empty sentinel only the first time this slot is
                // reached. The new handler is then stored, so later recompositions hand back the
                // same instance. Slots are read by position, so these three reads must keep their
                // order.
                Object objRememberedValue = composer.rememberedValue();
                if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                    objRememberedValue = new ClickHandler(27);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function0 function0 = (Function0) objRememberedValue;
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue2 = new ClickHandler(28);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function0 function02 = (Function0) objRememberedValue2;
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue3 = new ContentFeedState(6);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                // In the last int, bit n set means parameter n takes its default. Here 176 is
                // binary 10110000, which sets bits 4, 5 and 7. The two nulls and the 0 are
                // therefore replaced by defaults, while true at parameter 6 is passed as given.
                EpisodeCardSplitKt.EpisodeCardSplitTop(article, function0, function02, (Function1) objRememberedValue3, null, null, true, 0, composer, 1576368, 176);
            }
            // No other call in this body ends the replace group or the node, so endNodeGroup is
            // the counterpart of both. Its boolean result decides whether traceEventEnd runs.
            if (GroupHelper.endNodeGroup(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer jumps to the end of this group and keeps the output of
            // the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry point to the private stacked body. It passes the composer and changed word
     * through unchanged.
     */
    public static Unit stackedBody(Composer composer, int i) {
        return lambda_621475566$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15023, key = 621475566, startOffset = 14402)
    private static final Unit lambda_621475566$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(621475566, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$EpisodeCardSplitKt.lambda$621475566.<anonymous> (EpisodeCardSplit.kt:357)");
            }
            Modifier modifierBackground_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, Shapes.Rectangle);
            // Row variant: the two cards sit side by side, top-aligned, separated by
            // AppDimens.itemSpacing.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(AppDimens.itemSpacing), Alignment.Top, composer, 0);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierZ = ModifierUtils.materialize(composer, modifierBackground_bw27NRU);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), measurePolicyRowMeasurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(composer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(composer, iHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(composer, modifierZ, ComposeNodeSetters.SetModifier);
            // This replace group key differs from the other two bodies, so each preview's loop
            // slots are distinct.
            composer.startReplaceGroup(-2140890180);
            for (Article article : CollectionsKt.listOf(new Article[]{EpisodeCardSplitKt.sampleAudioTeaser, EpisodeCardSplitKt.sampleVideoTeaser})) {
                // Same remember-once pattern as the split-top body, but with its own handler and
                // state indices. Changing an index changes which callback this preview gets.
                Object objRememberedValue = composer.rememberedValue();
                if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                    objRememberedValue = new ClickHandler(24);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function0 function0 = (Function0) objRememberedValue;
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue2 = new ClickHandler(26);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function0 function02 = (Function0) objRememberedValue2;
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue3 = new ContentFeedState(5);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                // Each stacked card gets a fixed width from the theme's card dimension, so both
                // cards in the row are equally wide. Default mask 480 is binary 111100000, which
                // sets bits 5 to 8. The values false, false, 0 and null take defaults, while the
                // width modifier at parameter 4 is passed as given.
                EpisodeCardSplitKt.EpisodeCardStacked(article, function0, function02, (Function1) objRememberedValue3, SizeKt.width_3ABfNKs(Modifier.Companion, AppTheme.INSTANCE.getDimen(composer, 0).card.width), false, false, 0, null, composer, 3504, 480);
            }
            if (GroupHelper.endNodeGroup(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry point to the private split body. It passes the composer and changed word
     * through unchanged.
     */
    public static Unit splitBody(Composer composer, int i) {
        return lambda_992423969$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15680, key = 992423969, startOffset = 15117)
    private static final Unit lambda_992423969$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(992423969, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$EpisodeCardSplitKt.lambda$992423969.<anonymous> (EpisodeCardSplit.kt:378)");
            }
            Modifier modifierBackground_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, Shapes.Rectangle);
            // Column layout matching the split-top body: start-aligned, with AppDimens.itemSpacing
            // between cards.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(AppDimens.itemSpacing), Alignment.Start, composer, 0);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierZ = ModifierUtils.materialize(composer, modifierBackground_bw27NRU);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), measurePolicyColumnMeasurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(composer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(composer, iHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(composer, modifierZ, ComposeNodeSetters.SetModifier);
            composer.startReplaceGroup(1181766946);
            for (Article article : CollectionsKt.listOf(new Article[]{EpisodeCardSplitKt.sampleAudioTeaser, EpisodeCardSplitKt.sampleVideoTeaser})) {
                Object objRememberedValue = composer.rememberedValue();
                if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                    objRememberedValue = new ClickHandler(29);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function0 function0 = (Function0) objRememberedValue;
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue2 = new ClickHandler(25);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function0 function02 = (Function0) objRememberedValue2;
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue3 = new ContentFeedState(4);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                // Default mask 752 is binary 1011110000, which sets bits 4 to 7 and bit 9. The
                // null, both 0.0f values, false and the trailing 0 therefore take defaults, while
                // true at parameter 8 is passed as given.
                EpisodeCardSplitKt.EpisodeCardSplit(article, function0, function02, (Function1) objRememberedValue3, null, 0.0f, 0.0f, false, true, 0, composer, 100666800, 752);
            }
            if (GroupHelper.endNodeGroup(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
