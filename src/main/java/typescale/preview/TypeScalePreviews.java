/*
 * Builds fourteen preview entries for a type scale, each a composable lambda whose body emits a
 * box painted with the theme background color and a column inside it that holds one to four
 * LiskovText calls. Every field pairs a key with a private render method, and that same key also
 * appears in the method's FunctionKeyMeta annotation and its traceEventStart call. Each render
 * method first asks the composer whether it must run. If it must, it starts a trace when one is in
 * progress, sets up the box node and then the column node, and draws sample texts with a Tier
 * style, the primary serif font family and a color. In every call, Tier3 styles are drawn in
 * Color.primary and Tier1 styles in Color.secondary. When the composer allows a skip, the method
 * jumps to the group end and emits nothing on that pass.
 */
package typescale.preview;

import androidx.compose.foundation.BackgroundKt;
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

import com.google.android.gms.internal.measurement.a4_2;

import app.ui.liskov.LiskovTextKt;

import graphics.Color;
import graphics.ShapeDefaults;

import app.ui.helpers.ViewHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import samples.TypeScaleSamples;

import androidx.compose.ui.text.AnnotatedString;

import app.theme.ThemeAccessor;
import app.theme.TypographyTheme;

import typography.Tier1Five;
import app.typography.Tier1Four;
import app.typography.Tier1One;
import app.typography.Tier1Six;
import app.typography.Tier1Three;
import app.typography.Tier1Two;
import app.typography.Tier3Eight;
import app.typography.Tier3Eleven;
import app.typography.Tier3Five;
import app.typography.Tier3Four;
import app.typography.Tier3Fourteen;
import app.typography.Tier3Nine;
import app.typography.Tier3Seven;
import app.typography.Tier3Six;
import app.typography.Tier3Ten;
import app.typography.Tier3Thirteen;
import app.typography.Tier3Three;
import app.typography.Tier3Twelve;
import app.typography.Tier3Two;

import util.AppendUtil;

/**
 * Preview content for the type scale: each entry renders sample texts in one text style
 * inside a column on the theme background.
 */
public abstract class TypeScalePreviews {
    /**
     * Each field is created once, during class initialisation, by composableLambdaInstance with a
     * key, false, and a method reference cast to Function2<Composer, Integer, Unit>. Here the key
     * -2073013291 also appears in the FunctionKeyMeta annotation and the traceEventStart call of
     * renderPreviewLine25$lambda$0. If one copy changes, change the other two with it so the
     * lambda, its metadata and its trace event stay matched.
     */
    public static final ComposableLambda previewLine25 = ComposableLambdaKt.composableLambdaInstance(-2073013291, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine25$lambda$0);
    /**
     * Key -422876492 is repeated in renderPreviewLine61$lambda$1, the entry with one Tier3Two line
     * above three Tier1Two lines.
     */
    public static final ComposableLambda previewLine61 = ComposableLambdaKt.composableLambdaInstance(-422876492, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine61$lambda$1);
    /**
     * Key 1227260307 is shared with renderPreviewLine102$lambda$2, which shows sample1 in
     * Tier3Three and then sample5 and sample6 in Tier1Three.
     */
    public static final ComposableLambda previewLine102 = ComposableLambdaKt.composableLambdaInstance(1227260307, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine102$lambda$2);
    /**
     * Key -1417570190 matches renderPreviewLine136$lambda$3, the Tier3Four and Tier1Four pair.
     */
    public static final ComposableLambda previewLine136 = ComposableLambdaKt.composableLambdaInstance(-1417570190, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine136$lambda$3);
    /**
     * Key 232566609 matches renderPreviewLine171$lambda$4, the Tier3Five and Tier1Five pair.
     */
    public static final ComposableLambda previewLine171 = ComposableLambdaKt.composableLambdaInstance(232566609, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine171$lambda$4);
    /**
     * Key 1882703408 matches renderPreviewLine206$lambda$5, the Tier3Six and Tier1Six pair, the
     * last entry with both a Tier3 and a Tier1 style.
     */
    public static final ComposableLambda previewLine206 = ComposableLambdaKt.composableLambdaInstance(1882703408, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine206$lambda$5);
    /**
     * Key -762127089 matches renderPreviewLine241$lambda$6, which draws two texts in Tier3Seven
     * only.
     */
    public static final ComposableLambda previewLine241 = ComposableLambdaKt.composableLambdaInstance(-762127089, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine241$lambda$6);
    /**
     * Key 888009710 matches renderPreviewLine270$lambda$7, two texts in Tier3Eight.
     */
    public static final ComposableLambda previewLine270 = ComposableLambdaKt.composableLambdaInstance(888009710, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine270$lambda$7);
    /**
     * Key -1756820787 matches renderPreviewLine299$lambda$8, two texts in Tier3Nine.
     */
    public static final ComposableLambda previewLine299 = ComposableLambdaKt.composableLambdaInstance(-1756820787, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine299$lambda$8);
    /**
     * Key -1483750437 matches renderPreviewLine328$lambda$9, the only entry that draws sample7 and
     * sample8.
     */
    public static final ComposableLambda previewLine328 = ComposableLambdaKt.composableLambdaInstance(-1483750437, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine328$lambda$9);
    /**
     * Key 166386362 matches renderPreviewLine357$lambda$10, the first of four entries that draw a
     * single text built from sample1.rawMarkdown.
     */
    public static final ComposableLambda previewLine357 = ComposableLambdaKt.composableLambdaInstance(166386362, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine357$lambda$10);
    /**
     * Key 1816523161 matches renderPreviewLine381$lambda$11, a single text in Tier3Twelve.
     */
    public static final ComposableLambda previewLine381 = ComposableLambdaKt.composableLambdaInstance(1816523161, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine381$lambda$11);
    /**
     * Key -828307336 matches renderPreviewLine405$lambda$12, a single text in Tier3Thirteen.
     */
    public static final ComposableLambda previewLine405 = ComposableLambdaKt.composableLambdaInstance(-828307336, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine405$lambda$12);
    /**
     * Key 821829463 matches renderPreviewLine429$lambda$13, a single text in Tier3Fourteen and the
     * last field initialised.
     */
    public static final ComposableLambda previewLine429 = ComposableLambdaKt.composableLambdaInstance(821829463, false, (Function2<Composer, Integer, Unit>) TypeScalePreviews::renderPreviewLine429$lambda$13);

    /**
     * Renders the entry behind previewLine25: a background box holding a column of three
     * LiskovText calls, for sample2, sample3 and sample4, all in Tier1One and Color.secondary. It
     * is the only entry with a Tier1 style and no Tier3 line. The composer and the integer i come
     * from the ComposableLambda that invokes it. The method returns Unit.INSTANCE whether it emits
     * or skips.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2141, key = -2073013291, startOffset = 1113)
    private static final Unit renderPreviewLine25$lambda$0(Composer composer, int i) {
        // The first argument is true unless the low two bits of i equal 2. For example, i = 2
        // gives 2 & 3 = 2 and passes false, while i = 0 or i = 1 passes true. shouldExecute
        // combines that flag with i & 1 to decide between running the body and the skip in the
        // else branch.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace event is started only while a trace is in progress. The matching end below
            // is decided separately, by AppendUtil.needsTraceEnd.
            if (ComposerKt.isTraceInProgress()) {
                // The key passed here must stay equal to the one in previewLine25 and in
                // FunctionKeyMeta. Along with it go i, -1 and a fixed descriptive string.
                ComposerKt.traceEventStart(-2073013291, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-2073013291.<anonymous> (TypeScales.kt:25)");
            }
            // Builds the outer modifier from an empty Modifier.Companion, the background color
            // read from ThemeAccessor's colors through this composer, and
            // ShapeDefaults.defaultShape. The color is read each time the body runs, not kept in a
            // field.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            // The box aligns its child to Alignment.topStart. The false argument means the box
            // does not pass its own minimum constraints on to the child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR-ing its high
            // and low halves. For example, 0x0000000100000002 becomes 1 ^ 2 = 3. The int is boxed
            // later and handed to the SetCompositeKeyHash setter.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The locals are captured here, before the box node starts, and are applied to that
            // node through SetCompositionLocals.
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // This result, not backgroundModifier itself, is what the box node receives through
            // SetModifier as the last of its setters.
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // The applier is checked before any node is started. When it is null,
            // ComposablesKt.invalidApplier is called, which in the Compose runtime throws instead
            // of returning.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Begins the box node. On the first composition the composer is inserting, and
            // createNode builds a node from ComposeNodeSetters.Constructor. On later passes
            // useNode takes the node already at this position, so the setters below update that
            // node instead of a new one.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Updater.constructor_impl returns the composer it is given, typed for the Updater
            // calls, so boxComposer and composer are the same object.
            Composer boxComposer = Updater.constructor_impl(composer);
            // The box's setters run in a fixed order: measure policy, composition locals,
            // composite key hash, the Reconciler step, then the modifier. The column repeats this
            // order through ViewHelpers, so keep the two sequences matched when editing either.
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            // reconcile_impl receives the Reconciler rather than a value. Like the key hash before
            // it, it comes ahead of the modifier in both nodes.
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // The column's measure policy is built after the box's setters, so the column is the
            // box's child. Alignment.start is its horizontal alignment for the texts.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            // The composite key hash is read again here, after the box node has started, instead
            // of reusing compositeKeyHash. Keep each node's read just before that node starts.
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            // The column gets a plain Modifier.Companion, so only the box carries the background
            // color and shape.
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            // Same guard as for the box: with no applier, invalidApplier is called before the
            // column node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // As with the box, a new node is created only while inserting, and the existing node
            // is reused otherwise.
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // ViewHelpers.beginColumnNode receives the column's measure policy and captured locals
            // with their setters. It returns the composer used for the remaining column setter.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            // The column's key hash and the Reconciler go to ViewHelpers.setCompositeKey together,
            // with columnComposer passed once for each of the two setters.
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            // The modifier is set last on the column, matching the box's order.
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            // sample2 is read from a shared TypeScaleSamples field, so every run passes the same
            // object. That shared-field case is the one paired with 24582 in the text calls.
            AnnotatedString annotatedText = TypeScaleSamples.sample2;
            Tier1One tier1One = Tier1One.INSTANCE;
            // Tier1 lines in every entry use Color.secondary, and this entry has only Tier1 lines.
            long color = Color.secondary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            // Each LiskovText call gets the text, the style, null, the fontFamily of the primary
            // serif style, the color, then defaults for the remaining options. The trailing 24582,
            // 0 and 524260 are identical in all three calls here. getPrimarySerifOsf is queried
            // once per call rather than once per entry.
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier1One, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sample3 reuses the same tier1One and color locals, so the three lines differ only in
            // their text.
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample3, tier1One, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample4, tier1One, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // The trace is ended only when AppendUtil.needsTraceEnd returns true for this
            // composer. That check is separate from the isTraceInProgress test that started it.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when shouldExecute returns false. The whole group is skipped, so neither
            // node nor any text is emitted on this pass.
            composer.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both paths, as the Function2<Composer, Integer, Unit>
        // signature that the field's method reference is cast to requires.
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine61: sample1 in Tier3Two and Color.primary as a heading, then sample2,
     * sample3 and sample4 in Tier1Two and Color.secondary, four texts in all. Its layout code
     * matches previewLine25 step for step, so a change to the box or column must be repeated in
     * each entry.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3648, key = -422876492, startOffset = 2390)
    private static final Unit renderPreviewLine61$lambda$1(Composer composer, int i) {
        // Same skip test as every entry. With i = 6, 6 & 3 = 2, so the first argument is false.
        // With i = 5, 5 & 3 = 1, so it is true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses key -422876492, the same key as previewLine61 and this method's
                // FunctionKeyMeta.
                ComposerKt.traceEventStart(-422876492, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-422876492.<anonymous> (TypeScales.kt:61)");
            }
            // Only the color comes from the theme. The shape is always ShapeDefaults.defaultShape.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Guard against a missing applier, run before the box node starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun here; created while inserting, reused otherwise.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column measure policy taken after the box's setters, as in every entry.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters go through ViewHelpers in the same order the box used.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample1;
            // The Tier3 heading is drawn in Color.primary, while the three Tier1Two lines that
            // follow share color2, which is Color.secondary.
            Tier3Two tier3Two = Tier3Two.INSTANCE;
            long color = Color.primary;
            // One TypographyTheme reference serves all four calls, but getPrimarySerifOsf is still
            // called for each text.
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Two, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sample2;
            // tier1Two is reused for sample2, sample3 and sample4, so those three lines share one
            // style and one color.
            Tier1Two tier1Two = Tier1Two.INSTANCE;
            long color2 = Color.secondary;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText2, tier1Two, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample3, tier1Two, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample4, tier1Two, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // The trace end depends on AppendUtil.needsTraceEnd, as in every entry.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, none of the four texts is drawn again on this pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine102: sample1 as a Tier3Three heading in Color.primary, then sample5 and
     * sample6 in Tier1Three and Color.secondary, three texts in all. Through previewLine206 the
     * entries follow this pattern, and only the Tier3 and Tier1 pair changes.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4900, key = 1227260307, startOffset = 3897)
    private static final Unit renderPreviewLine102$lambda$2(Composer composer, int i) {
        // With i = 3, 3 & 3 = 3, which is not 2, so the first argument is true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 1227260307 must match the previewLine102 field and this method's
                // annotation.
                ComposerKt.traceEventStart(1227260307, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$1227260307.<anonymous> (TypeScales.kt:102)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // Folded the same way as in every entry. For example, a hash of 0x0000000500000001
            // gives 5 ^ 1 = 4.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard before the box node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun; createNode while inserting, useNode on later passes.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // The column is measured inside the box with Alignment.start.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters are applied through ViewHelpers, in the box's order.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample1;
            // Tier3Three goes with Color.primary, following the rule that every Tier3 style is
            // primary.
            Tier3Three tier3Three = Tier3Three.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Three, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sample5 takes the place of the sample2 to sample4 lines used by the first two
            // entries.
            AnnotatedString annotatedText2 = TypeScaleSamples.sample5;
            Tier1Three tier1Three = Tier1Three.INSTANCE;
            long color2 = Color.secondary;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText2, tier1Three, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sample6 reuses tier1Three and color2, so it differs from the sample5 line only in
            // text.
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier1Three, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end is again left to AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: the column and its three texts are not emitted on this pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine136: sample1 in Tier3Four and Color.primary, then sample5 and sample6 in
     * Tier1Four and Color.secondary. Apart from the Tier pair it is identical to previewLine102.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6149, key = -1417570190, startOffset = 5149)
    private static final Unit renderPreviewLine136$lambda$3(Composer composer, int i) {
        // Skip test unchanged: only when i & 3 equals 2 is the first argument false.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key -1417570190, shared with the previewLine136 field.
                ComposerKt.traceEventStart(-1417570190, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-1417570190.<anonymous> (TypeScales.kt:137)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard for the box, as in every entry.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, the box node is built from ComposeNodeSetters.Constructor;
            // otherwise the existing node is used.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy read inside the box, with Alignment.start.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setter sequence through ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample1;
            // Tier3Four heading, drawn in Color.primary.
            Tier3Four tier3Four = Tier3Four.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Four, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sample5;
            // Tier1Four lines, both in Color.secondary.
            Tier1Four tier1Four = Tier1Four.INSTANCE;
            long color2 = Color.secondary;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText2, tier1Four, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier1Four, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end governed by AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path leaves the previous nodes in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine171: sample1 in Tier3Five and Color.primary, then sample5 and sample6 in
     * Tier1Five and Color.secondary. It follows the same three-text pattern as previewLine102 and
     * previewLine136.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7399, key = 232566609, startOffset = 6398)
    private static final Unit renderPreviewLine171$lambda$4(Composer composer, int i) {
        // With i = 10, 10 & 3 = 2, so the first argument is false.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 232566609, shared with the previewLine171 field and FunctionKeyMeta.
                ComposerKt.traceEventStart(232566609, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$232566609.<anonymous> (TypeScales.kt:172)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard before the box node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun; created or reused depending on getInserting.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy with Alignment.start, read after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample1;
            // Tier3Five heading in Color.primary.
            Tier3Five tier3Five = Tier3Five.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Five, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sample5;
            // Tier1Five is used for both lower lines, in Color.secondary.
            Tier1Five tier1Five = Tier1Five.INSTANCE;
            long color2 = Color.secondary;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText2, tier1Five, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier1Five, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path, no texts emitted.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine206: sample1 in Tier3Six and Color.primary, then sample5 and sample6 in
     * Tier1Six and Color.secondary. It is the last entry that mixes a Tier3 heading with Tier1
     * lines.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8646, key = 1882703408, startOffset = 7648)
    private static final Unit renderPreviewLine206$lambda$5(Composer composer, int i) {
        // Skip test on the low two bits of i, as in each entry.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 1882703408, the same as the previewLine206 field.
                ComposerKt.traceEventStart(1882703408, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$1882703408.<anonymous> (TypeScales.kt:207)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard before the box node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy taken after the box's setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample1;
            // Tier3Six heading in Color.primary.
            Tier3Six tier3Six = Tier3Six.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Six, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            AnnotatedString annotatedText2 = TypeScaleSamples.sample5;
            // Tier1Six lower lines in Color.secondary.
            Tier1Six tier1Six = Tier1Six.INSTANCE;
            long color2 = Color.secondary;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText2, tier1Six, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier1Six, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color2, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine241: only two texts, sample5 and sample6, both in Tier3Seven and
     * Color.primary. There is no sample1 heading and no Tier1 line. previewLine270 and
     * previewLine299 follow this two-text pattern with other Tier3 styles.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9629, key = -762127089, startOffset = 8895)
    private static final Unit renderPreviewLine241$lambda$6(Composer composer, int i) {
        // With i = 1, 1 & 3 = 1, so the first argument is true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key -762127089, shared with the previewLine241 field.
                ComposerKt.traceEventStart(-762127089, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-762127089.<anonymous> (TypeScales.kt:242)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard before the box node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample5;
            // Tier3Seven is the only style in this entry, so color is Color.primary for both
            // lines.
            Tier3Seven tier3Seven = Tier3Seven.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Seven, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // The second call reuses tier3Seven and color, so the two lines differ only in their
            // text.
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier3Seven, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine270: sample5 and sample6 in Tier3Eight and Color.primary, the same
     * two-text layout as previewLine241.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10612, key = 888009710, startOffset = 9878)
    private static final Unit renderPreviewLine270$lambda$7(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 888009710, matching the previewLine270 field.
                ComposerKt.traceEventStart(888009710, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$888009710.<anonymous> (TypeScales.kt:271)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample5;
            // Tier3Eight for both lines, in Color.primary.
            Tier3Eight tier3Eight = Tier3Eight.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Eight, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier3Eight, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine299: sample5 and sample6 in Tier3Nine and Color.primary, the last of the
     * sample5 and sample6 pairs.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11593, key = -1756820787, startOffset = 10861)
    private static final Unit renderPreviewLine299$lambda$8(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key -1756820787, matching the previewLine299 field.
                ComposerKt.traceEventStart(-1756820787, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-1756820787.<anonymous> (TypeScales.kt:300)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            AnnotatedString annotatedText = TypeScaleSamples.sample5;
            // Tier3Nine for both lines, in Color.primary.
            Tier3Nine tier3Nine = Tier3Nine.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Nine, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample6, tier3Nine, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine328: sample7 and sample8 in Tier3Ten and Color.primary. It is the only
     * entry that uses these two samples, so changes to them show up here alone.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12578, key = -1483750437, startOffset = 11844)
    private static final Unit renderPreviewLine328$lambda$9(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key -1483750437, matching the previewLine328 field.
                ComposerKt.traceEventStart(-1483750437, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-1483750437.<anonymous> (TypeScales.kt:329)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            // sample7 is a shared field, paired with 24582 in the calls.
            AnnotatedString annotatedText = TypeScaleSamples.sample7;
            Tier3Ten tier3Ten = Tier3Ten.INSTANCE;
            long color = Color.primary;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Ten, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // sample8 reuses tier3Ten and color.
            LiskovTextKt.LiskovText_SEr8JhQ(TypeScaleSamples.sample8, tier3Ten, null, typographyTheme.getPrimarySerifOsf(composer, 0).fontFamily, color, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24582, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine357: one text in Tier3Eleven and Color.primary, built from
     * sample1.rawMarkdown rather than from the sample1 object. No locals are kept, and every
     * argument is written inline.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13340, key = 166386362, startOffset = 12829)
    private static final Unit renderPreviewLine357$lambda$10(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 166386362, matching the previewLine357 field.
                ComposerKt.traceEventStart(166386362, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$166386362.<anonymous> (TypeScales.kt:358)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters; the column holds a single child here.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            // A new AnnotatedString is built from sample1.rawMarkdown on every execution of this
            // body, so the first argument is a different object on each pass. This call passes
            // 24576 where calls with a shared sample field pass 24582, a difference of 6, so keep
            // that value tied to the kind of first argument.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(TypeScaleSamples.sample1.rawMarkdown), Tier3Eleven.INSTANCE, null, TypographyTheme.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, Color.primary, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine381: a single text from sample1.rawMarkdown in Tier3Twelve and
     * Color.primary, otherwise the same as previewLine357.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14102, key = 1816523161, startOffset = 13591)
    private static final Unit renderPreviewLine381$lambda$11(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 1816523161, matching the previewLine381 field.
                ComposerKt.traceEventStart(1816523161, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$1816523161.<anonymous> (TypeScales.kt:382)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            // A new AnnotatedString is made on each execution, so this call uses 24576 instead of
            // the 24582 passed with shared sample fields.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(TypeScaleSamples.sample1.rawMarkdown), Tier3Twelve.INSTANCE, null, TypographyTheme.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, Color.primary, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine405: a single text from sample1.rawMarkdown in Tier3Thirteen and
     * Color.primary.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14866, key = -828307336, startOffset = 14353)
    private static final Unit renderPreviewLine405$lambda$12(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key -828307336, matching the previewLine405 field.
                ComposerKt.traceEventStart(-828307336, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$-828307336.<anonymous> (TypeScales.kt:406)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            // A new AnnotatedString is made on each execution, so this call uses 24576 instead of
            // the 24582 passed with shared sample fields.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(TypeScaleSamples.sample1.rawMarkdown), Tier3Thirteen.INSTANCE, null, TypographyTheme.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, Color.primary, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders previewLine429, the last entry: a single text from sample1.rawMarkdown in
     * Tier3Fourteen and Color.primary.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15630, key = 821829463, startOffset = 15117)
    private static final Unit renderPreviewLine429$lambda$13(Composer composer, int i) {
        // Skip test unchanged.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 821829463, matching the previewLine429 field.
                ComposerKt.traceEventStart(821829463, i, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComposableSingletons$TypeScalesKt.lambda$821829463.<anonymous> (TypeScales.kt:430)");
            }
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, ThemeAccessor.INSTANCE.getColors(composer, 0).background.color, ShapeDefaults.defaultShape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            // Applier guard.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node begun.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(boxComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(boxComposer, Integer.valueOf(compositeKeyHash), ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(boxComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(boxComposer, materialize, ComposeNodeSetters.SetModifier);
            // Column policy after the box setters.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, Alignment.start, composer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = a4_2.H(composer, Modifier.Companion);
            ComposeNodeFactory constructor2 = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            // Column setters via ViewHelpers.
            Composer columnComposer = ViewHelpers.beginColumnNode(composer, measurePolicy2, ComposeNodeSetters.SetMeasurePolicy, currentCompositionLocalMap2, ComposeNodeSetters.SetCompositionLocals);
            ViewHelpers.setCompositeKey(compositeKeyHash2, columnComposer, ComposeNodeSetters.SetCompositeKeyHash, columnComposer, ComposeNodeSetters.Reconciler);
            Updater.set_impl_2(columnComposer, materialize2, ComposeNodeSetters.SetModifier);
            // A new AnnotatedString is made on each execution, so this call uses 24576 instead of
            // the 24582 passed with shared sample fields.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(TypeScaleSamples.sample1.rawMarkdown), Tier3Fourteen.INSTANCE, null, TypographyTheme.INSTANCE.getPrimarySerifOsf(composer, 0).fontFamily, Color.primary, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 24576, 0, 524260);
            // Trace end via AppendUtil.needsTraceEnd.
            if (AppendUtil.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path.
            composer.skipToGroupEnd();
        }
        // Returns Unit.INSTANCE on both paths, like every entry.
        return Unit.INSTANCE;
    }
}
