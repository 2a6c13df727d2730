/*
 * Builds a set of typography previews. Each private content method draws a box filled with the
 * theme's surface background, nests a start-aligned column in it, and writes one to four sample
 * texts in one text style and one colour. The fourteen public ComposableLambda fields each wrap an
 * AudioClickLambda2 block under a fixed key, and every key equals the FunctionKeyMeta key of one
 * content method. The public renderTypeScale methods forward a composer and its change flags to
 * the matching private body. Nothing is shared but static singletons read during composition, so
 * each body must run inside an active composition that owns the composer it is given.
 */
package app.ui.typescale;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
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

import composition.ComposerUpdater;

import graphics.ColorValue;
import graphics.Shape;
import graphics.Shapes;

import kotlin.Unit;

import layout.MeasurePolicy;

import modifier.ModifierUtils;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.NodeReconciler;
import app.ui.node.NodeSetter;

import samples.TypeScaleSamples;

import app.ui.text2.TextKt;

import androidx.compose.ui.text.AnnotatedString;

import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography;

import tracing.ToStringAppender;

import typography.AppBarDefaults;
import typography.BodyTextStyle;
import typography.ButtonTextStyle;
import typography.CaptionTextStyle;
import typography.ComfortableMode;
import typography.Defaults;
import typography.DenseMode;
import typography.ExtraTextStyle;
import typography.FontFamilies;
import typography.GlyphTextStyle;
import typography.HeadlineSmallStyle;
import typography.HeadlineTextStyle;
import typography.LargeTextStyle;
import typography.OverlineTextStyle;
import typography.SmallTextStyle;
import typography.SubtitleTextStyle;
import typography.SurfaceStyle;
import typography.TextAlignmentOptions;
import typography.TitleTextStyle;

import json.Alignments;
import androidx.compose.ui.Modifier;

/**
 * Has no fields of its own besides the static lambdas and no instance methods, so it acts only as
 * a namespace; being abstract, it is never instantiated.
 */
public abstract class TypeScalePreviewsKt {
    /**
     * Key -2073013291 is the key typeScaleContent25 declares in FunctionKeyMeta and passes to
     * traceEventStart, which pairs this lambda with that body. The false argument marks the lambda
     * as untracked, and AudioClickLambda2(14) supplies the block it runs. The index is the only
     * argument that differs between the block instances here, so keep index, key and body together
     * when editing any of them.
     */
    public static final ComposableLambda typeScaleLambda25 = ComposableLambdaKt.composableLambdaInstance(-2073013291, false, new AudioClickLambda2(14));
    /**
     * Carries key -422876492, the key of typeScaleContent61, with block index 23. The indices do
     * not follow field order: 14 goes to the first field, 15 to 22 to the fields keyed for 242
     * through 430, and 23 to 27 to the fields keyed for 61 through 207.
     */
    public static final ComposableLambda typeScaleLambda61 = ComposableLambdaKt.composableLambdaInstance(-422876492, false, new AudioClickLambda2(23));
    /**
     * Carries key 1227260307, the FunctionKeyMeta key of typeScaleContent102, with block index 24.
     */
    public static final ComposableLambda typeScaleLambda102 = ComposableLambdaKt.composableLambdaInstance(1227260307, false, new AudioClickLambda2(24));
    /**
     * Carries key -1417570190, matching typeScaleContent137, with block index 25; the negative key
     * is an ordinary int and is compared as is.
     */
    public static final ComposableLambda typeScaleLambda137 = ComposableLambdaKt.composableLambdaInstance(-1417570190, false, new AudioClickLambda2(25));
    /**
     * Carries key 232566609, matching typeScaleContent172, with block index 26.
     */
    public static final ComposableLambda typeScaleLambda172 = ComposableLambdaKt.composableLambdaInstance(232566609, false, new AudioClickLambda2(26));
    /**
     * Carries key 1882703408, matching typeScaleContent207, with block index 27, the highest index
     * used in this class.
     */
    public static final ComposableLambda typeScaleLambda207 = ComposableLambdaKt.composableLambdaInstance(1882703408, false, new AudioClickLambda2(27));
    /**
     * Carries key -762127089, matching typeScaleContent242, with block index 15.
     */
    public static final ComposableLambda typeScaleLambda242 = ComposableLambdaKt.composableLambdaInstance(-762127089, false, new AudioClickLambda2(15));
    /**
     * Carries key 888009710, matching typeScaleContent271, with block index 16.
     */
    public static final ComposableLambda typeScaleLambda271 = ComposableLambdaKt.composableLambdaInstance(888009710, false, new AudioClickLambda2(16));
    /**
     * Carries key -1756820787, matching typeScaleContent300, with block index 17.
     */
    public static final ComposableLambda typeScaleLambda300 = ComposableLambdaKt.composableLambdaInstance(-1756820787, false, new AudioClickLambda2(17));
    /**
     * Carries key -1483750437, matching typeScaleContent329, with block index 18.
     */
    public static final ComposableLambda typeScaleLambda329 = ComposableLambdaKt.composableLambdaInstance(-1483750437, false, new AudioClickLambda2(18));
    /**
     * Carries key 166386362, matching typeScaleContent358, with block index 19.
     */
    public static final ComposableLambda typeScaleLambda358 = ComposableLambdaKt.composableLambdaInstance(166386362, false, new AudioClickLambda2(19));
    /**
     * Carries key 1816523161, matching typeScaleContent382, with block index 20.
     */
    public static final ComposableLambda typeScaleLambda382 = ComposableLambdaKt.composableLambdaInstance(1816523161, false, new AudioClickLambda2(20));
    /**
     * Carries key -828307336, matching typeScaleContent406, with block index 21.
     */
    public static final ComposableLambda typeScaleLambda406 = ComposableLambdaKt.composableLambdaInstance(-828307336, false, new AudioClickLambda2(21));
    /**
     * Carries key 821829463, matching typeScaleContent430, with block index 22. All fourteen
     * fields are created once, when the class is first initialised, and are then reused.
     */
    public static final ComposableLambda typeScaleLambda430 = ComposableLambdaKt.composableLambdaInstance(821829463, false, new AudioClickLambda2(22));

    /**
     * Public forwarder to the private typeScaleContent329. It passes the composer and change flags
     * unchanged and returns that body's result, which is always Unit.INSTANCE.
     */
    public static Unit renderTypeScale329(Composer composer, int changed) {
        return typeScaleContent329(composer, changed);
    }

    /**
     * Gives outside code access to typeScaleContent102, the headline-plus-two-sentences preview.
     * The flags reach the body unchanged, so the body alone decides whether to skip.
     */
    public static Unit renderTypeScale102(Composer composer, int changed) {
        return typeScaleContent102(composer, changed);
    }

    /**
     * Forwards to typeScaleContent207 without altering the composer or flags; the return value is
     * always Unit.INSTANCE.
     */
    public static Unit renderTypeScale207(Composer composer, int changed) {
        return typeScaleContent207(composer, changed);
    }

    /**
     * Forwards to typeScaleContent406, the single-line preview in ButtonTextStyle.
     */
    public static Unit renderTypeScale406(Composer composer, int changed) {
        return typeScaleContent406(composer, changed);
    }

    /**
     * Forwards to typeScaleContent358, the single-line preview in BodyTextStyle.
     */
    public static Unit renderTypeScale358(Composer composer, int changed) {
        return typeScaleContent358(composer, changed);
    }

    /**
     * Forwards to typeScaleContent300, which shows two sentences in SubtitleTextStyle.
     */
    public static Unit renderTypeScale300(Composer composer, int changed) {
        return typeScaleContent300(composer, changed);
    }

    /**
     * Forwards to typeScaleContent382, the single-line preview in SmallTextStyle.
     */
    public static Unit renderTypeScale382(Composer composer, int changed) {
        return typeScaleContent382(composer, changed);
    }

    /**
     * Forwards to typeScaleContent172, which pairs a DenseMode headline with ExtraTextStyle
     * sentences.
     */
    public static Unit renderTypeScale172(Composer composer, int changed) {
        return typeScaleContent172(composer, changed);
    }

    /**
     * Forwards to typeScaleContent25, the only preview whose texts are all in the secondary
     * colour.
     */
    public static Unit renderTypeScale25(Composer composer, int changed) {
        return typeScaleContent25(composer, changed);
    }

    /**
     * Forwards to typeScaleContent271, which shows two sentences in GlyphTextStyle.
     */
    public static Unit renderTypeScale271(Composer composer, int changed) {
        return typeScaleContent271(composer, changed);
    }

    /**
     * Forwards to typeScaleContent137, which pairs a ComfortableMode headline with
     * HeadlineSmallStyle sentences.
     */
    public static Unit renderTypeScale137(Composer composer, int changed) {
        return typeScaleContent137(composer, changed);
    }

    /**
     * Forwards to typeScaleContent61, the preview with four texts, the most of any body here.
     */
    public static Unit renderTypeScale61(Composer composer, int changed) {
        return typeScaleContent61(composer, changed);
    }

    /**
     * Draws the background box and column, then a headline in HeadlineTextStyle and primary
     * colour, followed by sentenceOne and sentenceTwo in SurfaceStyle and secondary colour. Every
     * other content method follows this same box-then-column skeleton and differs only in the
     * texts it writes, so the per-step notes here apply to all of them.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4900, key = 1227260307, startOffset = 3897)
    private static final Unit typeScaleContent102(Composer composer, int $changed) {
        // Runs the body unless the composer allows a skip. The first argument is true unless the
        // low two bits of $changed equal 2. For $changed = 2 it gives 2 & 3 = 2, so false, and the
        // composer may skip; for $changed = 1 it gives 1 & 3 = 1, so true, and the body runs.
        // $changed & 1 is passed as the second argument.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing is opt-in. The event carries the same key as the FunctionKeyMeta annotation
            // and the companion lambda field, so traces can be matched back to this body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1227260307, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$1227260307.<anonymous> (TypeScales.kt:102)");
            }
            // The background colour is read from the theme through the composer, so it follows
            // whatever theme the surrounding composition provides, not a fixed value.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            // The background is applied to the empty companion modifier with a rectangle shape, so
            // it fills the box's bounds with square corners.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            // The box's children are placed at the top start; the boolean is passed as given to
            // BoxKt.c.
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // The composer reports a long key hash, and Long.hashCode folds it to an int by
            // XOR-ing the high and low 32 bits. For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            // Two different long hashes can fold to the same int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The composition locals in force at this point are captured so they can be attached
            // to the box node below.
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            // The background modifier is resolved against the composer before it is handed to the
            // node, so the node receives the materialized form and not the raw chain.
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            // One factory serves both the box node and the column node in this body.
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            // Emitting nodes needs an applier. Without one the library's invalidApplier reports an
            // error here, before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens a reusable node group for the box. The inserting check that follows decides
            // whether that node is new or already exists.
            composer.startReusableNode();
            // On first composition the composer is inserting and a fresh node is built from the
            // factory. On later passes the existing node at this position is reused, so its
            // properties are only updated.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Wraps the composer as the updater that the setter calls below write through. All
            // five updates for the box go through this one value.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            // Sets, in this order, the measure policy, the composition locals, the key hash, a
            // reconcile step and then the materialized modifier. The reconcile runs after the hash
            // has been written on the same updater, and the column repeats this order through the
            // ComposerUpdater helpers.
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            // The column stacks its children using Arrangement.d and aligns them to the start
            // edge; the policy is obtained through the composer.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Read again instead of reusing keyHash, because the composer is now positioned inside
            // the box node. It is folded to an int the same way as before.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // Locals are captured again at the column's position, so the column node gets the map
            // in force there.
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The column starts from the bare companion modifier, so it adds no background or
            // padding of its own; the colour comes only from the enclosing box.
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            // Same applier precondition as for the box, checked again before the column node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the column as a second reusable node, nested in the box because the box group
            // is still open at this point.
            composer.startReusableNode();
            // Creates or reuses the column node by the same inserting rule as the box, with the
            // same factory.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Combines the first two updater steps for the column: it takes the column's measure
            // policy and locals with their setters and returns the updater used for the rest of
            // the column's setup.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            // Applies the column's key hash and reconcile step; the same updater value is passed
            // in both updater positions.
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            // Finishes the column by attaching its materialized modifier, the last property set
            // before the texts are written.
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // The shared headline sample is passed as is, annotations included, unlike the
            // single-line previews, which rebuild it from its plain text.
            AnnotatedString annotatedText = TypeScaleSamples.headline;
            HeadlineTextStyle headlineTextStyle = HeadlineTextStyle.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // The font family comes from the primary serif entry of AppTypography and is read
            // through the composer. The nulls, zeros and false in the middle are passed as given,
            // and the final three integers are flag values this call receives rather than values
            // derived here.
            TextKt.LiskovText_SEr8JhQ(annotatedText, headlineTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // The second and third texts share one style and one colour, so only the sample
            // changes between those two calls.
            AnnotatedString annotatedText2 = TypeScaleSamples.sentenceOne;
            SurfaceStyle surfaceStyle = SurfaceStyle.INSTANCE;
            long color2 = ColorValue.secondary;
            // The font family is looked up again for each text and not cached in a local; each
            // lookup goes through the composer.
            TextKt.LiskovText_SEr8JhQ(annotatedText2, surfaceStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sentenceTwo is passed inline and reuses the same style and colour locals as
            // sentenceOne.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, surfaceStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Closes the trace event opened at the start of the body; it only runs when
            // ToStringAppender reports tracing for this composer.
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping is allowed, the composer jumps past this whole group and keeps the
            // nodes and texts from the previous pass unchanged.
            composer.skipToGroupEnd();
        }
        // Returns the shared Unit singleton whether the body ran or was skipped.
        return Unit.INSTANCE;
    }

    /**
     * Single-line preview: one text in BodyTextStyle and primary colour, inside the same
     * background box and column as typeScaleContent102.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13340, key = 166386362, startOffset = 12829)
    private static final Unit typeScaleContent358(Composer composer, int $changed) {
        // Same skip test as the other bodies. For $changed = 6, 6 & 3 = 2, so the first argument
        // is false and the composer may skip; for $changed = 4, 4 & 3 = 0, so the body runs.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(166386362, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$166386362.<anonymous> (TypeScales.kt:358)");
            }
            // The theme background is read on every execution, so a theme change seen by the
            // composer reaches this preview too.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Folds the box's long key hash to an int, exactly as the other bodies do.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Starts the box node, then either builds it or reuses it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The box receives its policy, locals, key hash, reconcile and modifier through this
            // updater, in the same order as in typeScaleContent102.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // The column's hash is taken after the box node has been started, so it reflects the
            // nested position.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The column setup goes through the shared ComposerUpdater helpers, just as in the
            // other bodies.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // Builds a new AnnotatedString from only the headline's text, so nothing of the headline
            // object except its text reaches this call. A new instance is made on every execution.
            AnnotatedString annotatedText = new AnnotatedString(TypeScaleSamples.headline.text);
            BodyTextStyle bodyTextStyle = BodyTextStyle.INSTANCE;
            long color = ColorValue.primary;
            // The last-but-two flag argument here is 24576, not the 24582 used where a shared
            // sample object is passed; it is kept exactly as written for this new-instance call.
            TextKt.LiskovText_SEr8JhQ(annotatedText, bodyTextStyle, null, AppTypography.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted single line as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Single-line preview of the headline's text in SmallTextStyle and primary colour, built the
     * same way as typeScaleContent358.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14102, key = 1816523161, startOffset = 13591)
    private static final Unit typeScaleContent382(Composer composer, int $changed) {
        // Runs the body unless the low two bits of $changed are exactly 2. For example, $changed =
        // 10 gives 10 & 3 = 2, a skip candidate.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1816523161, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$1816523161.<anonymous> (TypeScales.kt:382)");
            }
            // Background colour comes from the theme's surface colours through the composer.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            // The box aligns its content to the top start, matching every other preview in this
            // class.
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            // The applier must be present before any node is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The box properties are written through the wrapped composer in the fixed order
            // shared by all bodies.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            // The column again uses Arrangement.d with start alignment.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The column's policy and locals are set through the combined helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // A fresh AnnotatedString holding only the headline's text, rebuilt on each execution.
            AnnotatedString annotatedText = new AnnotatedString(TypeScaleSamples.headline.text);
            SmallTextStyle smallTextStyle = SmallTextStyle.INSTANCE;
            long color = ColorValue.primary;
            // As in the other single-line bodies, this text call passes 24576 where the multi-line
            // bodies pass 24582.
            TextKt.LiskovText_SEr8JhQ(annotatedText, smallTextStyle, null, AppTypography.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: the composer moves to the end of this group without emitting.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a headline in the AppBarDefaults style with primary colour, then sentenceOne and
     * sentenceTwo in LargeTextStyle with secondary colour.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8646, key = 1882703408, startOffset = 7648)
    private static final Unit typeScaleContent207(Composer composer, int $changed) {
        // The skip test is unchanged: a low-bit value of 2 in $changed lets the composer skip the
        // whole body.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1882703408, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$1882703408.<anonymous> (TypeScales.kt:207)");
            }
            // Theme background read through the composer.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Folds the box's key hash to an int before the node is started.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // A new box node is made only while inserting; otherwise the existing node is
                // reused.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The box properties are written through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // The column key hash is read after entering the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The column node is set up through the shared helper with the same setters the box
            // used.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // The headline sample object is passed directly, annotations and all.
            AnnotatedString annotatedText = TypeScaleSamples.headline;
            AppBarDefaults appBarDefaults = AppBarDefaults.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // The headline is styled by AppBarDefaults and not by one of the TextStyle singletons,
            // while still using the primary serif family and primary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, appBarDefaults, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sentenceOne;
            // LargeTextStyle is applied to both sentences.
            LargeTextStyle largeTextStyle = LargeTextStyle.INSTANCE;
            long color2 = ColorValue.secondary;
            TextKt.LiskovText_SEr8JhQ(annotatedText2, largeTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sentenceTwo reuses the largeTextStyle and color2 locals, so the two sentence lines
            // always match in style and colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, largeTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted headline and sentences stay in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows a headline in DenseMode with primary colour, then both sentences in ExtraTextStyle
     * with secondary colour.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7399, key = 232566609, startOffset = 6398)
    private static final Unit typeScaleContent172(Composer composer, int $changed) {
        // Same skip rule: the body runs when ($changed & 3) is not 2.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(232566609, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$232566609.<anonymous> (TypeScales.kt:172)");
            }
            // Background from the theme's surface colours, read on each execution.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded from long to int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Creates the box node on first composition and reuses it afterwards.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Writes the box's properties through this updater in the shared order.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash, read again inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the combined helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // The headline sample is shared and passed unchanged.
            AnnotatedString annotatedText = TypeScaleSamples.headline;
            DenseMode denseMode = DenseMode.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // DenseMode is the style passed for the headline line.
            TextKt.LiskovText_SEr8JhQ(annotatedText, denseMode, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sentenceOne;
            // ExtraTextStyle styles the two sentence lines that follow.
            ExtraTextStyle extraTextStyle = ExtraTextStyle.INSTANCE;
            long color2 = ColorValue.secondary;
            TextKt.LiskovText_SEr8JhQ(annotatedText2, extraTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Repeats the ExtraTextStyle call for sentenceTwo with the same colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, extraTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path for this preview.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Single-line preview of the headline's text in CaptionTextStyle and primary colour.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15630, key = 821829463, startOffset = 15117)
    private static final Unit typeScaleContent430(Composer composer, int $changed) {
        // Skip test as in the other bodies; $changed = 2 permits a skip, $changed = 0 does not.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(821829463, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$821829463.<anonymous> (TypeScales.kt:430)");
            }
            // Theme background colour for the box.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // New box node while inserting, reused node otherwise.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box properties are written through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash at the nested position.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column properties through the combined helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // Rebuilds an AnnotatedString from the headline's text alone, so only the plain text is
            // shown in the caption style.
            AnnotatedString annotatedText = new AnnotatedString(TypeScaleSamples.headline.text);
            CaptionTextStyle captionTextStyle = CaptionTextStyle.INSTANCE;
            long color = ColorValue.primary;
            // Uses the same single-line flag value, 24576, as the other rebuilt-text previews.
            TextKt.LiskovText_SEr8JhQ(annotatedText, captionTextStyle, null, AppTypography.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows sentenceOne and sentenceTwo in GlyphTextStyle, both in primary colour, with no
     * headline.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10612, key = 888009710, startOffset = 9878)
    private static final Unit typeScaleContent271(Composer composer, int $changed) {
        // Runs unless the low two bits of $changed equal 2.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(888009710, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$888009710.<anonymous> (TypeScales.kt:271)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box updater for the shared sequence of property writes.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // sentenceOne comes first; this body has no headline line, so both texts use the
            // primary colour local.
            AnnotatedString annotatedText = TypeScaleSamples.sentenceOne;
            GlyphTextStyle glyphTextStyle = GlyphTextStyle.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // Glyph style with the primary serif family and primary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, glyphTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // The second sentence reuses the same style and colour locals.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, glyphTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows a headline in ComfortableMode with primary colour, then both sentences in
     * HeadlineSmallStyle with secondary colour.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6149, key = -1417570190, startOffset = 5149)
    private static final Unit typeScaleContent137(Composer composer, int $changed) {
        // Skip test on the low two bits of $changed, identical to the other bodies.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1417570190, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-1417570190.<anonymous> (TypeScales.kt:137)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded from long to int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // The shared headline sample, passed unchanged.
            AnnotatedString annotatedText = TypeScaleSamples.headline;
            ComfortableMode comfortableMode = ComfortableMode.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // ComfortableMode is the style given to the headline line.
            TextKt.LiskovText_SEr8JhQ(annotatedText, comfortableMode, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sentenceOne;
            // HeadlineSmallStyle is applied to the two sentence lines, not to the headline.
            HeadlineSmallStyle headlineSmallStyle = HeadlineSmallStyle.INSTANCE;
            long color2 = ColorValue.secondary;
            TextKt.LiskovText_SEr8JhQ(annotatedText2, headlineSmallStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sentenceTwo repeats the HeadlineSmallStyle call in secondary colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, headlineSmallStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows phraseOne and phraseTwo in TitleTextStyle and primary colour; it is the only preview
     * that uses the phrase samples.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12578, key = -1483750437, startOffset = 11844)
    private static final Unit typeScaleContent329(Composer composer, int $changed) {
        // Runs unless ($changed & 3) equals 2; for $changed = 7, 7 & 3 = 3, so the body runs.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1483750437, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-1483750437.<anonymous> (TypeScales.kt:329)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash at the nested position.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // phraseOne, passed as the shared sample object.
            AnnotatedString annotatedText = TypeScaleSamples.phraseOne;
            TitleTextStyle titleTextStyle = TitleTextStyle.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // Title style with the primary serif family and primary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, titleTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // phraseTwo reuses the title style and primary colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.phraseTwo, titleTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows sentenceOne and sentenceTwo in SubtitleTextStyle and primary colour.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11593, key = -1756820787, startOffset = 10861)
    private static final Unit typeScaleContent300(Composer composer, int $changed) {
        // Skip test on the low two bits of $changed.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1756820787, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-1756820787.<anonymous> (TypeScales.kt:300)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // sentenceOne, shared and unchanged.
            AnnotatedString annotatedText = TypeScaleSamples.sentenceOne;
            SubtitleTextStyle subtitleTextStyle = SubtitleTextStyle.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // Subtitle style with the primary serif family and primary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, subtitleTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sentenceTwo in the same subtitle style and colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, subtitleTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows paragraphOne, paragraphTwo and paragraphThree in TextAlignmentOptions. Unlike the
     * other bodies, its first text already uses the secondary colour and no line is in primary.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2141, key = -2073013291, startOffset = 1113)
    private static final Unit typeScaleContent25(Composer composer, int $changed) {
        // Runs unless ($changed & 3) equals 2.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2073013291, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-2073013291.<anonymous> (TypeScales.kt:25)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // paragraphOne starts the three-paragraph sequence.
            AnnotatedString annotatedText = TypeScaleSamples.paragraphOne;
            TextAlignmentOptions textAlignmentOptions = TextAlignmentOptions.INSTANCE;
            // The single colour local is the secondary colour and is shared by all three
            // paragraphs.
            long color = ColorValue.secondary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // Paragraph text styled with TextAlignmentOptions and the primary serif family.
            TextKt.LiskovText_SEr8JhQ(annotatedText, textAlignmentOptions, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.paragraphTwo, textAlignmentOptions, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // The third paragraph completes the set; all three calls share style and colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.paragraphThree, textAlignmentOptions, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows a headline in FontFamilies with primary colour, then paragraphOne to paragraphThree in
     * Defaults with secondary colour. With four texts it emits the most of any body here.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3648, key = -422876492, startOffset = 2390)
    private static final Unit typeScaleContent61(Composer composer, int $changed) {
        // Skip test on the low two bits of $changed.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-422876492, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-422876492.<anonymous> (TypeScales.kt:61)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // The shared headline sample leads this preview.
            AnnotatedString annotatedText = TypeScaleSamples.headline;
            FontFamilies fontFamilies = FontFamilies.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // The headline is passed FontFamilies as its style, together with the primary serif
            // family and primary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, fontFamilies, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.paragraphOne;
            // Defaults styles the three paragraph lines that follow.
            Defaults defaults = Defaults.INSTANCE;
            long color2 = ColorValue.secondary;
            // paragraphOne in Defaults and secondary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText2, defaults, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.paragraphTwo, defaults, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // paragraphThree ends the column; it uses the same Defaults style and secondary colour
            // as the two before it.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.paragraphThree, defaults, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows sentenceOne and sentenceTwo in OverlineTextStyle and primary colour.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9629, key = -762127089, startOffset = 8895)
    private static final Unit typeScaleContent242(Composer composer, int $changed) {
        // Skip test on the low two bits of $changed.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-762127089, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-762127089.<anonymous> (TypeScales.kt:242)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // sentenceOne, shared and unchanged.
            AnnotatedString annotatedText = TypeScaleSamples.sentenceOne;
            OverlineTextStyle overlineTextStyle = OverlineTextStyle.INSTANCE;
            long color = ColorValue.primary;
            AppTypography appTypography = AppTypography.INSTANCE;
            // Overline style with the primary serif family and primary colour.
            TextKt.LiskovText_SEr8JhQ(annotatedText, overlineTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sentenceTwo in the same overline style and colour.
            TextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sentenceTwo, overlineTextStyle, null, appTypography.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Single-line preview of the headline's text in ButtonTextStyle and primary colour, built like
     * typeScaleContent358.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14866, key = -828307336, startOffset = 14353)
    private static final Unit typeScaleContent406(Composer composer, int $changed) {
        // Skip test on the low two bits of $changed.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-828307336, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-828307336.<anonymous> (TypeScales.kt:406)");
            }
            // Theme background colour.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            Shape shape = Shapes.rectangle;
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, backgroundColor, shape);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(Alignments.topStart, false);
            // Box key hash folded to an int.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // Create or reuse the box node.
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Box property writes through this updater.
            Composer composerUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            Updater.set_impl_2(composerUpdater, boxMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
            Updater.set_impl_2(composerUpdater, compositionLocals, setCompositionLocals);
            NodeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(composerUpdater, keyHash, setCompositeKeyHash);
            NodeReconciler reconcileKeyHash = ComposeNodeSetters.reconcileKeyHash;
            Updater.reconcile_impl(composerUpdater, reconcileKeyHash);
            NodeSetter setModifier = ComposeNodeSetters.setModifier;
            Updater.set_impl_2(composerUpdater, boxModifier, setModifier);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
            // Column key hash inside the box.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Column setup through the helper.
            Composer composerUpdater2 = ComposerUpdater.initLayoutNode(composer, columnMeasurePolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
            ComposerUpdater.updateCompositeKeyHash(columnKeyHash, composerUpdater2, setCompositeKeyHash, composerUpdater2, reconcileKeyHash);
            Updater.set_impl_2(composerUpdater2, columnModifier, setModifier);
            // A new AnnotatedString holding only the headline's text, built on each execution.
            AnnotatedString annotatedText = new AnnotatedString(TypeScaleSamples.headline.text);
            ButtonTextStyle buttonTextStyle = ButtonTextStyle.INSTANCE;
            long color = ColorValue.primary;
            // Passes the single-line flag value 24576, as the other rebuilt-text bodies do.
            TextKt.LiskovText_SEr8JhQ(annotatedText, buttonTextStyle, null, AppTypography.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            if (ToStringAppender.isTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards to typeScaleContent430, the single-line caption preview, with the composer and
     * flags unchanged.
     */
    public static Unit renderTypeScale430(Composer composer, int changed) {
        return typeScaleContent430(composer, changed);
    }

    /**
     * Forwards to typeScaleContent242, the two-sentence overline preview, and returns its
     * Unit.INSTANCE.
     */
    public static Unit renderTypeScale242(Composer composer, int changed) {
        return typeScaleContent242(composer, changed);
    }
}
