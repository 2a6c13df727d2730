/*
 * Builds seven preview composables for the standard episode teaser. Each is wrapped once in a
 * static ComposableLambda whose key equals the trace key and FunctionKeyMeta key of the matching
 * private body. The public static methods forward to those private bodies. Each body either skips
 * its group or builds a column node by hand on a theme background. It fills the column with
 * showPreviewTeaser calls fed from StandardEpisodeTeaserKt.sampleState or copies of it, then
 * closes the node. The bodies share no mutable fields; the only input they have in common is
 * sampleState.
 */
package ui.compose.card;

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

import app.layout.dimens.TeaserItem;
import app.schema.EpisodeType;
import app.teaser.InProgress;
import episode.EpisodeToolbarState;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;

import kotlin.Unit;

import shape.Shapes;

import json.Alignment;
import androidx.compose.ui.Modifier;
import measure.MeasurePolicy;
import modifier.ModifierUtils;
import group.HashHelper;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.x_2;

public abstract class StandardEpisodeTeaserSingletons {

    /**
     * Created once when the class loads and not tracked. The key must stay equal to the key used
     * by standardTeaserVariantsContent in FunctionKeyMeta and traceEventStart, and the same
     * pairing holds for the six fields below.
     */
    public static final ComposableLambda standardTeaserVariantsLambda = ComposableLambdaKt.composableLambdaInstance(-1188292681, false, new SwitchedFunction2(6));

    public static final ComposableLambda standardTeaserSizesLambda = ComposableLambdaKt.composableLambdaInstance(-415376718, false, new SwitchedFunction2(7));

    public static final ComposableLambda standardTeaserWithoutImageLambda = ComposableLambdaKt.composableLambdaInstance(-1047474275, false, new SwitchedFunction2(8));

    public static final ComposableLambda standardTeaserWithDateLambda = ComposableLambdaKt.composableLambdaInstance(800855628, false, new SwitchedFunction2(9));

    public static final ComposableLambda standardTeaserAudioLambda = ComposableLambdaKt.composableLambdaInstance(-1184638477, false, new SwitchedFunction2(10));

    public static final ComposableLambda standardTeaserAudioIconLambda = ComposableLambdaKt.composableLambdaInstance(-665478668, false, new SwitchedFunction2(11));

    public static final ComposableLambda standardTeaserTimestampLambda = ComposableLambdaKt.composableLambdaInstance(-3634836, false, new SwitchedFunction2(12));

    /**
     * Forwards unchanged to the private body, which is how code outside this class reaches it. The
     * six methods below follow the same pattern.
     */
    public static Unit standardTeaserVariants(Composer composer, int i) {
        return standardTeaserVariantsContent(composer, i);
    }

    public static Unit standardTeaserAudio(Composer composer, int i) {
        return standardTeaserAudioContent(composer, i);
    }

    public static Unit standardTeaserTimestamp(Composer composer, int i) {
        return standardTeaserTimestampContent(composer, i);
    }

    public static Unit standardTeaserWithDate(Composer composer, int i) {
        return standardTeaserWithDateContent(composer, i);
    }

    public static Unit standardTeaserAudioIcon(Composer composer, int i) {
        return standardTeaserAudioIconContent(composer, i);
    }

    public static Unit standardTeaserSizes(Composer composer, int i) {
        return standardTeaserSizesContent(composer, i);
    }

    public static Unit standardTeaserWithoutImage(Composer composer, int i) {
        return standardTeaserWithoutImageContent(composer, i);
    }

    /**
     * Previews two compact teasers stacked in a column on the standard background. Both come from
     * sampleState through copy with null and an integer, 239 for the first and 223 for the second,
     * and neither gets an explicit style.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11230, key = 800855628, startOffset = 10886)
    private static final Unit standardTeaserWithDateContent(Composer composer, int i) {
        // shouldExecute gets two inputs: whether the low two bits of i differ from 2, and bit 0 of
        // i. For i = 2 the first input is false, and if shouldExecute returns false the else
        // branch skips to the group end, so the column and its teasers from the last run stay as
        // they were. For i = 0 or i = 1 the first input is true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events are emitted only while tracing is active, and the end call below is
            // gated the same way so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(800855628, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$800855628.<anonymous> (StandardEpisodeTeaser.kt:274)");
            }
            // The modifier is built from the composer's current theme colours before the node
            // exists, because it has to be materialized against this same composer.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.standard, Shapes.defaultShape);
            // The column measure policy depends only on x_2.d and the horizontal alignment, and it
            // is stored on the node by the first setter below.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            // The composite key hash is 64 bits, but the node setter takes an int, so it is folded
            // with Long.hashCode.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // Materializing resolves any composed parts of the background modifier in the current
            // composition before the node receives it.
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // A node can only be created or reused when an applier is present, so this check runs
            // before any node call.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node group. On the first composition, while inserting, a node is built
            // from the constructor factory; on later compositions the existing node is reused. The
            // setters that follow run in both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Compose's Updater set applies a value when the node is new or the value differs from
            // the one held, so a recomposition with equal values leaves the node untouched.
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            // Each call to copy starts from the same sampleState, so the two rows differ only by
            // the integer given to copy.
            StandardEpisodeTeaserState sampleState = StandardEpisodeTeaserKt.sampleState;
            StandardEpisodeTeaserState standardEpisodeTeaserState = StandardEpisodeTeaserState.copy(sampleState, null, 239);
            TeaserItem teaserItem = TeaserItem.COMPACT;
            // The style is null and defaults 4 is passed with it. The no-image preview is the one
            // body that passes an explicit TeaserStyle, with defaults 0.
            TeaserStyle teaserStyle = null;
            StandardEpisodeTeaserKt.showPreviewTeaser(standardEpisodeTeaserState, teaserItem, teaserStyle, composer, 48, 4);
            StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserState.copy(sampleState, null, 223), teaserItem, teaserStyle, composer, 48, 4);
            // Closes the node opened by startReusableNode. Both teasers emitted above become
            // children of this column.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taken when shouldExecute says no. Nothing is emitted, and the column from the last
            // run stays in the composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same column scaffold as the date preview, but on the inverse background. It shows
     * one compact teaser in TeaserStyle.INVERSE whose toolbar carries an InProgress built from
     * 0.4f and 12:04.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10675, key = -1047474275, startOffset = 10135)
    private static final Unit standardTeaserWithoutImageContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1047474275, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$-1047474275.<anonymous> (StandardEpisodeTeaser.kt:255)");
            }
            // The inverse background pairs with the TeaserStyle.INVERSE passed below. These are
            // the only inverse background and the only explicit style in this class.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.inverse, Shapes.defaultShape);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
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
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            StandardEpisodeTeaserState sampleState = StandardEpisodeTeaserKt.sampleState;
            // The toolbar copy is made first so that the InProgress value ends up inside the
            // state's toolbar. The inner copy and the outer copy both use the integer 251.
            StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserState.copy(sampleState, EpisodeToolbarState.copy(sampleState.toolbar, new InProgress(0.4f, "12:04"), 251), 251), TeaserItem.COMPACT, TeaserStyle.INVERSE, composer, 432, 0);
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
     * Renders one teaser per TeaserItem entry, in entry order. Each teaser comes from sampleState
     * copied with null and 253 and has no style, and all sit in a standard-background column.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11713, key = -1184638477, startOffset = 11426)
    private static final Unit standardTeaserAudioContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1184638477, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$-1184638477.<anonymous> (StandardEpisodeTeaser.kt:286)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.standard, Shapes.defaultShape);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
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
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            // A replace group with a fixed key, different in each looped body, wraps the loop so
            // that the teasers it emits form one unit inside the node.
            composer.startReplaceGroup(-377492251);
            // The number of rows equals the size of TeaserItem.entries. For example, three entries
            // give three teasers, and adding an entry adds a row here and in every other looped
            // preview.
            for (TeaserItem teaserItem : (Iterable<TeaserItem>) TeaserItem.entries) {
                StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserState.copy(StandardEpisodeTeaserKt.sampleState, null, 253), teaserItem, null, composer, 0, 4);
            }
            // No endReplaceGroup or endNode call appears here, so closing the replace group and
            // the node is left to this helper. Its boolean result decides whether traceEventEnd
            // runs, in place of the isTraceInProgress check used by the date and no-image bodies.
            if (HashHelper.endGroupsAndCheckTrace(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path. Nothing inside the column is re-emitted.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows sampleState itself once per TeaserItem entry. It is the only body that passes the
     * shared state instead of a copy, and it passes 6 rather than 0 as the changed word for each
     * teaser.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9443, key = -1188292681, startOffset = 9206)
    private static final Unit standardTeaserVariantsContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1188292681, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$-1188292681.<anonymous> (StandardEpisodeTeaser.kt:231)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.standard, Shapes.defaultShape);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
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
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            // This key is unique among the looped previews, which keeps this loop's group apart
            // from theirs.
            composer.startReplaceGroup(310808311);
            for (TeaserItem teaserItem : (Iterable<TeaserItem>) TeaserItem.entries) {
                // Because the same sampleState goes into every call, the rows differ only in the
                // TeaserItem passed with it.
                StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserKt.sampleState, teaserItem, null, composer, 6, 4);
            }
            // Closes the loop group and the column node, and its result gates the end of the
            // trace.
            if (HashHelper.endGroupsAndCheckTrace(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows one teaser per TeaserItem entry. Each teaser's toolbar comes from sampleState.toolbar
     * copied with null and 252, and the state itself is then copied with 59.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12955, key = -3634836, startOffset = 12411)
    private static final Unit standardTeaserTimestampContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-3634836, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$-3634836.<anonymous> (StandardEpisodeTeaser.kt:312)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.standard, Shapes.defaultShape);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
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
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            composer.startReplaceGroup(-1421658081);
            for (TeaserItem teaserItem : (Iterable<TeaserItem>) TeaserItem.entries) {
                // sampleState is read again on every pass, and both copies are rebuilt on each
                // iteration. The toolbar copy comes first because the state copy takes it as an
                // argument.
                StandardEpisodeTeaserState sampleState = StandardEpisodeTeaserKt.sampleState;
                StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserState.copy(sampleState, EpisodeToolbarState.copy(sampleState.toolbar, null, 252), 59), teaserItem, null, composer, 0, 4);
            }
            // The closing helper's result gates traceEventEnd here as in the other looped bodies.
            if (HashHelper.endGroupsAndCheckTrace(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows one teaser per TeaserItem entry, each from sampleState copied with null and 247, with
     * no style, in the standard-background column.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9940, key = -415376718, startOffset = 9634)
    private static final Unit standardTeaserSizesContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-415376718, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$-415376718.<anonymous> (StandardEpisodeTeaser.kt:242)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.standard, Shapes.defaultShape);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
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
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            // Fixed key for this body's loop group, kept separate from the keys of the other
            // looped previews.
            composer.startReplaceGroup(53706615);
            for (TeaserItem teaserItem : (Iterable<TeaserItem>) TeaserItem.entries) {
                StandardEpisodeTeaserState sampleState = StandardEpisodeTeaserKt.sampleState;
                EpisodeType episodeType = EpisodeType.AUDIO;
                // Only the integer given to copy separates this preview's rows from those of the
                // audio and audio-icon previews.
                StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserState.copy(sampleState, null, 247), teaserItem, null, composer, 0, 4);
            }
            if (HashHelper.endGroupsAndCheckTrace(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Has the same shape as the sizes preview, but passes the integer 191 to copy for every
     * teaser.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12207, key = -665478668, startOffset = 11915)
    private static final Unit standardTeaserAudioIconContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-665478668, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$StandardEpisodeTeaserKt.lambda$-665478668.<anonymous> (StandardEpisodeTeaser.kt:299)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.standard, Shapes.defaultShape);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.horizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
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
            Composer composerConstructorImpl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructorImpl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructorImpl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructorImpl, materializedModifier, ComposeNodeSetters.setModifier);
            // Replace group around the loop, keyed separately from the other bodies' loop groups.
            composer.startReplaceGroup(491948799);
            // One row per TeaserItem entry, so the size of the preview follows the size of that
            // list.
            for (TeaserItem teaserItem : (Iterable<TeaserItem>) TeaserItem.entries) {
                StandardEpisodeTeaserKt.showPreviewTeaser(StandardEpisodeTeaserState.copy(StandardEpisodeTeaserKt.sampleState, null, 191), teaserItem, null, composer, 0, 4);
            }
            if (HashHelper.endGroupsAndCheckTrace(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path for this body. The column built on an earlier run stays in the
            // composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
