/*
 * Eight composable bodies each emit one Box layout node with the theme's surface colour as
 * background (shape OutlineShapes.DEFAULT) and put a single playback icon inside it, tinted with
 * the theme's icon colour. The icons are skip-next, skip-previous, forward-10 and replay-10, each
 * in a default and a large variant. The large variants size the icon from the theme's large icon
 * dimension. Each public static field wraps an IconPreviewDispatch in a ComposableLambda, and the
 * public bridge methods forward to the private bodies. All eight bodies run the same sequence:
 * skip check, optional trace start, node start, property updates, child icon, node end, trace end.
 */
package designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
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
import graphics.OutlineShapes;
import kotlin.Unit;
import layout.LayoutPolicy;
import modifier.BoxAlignments;
import androidx.compose.ui.Modifier;
import node.NodeFactory;
import node.UiNodeCompanion;

/**
 * Declared abstract and holding only static members, so it is not instantiated directly and is
 * used only through its fields and bridge methods.
 */
public abstract class SkipIconLambdas {

    /**
     * The integer key given here is the same key the matching private body passes to
     * traceEventStart, so this field pairs with forward10LargeContent (2060329671). If a key
     * changes, change both places. false is the tracked flag. The selector numbers handed to
     * IconPreviewDispatch across the eight fields are 5 through 12, each used once.
     */
    public static final ComposableLambda forward10LargeLambda = ComposableLambdaKt.composableLambdaInstance(2060329671, false, new IconPreviewDispatch(12));

    /**
     * Key 1851823586 pairs with skipNextContent, selector 6.
     */
    public static final ComposableLambda skipNextLambda = ComposableLambdaKt.composableLambdaInstance(1851823586, false, new IconPreviewDispatch(6));

    /**
     * Key 95344614 pairs with skipPreviousContent, selector 5.
     */
    public static final ComposableLambda skipPreviousLambda = ComposableLambdaKt.composableLambdaInstance(95344614, false, new IconPreviewDispatch(5));

    /**
     * Key -707664010 pairs with forward10Content, selector 8.
     */
    public static final ComposableLambda forward10Lambda = ComposableLambdaKt.composableLambdaInstance(-707664010, false, new IconPreviewDispatch(8));

    /**
     * Key -256245721 pairs with replay10LargeContent, selector 11.
     */
    public static final ComposableLambda replay10LargeLambda = ComposableLambdaKt.composableLambdaInstance(-256245721, false, new IconPreviewDispatch(11));

    /**
     * Key -1366845477 pairs with skipNextLargeContent, selector 10.
     */
    public static final ComposableLambda skipNextLargeLambda = ComposableLambdaKt.composableLambdaInstance(-1366845477, false, new IconPreviewDispatch(10));

    /**
     * Key 514193495 pairs with skipPreviousLargeContent, selector 9.
     */
    public static final ComposableLambda skipPreviousLargeLambda = ComposableLambdaKt.composableLambdaInstance(514193495, false, new IconPreviewDispatch(9));

    /**
     * Key -1098306026 pairs with replay10Content, selector 7.
     */
    public static final ComposableLambda replay10Lambda = ComposableLambdaKt.composableLambdaInstance(-1098306026, false, new IconPreviewDispatch(7));

    // Bridges to the private composable bodies below.
    public static Unit replay10Large(Composer composer, int i) {
        // The int is the caller's change-flag word, passed through untouched so the body's skip
        // check sees the caller's bits. The return value is always Unit.INSTANCE from the body.
        return replay10LargeContent(composer, i);
    }

    public static Unit forward10Large(Composer composer, int i) {
        return forward10LargeContent(composer, i);
    }

    public static Unit skipPrevious(Composer composer, int i) {
        return skipPreviousContent(composer, i);
    }

    public static Unit skipNext(Composer composer, int i) {
        return skipNextContent(composer, i);
    }

    public static Unit forward10(Composer composer, int i) {
        return forward10Content(composer, i);
    }

    public static Unit skipPreviousLarge(Composer composer, int i) {
        return skipPreviousLargeContent(composer, i);
    }

    public static Unit skipNextLarge(Composer composer, int i) {
        return skipNextLargeContent(composer, i);
    }

    public static Unit replay10(Composer composer, int i) {
        return replay10Content(composer, i);
    }

    /**
     * Emits the Box node and places SkipNextIcon inside it. The steps here are repeated in the
     * other seven bodies, which differ only in the trace key, the icon function and whether the
     * icon gets an explicit size modifier.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit skipNextContent(Composer composer, int i) {
        // The first argument is false only when the low two bits of i are exactly 2 (for example i
        // = 2 or 6). In that case the runtime may skip the body. For i = 0, 1 or 3 the expression
        // is true and the body always runs. The second argument passes the lowest bit on as the
        // force flag.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Skipping leaves the node and icon emitted by the previous composition in place.
            // Returning before traceEventStart keeps the trace start and end calls balanced.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing happens only while a trace is being recorded. The key matches skipNextLambda's
        // key, so trace events line up with that field.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1851823586, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$1851823586.<anonymous> (Skip.kt:149)");
        }
        // The theme's colours are read twice, once here for the background and once for the icon
        // tint, both through the same composer.
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        // This modifier is not set on the node directly. Only the value returned by a4_2.H for
        // this composer is written through SET_MODIFIER below.
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        // Aligns content with BoxAlignments.DEFAULT and passes false for propagating minimum
        // constraints, so the child icon is measured without the Box's minimum size forced onto
        // it.
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        // Long.hashCode folds the 64-bit key into an int as the high half XOR the low half. For
        // example, 0x0000000100000002 becomes 1 ^ 2 = 3.
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        // Captured before the node starts, so the node receives the composition locals in force at
        // this point in the tree.
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        // invalidApplier throws, so without an applier the node steps below are never reached.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Opens the node that endNode closes. Everything emitted in between, here the icon,
        // becomes a child of this Box.
        composer.startReusableNode();
        // On first composition the node is created from UiNodeCompanion.CONSTRUCTOR. On later
        // passes the existing node is reused, so its properties must be refreshed by the updater
        // calls that follow.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // Wraps the same composer. The following calls attach property writes to the node just
        // started or reused.
        Composer updater = Updater.constructor_impl(composer);
        // set writes the measure policy when it differs from the remembered value or when the node
        // is new. The same rule applies to the locals and the modifier.
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        // init writes the key hash only while inserting, so a reused node keeps the hash it was
        // created with.
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        // Runs the RECONCILE_ON_REUSE step through the updater before the modifier is written.
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // The last argument is the default mask. 3 marks the first two parameters as defaulted, so
        // both nulls are replaced by the icon's own defaults. The tint is the theme's content icon
        // colour.
        PlaybackIconsKt.SkipNextIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.icon, composer, 0, 3);
        // Closes the node opened by startReusableNode. Leaving this out would misnest every node
        // emitted afterwards.
        composer.endNode();
        // Paired with the traceEventStart above, and only reached when the body was not skipped.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same Box setup as skipNextContent, but the forward-10 large icon gets an explicit size
     * instead of its default modifier.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit forward10LargeContent(Composer composer, int i) {
        // Same skip rule: a low two bits value of 2 lets the runtime skip, and any other value
        // runs the body.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key 2060329671 matches forward10LargeLambda.
            ComposerKt.traceEventStart(2060329671, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$2060329671.<anonymous> (Skip.kt:242)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        // As in the other bodies, the background modifier reaches the node only through a4_2.H.
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        // The key hash is written only when the node is first inserted.
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // The size modifier uses the theme's large icon dimension. The mask 2 marks only the
        // second parameter as defaulted, so the supplied size modifier is used while the null
        // second argument is ignored.
        PlaybackIconsKt.Forward10LargeIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, theme.getDimen(composer, 6).iconSizes.large), null, theme.getColors(composer, 6).content.icon, composer, 0, 2);
        // Must follow the icon call so the icon stays a child of this Box.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Box with a surface background containing the large skip-previous icon sized from the theme's
     * large icon dimension.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit skipPreviousLargeContent(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key 514193495 matches skipPreviousLargeLambda.
            ComposerKt.traceEventStart(514193495, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$514193495.<anonymous> (Skip.kt:191)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        // Same applier guard: a missing applier throws before any node is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // Mask 2: the explicit large-size modifier is kept and only the second parameter falls
        // back to its default.
        PlaybackIconsKt.SkipPreviousLargeIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, theme.getDimen(composer, 6).iconSizes.large), null, theme.getColors(composer, 6).content.icon, composer, 0, 2);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Box with a surface background containing the skip-previous icon at its default size.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit skipPreviousContent(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key 95344614 matches skipPreviousLambda.
            ComposerKt.traceEventStart(95344614, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$95344614.<anonymous> (Skip.kt:135)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // New node on insert, reused node otherwise; the updater calls refresh a reused node's
        // properties.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // Mask 3, so both null arguments are replaced by defaults and no size is imposed here.
        PlaybackIconsKt.SkipPreviousIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.icon, composer, 0, 3);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Box with a surface background containing the replay-10 icon at its default size.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit replay10Content(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key -1098306026 matches replay10Lambda.
            ComposerKt.traceEventStart(-1098306026, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$-1098306026.<anonymous> (Skip.kt:163)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        // Computed every run, though init below writes it only when the node is inserted.
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // Mask 3: modifier and second parameter both defaulted, and the tint comes from the theme.
        PlaybackIconsKt.Replay10Icon_FNF3uiM(null, null, theme.getColors(composer, 6).content.icon, composer, 0, 3);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Box with a surface background containing the large skip-next icon sized from the theme's
     * large icon dimension.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit skipNextLargeContent(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key -1366845477 matches skipNextLargeLambda.
            ComposerKt.traceEventStart(-1366845477, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$-1366845477.<anonymous> (Skip.kt:208)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Opens the Box node, and the icon below becomes its only child.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // Mask 2 keeps the explicit large-size modifier and defaults only the second parameter.
        PlaybackIconsKt.SkipNextLargeIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, theme.getDimen(composer, 6).iconSizes.large), null, theme.getColors(composer, 6).content.icon, composer, 0, 2);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Box with a surface background containing the large replay-10 icon sized from the theme's
     * large icon dimension.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit replay10LargeContent(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key -256245721 matches replay10LargeLambda.
            ComposerKt.traceEventStart(-256245721, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$-256245721.<anonymous> (Skip.kt:225)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // Mask 2: the large-size modifier is used, the second argument defaults, and the tint is
        // the theme icon colour.
        PlaybackIconsKt.Replay10LargeIcon_FNF3uiM(SizeKt.size_3ABfNKs(Modifier.Companion, theme.getDimen(composer, 6).iconSizes.large), null, theme.getColors(composer, 6).content.icon, composer, 0, 2);
        composer.endNode();
        // Trace end is reached only on the non-skipped path, matching the start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Box with a surface background containing the forward-10 icon at its default size.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit forward10Content(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key -707664010 matches forward10Lambda.
            ComposerKt.traceEventStart(-707664010, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SkipKt.lambda$-707664010.<anonymous> (Skip.kt:177)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, theme.getColors(composer, 6).background.surface, OutlineShapes.DEFAULT);
        LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignments.DEFAULT, false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
        NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.SET_MEASURE_POLICY);
        Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.SET_COMPOSITION_LOCALS);
        Updater.init_impl_2(updater, currentCompositeKeyHashCode, UiNodeCompanion.SET_COMPOSITE_KEY_HASH);
        Updater.reconcile_impl(updater, UiNodeCompanion.RECONCILE_ON_REUSE);
        Updater.set_impl_2(updater, materializedModifier, UiNodeCompanion.SET_MODIFIER);
        // Mask 3, so the icon uses its own default modifier and second parameter.
        PlaybackIconsKt.Forward10Icon_FNF3uiM(null, null, theme.getColors(composer, 6).content.icon, composer, 0, 3);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Every path, skipped or not, returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
