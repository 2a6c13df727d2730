/*
 * Ten static composable lambdas, each paired by key with a private body that places one button
 * from SkipIconButtonKt inside a layout node painted with a theme background colour. Every body
 * runs the same sequence: decide from the changed mask whether it may skip, build the background
 * modifier, create or reuse the node through the composer, write its measure policy, locals, key
 * hash and modifier, then compose the button as that node's child with a click callback kept in
 * remembered composer state. The four Sized bodies also read the theme's button size and pass it
 * on explicitly. The two playback bodies use the secondary background colour instead of the
 * primary.
 */
package ui.compose.button;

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
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.g0;
import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;
import measure.BoxPolicy;
import modifier.ContentAlignment;
import androidx.compose.ui.Modifier;
import modifier.UiModifier;
import node.ComposeNodeFactory;
import node.ComposeNodes;
import shape.BackgroundShape;
import shape.ShapeValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Composable singletons for the skip icon buttons; each draws one button inside a box with a themed background.
 */
public abstract class SkipIconButtonSingletonsKt {
    /**
     * Each lambda is built once, when the class loads, with composableLambdaInstance. Its integer
     * key equals the FunctionKeyMeta key and the trace key of the matching private body below; for
     * example, 741352159 appears here and in skipPreviousIconButtonBody, so change the two
     * together. The false argument turns tracking off. Because the fields are static, one instance
     * is shared by every caller. The PreviewComposableDispatcher argument is different in each of
     * the ten fields.
     */
    public static final ComposableLambda skipPreviousIconButton = ComposableLambdaKt.composableLambdaInstance(741352159, false, new PreviewComposableDispatcher(3));
    public static final ComposableLambda skipNextIconButton = ComposableLambdaKt.composableLambdaInstance(-486643493, false, new PreviewComposableDispatcher(4));
    public static final ComposableLambda backward10sIconButton = ComposableLambdaKt.composableLambdaInstance(-1064843972, false, new PreviewComposableDispatcher(5));
    public static final ComposableLambda forward10sIconButton = ComposableLambdaKt.composableLambdaInstance(2120283288, false, new PreviewComposableDispatcher(6));
    /**
     * The four Sized lambdas pair with bodies that read the theme's button size during composition
     * instead of leaving the size to the button's own default.
     */
    public static final ComposableLambda skipPreviousIconButtonSized = ComposableLambdaKt.composableLambdaInstance(-953157990, false, new PreviewComposableDispatcher(7));
    public static final ComposableLambda skipNextIconButtonSized = ComposableLambdaKt.composableLambdaInstance(-1920332258, false, new PreviewComposableDispatcher(8));
    public static final ComposableLambda backward10sIconButtonSized = ComposableLambdaKt.composableLambdaInstance(1627407965, false, new PreviewComposableDispatcher(9));
    public static final ComposableLambda forward10sIconButtonSized = ComposableLambdaKt.composableLambdaInstance(864702593, false, new PreviewComposableDispatcher(10));
    /**
     * Both playback lambdas pair with bodies that paint background.secondary rather than
     * background.primary and call the PlaybackButton composables instead of the IconButton ones.
     */
    public static final ComposableLambda forward10sPlaybackButton = ComposableLambdaKt.composableLambdaInstance(-246867782, false, new PreviewComposableDispatcher(11));
    public static final ComposableLambda backward10sPlaybackButton = ComposableLambdaKt.composableLambdaInstance(747566942, false, new PreviewComposableDispatcher(2));

    /**
     * Each public Content method passes its composer and changed mask straight to the private body
     * with the same name prefix and returns that body's Unit, so all layout work lives in the
     * bodies.
     */
    public static Unit skipNextIconButtonSizedContent(Composer composer, int changed) {
        return skipNextIconButtonSizedBody(composer, changed);
    }

    public static Unit forward10sIconButtonContent(Composer composer, int changed) {
        return forward10sIconButtonBody(composer, changed);
    }

    public static Unit skipPreviousIconButtonSizedContent(Composer composer, int changed) {
        return skipPreviousIconButtonSizedBody(composer, changed);
    }

    public static Unit backward10sIconButtonContent(Composer composer, int changed) {
        return backward10sIconButtonBody(composer, changed);
    }

    public static Unit backward10sPlaybackButtonContent(Composer composer, int changed) {
        return backward10sPlaybackButtonBody(composer, changed);
    }

    public static Unit skipNextIconButtonContent(Composer composer, int changed) {
        return skipNextIconButtonBody(composer, changed);
    }

    public static Unit forward10sPlaybackButtonContent(Composer composer, int changed) {
        return forward10sPlaybackButtonBody(composer, changed);
    }

    public static Unit backward10sIconButtonSizedContent(Composer composer, int changed) {
        return backward10sIconButtonSizedBody(composer, changed);
    }

    public static Unit forward10sIconButtonSizedContent(Composer composer, int changed) {
        return forward10sIconButtonSizedBody(composer, changed);
    }

    public static Unit skipPreviousIconButtonContent(Composer composer, int changed) {
        return skipPreviousIconButtonBody(composer, changed);
    }

    /**
     * Composes the sized backward-10s button: a node on the primary background holding
     * Backward10sIconButton_hGBTI10, called with the theme's button size and an explicit true. Key
     * 1627407965 matches the backward10sIconButtonSized field and the trace call below.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1627407965, startOffset = 10037, endOffset = 10392)
    private static final Unit backward10sIconButtonSizedBody(Composer composer, int changed) {
        // The first argument asks for execution unless the caller reports no change. With changed
        // = 2, (2 & 3) = 2, so the body may be skipped if the composer allows it; with changed = 0
        // or 3 the result is not 2, so the body runs. The low bit, changed & 1, is passed as the
        // second argument. When the composer declines, the else branch skips the group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is guarded, so the descriptive string is handed over only while a trace is
            // recording. The matching traceEventEnd near the end of the branch is guarded the same
            // way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1627407965, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$1627407965.<anonymous> (SkipIconButton.kt:329)");
            }
            // The accessor is kept in a local because this body reads it twice: once for colours
            // here and once for the button size after the node is set up.
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            // Applying background with the DEFAULT shape to the empty Modifier gives the modifier
            // this node carries. It is recomputed every time the body runs, from the colour read
            // just above.
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            // The composite key hash is a long, and Long.hashCode folds it to an int by XOR-ing
            // its upper and lower 32 bits. For example, 0x0000000100000002 becomes 1 ^ 2 = 3. That
            // int is later written to the node through setKeyHash.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The locals map is captured before the node is opened, so it reflects the scope this
            // body runs in. It is written to the node through setLocals below.
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            // A composer without an applier cannot emit nodes, so invalidApplier is called before
            // startReusableNode. This check has to come before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode opens a node that endNode closes only after the button has been
            // composed, which makes the button a child of this node. Removing either call leaves
            // the composer's groups unbalanced.
            composer.startReusableNode();
            // getInserting is true when this position is composed for the first time; then the
            // factory builds a fresh node. On later passes useNode moves onto the existing node,
            // and only values that changed are written again.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Updater wraps the composer for the node just created or reused. Each set call stores
            // its value and runs its setter when the node is new or the value differs from the
            // last one written. Unchanged values cost no node update on recomposition.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            // reconcile runs the key-hash callback against the node, after setKeyHash has stored
            // the hash. The write order here is the same in every body of this class: measure
            // policy, locals, key hash, modifier.
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // The theme's button size becomes the button's fourth argument. This replaces the
            // default size that the unsized bodies leave to the button.
            float dimen = themeAccessor.getDimen(composer, 0).button.size;
            // rememberedValue returns Composer.Empty only the first time this slot is reached.
            // Only then is a ClickAction created and stored, so each recomposition hands the
            // button the same callback instance instead of a new one.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(23);
                composer.updateRememberedValue(onClick);
            }
            // 24582 is 6 + 24576, which sets bits 1, 2, 13 and 14: the same two-bit pattern in the
            // changed slot of the first argument and in that of the fifth. The default mask 6 sets
            // bits 1 and 2, so the second and third arguments, passed as null and false, fall back
            // to the button's defaults, while dimen and true are used as given.
            SkipIconButtonKt.Backward10sIconButton_hGBTI10((Function0) onClick, null, false, dimen, true, composer, 24582, 6);
            // Closing the node here, after the button call, keeps the button inside the node whose
            // measure policy and modifier were set above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping jumps over the whole group. The node, the remembered ClickAction and the
            // button stay as they were last composed.
            composer.skipToGroupEnd();
        }
        // Both branches reach this return, which gives the lambda its Unit result.
        return Unit.INSTANCE;
    }

    /**
     * Composes the unsized forward-10s button on the primary background. Unlike the Sized body, it
     * reads no dimension and lets the button choose its own size.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 2120283288, startOffset = 8599, endOffset = 8805)
    private static final Unit forward10sIconButtonBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2120283288, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$2120283288.<anonymous> (SkipIconButton.kt:279)");
            }
            // The theme accessor is used only once in this body, for the colour, so no local is
            // kept for it.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // The measure policy comes from ContentAlignment.DEFAULT and false. These are the same
            // arguments in every body, so all ten nodes are measured the same way and differ only
            // in colour and content.
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // The ClickAction argument is different in each body, and each body's remembered slot
            // keeps its own instance once stored.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(20);
                composer.updateRememberedValue(onClick);
            }
            // Default mask 30 is 0b11110, bits 1 to 4, so every argument after the callback falls
            // back to the button's default. The null, false, 0.0f and false passed here are not
            // used. Changed mask 6 describes only the callback's slot.
            SkipIconButtonKt.Forward10sIconButton_hGBTI10((Function0) onClick, null, false, 0.0f, false, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when shouldExecute returns false. The previously composed forward-10s button
            // is left untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the unsized skip-previous button on the primary background, with every optional
     * argument of the button left to its default.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 741352159, startOffset = 7493, endOffset = 7701)
    private static final Unit skipPreviousIconButtonBody(Composer composer, int changed) {
        // Worked case: changed = 1 gives (1 & 3) = 1, which is not 2, so the body runs, and
        // changed & 1 passes 1 as the second argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(741352159, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$741352159.<anonymous> (SkipIconButton.kt:237)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Whether the node was built by createNode from nodeConstructor or picked up by
            // useNode, the composer now points at it. The Updater writes that follow therefore
            // reach the correct node either way.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // rememberedValue returns Object, so the stored ClickAction is cast to Function0 at
            // the call below.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(24);
                composer.updateRememberedValue(onClick);
            }
            // Same flags as the other unsized icon calls: the callback is the only argument
            // described in changed mask 6, and mask 30 defaults the other four.
            SkipIconButtonKt.SkipPreviousIconButton_hGBTI10((Function0) onClick, null, false, 0.0f, false, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skips the whole group and keeps the earlier skip-previous output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the backward-10s playback button on the secondary background. Its call passes null
     * for three middle arguments where the icon-button bodies pass false and a size.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 747566942, startOffset = 11474, endOffset = 11685)
    private static final Unit backward10sPlaybackButtonBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(747566942, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$747566942.<anonymous> (SkipIconButton.kt:379)");
            }
            // background.secondary is read here. Only this body and the forward playback body use
            // it; the other eight read background.primary.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.secondary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // The first composition stores this ClickAction; later passes find it in the slot and
            // skip the allocation.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(21);
                composer.updateRememberedValue(onClick);
            }
            // Mask 30 again covers the second through fifth arguments, so the button uses its own
            // defaults in place of the three nulls and the false.
            SkipIconButtonKt.Backward10sPlaybackButton((Function0) onClick, null, null, null, false, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Without execution, the playback button and its node keep their previous state.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the sized forward-10s button: primary background, with the theme's button size and
     * true passed as the fourth and fifth arguments.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 864702593, startOffset = 10566, endOffset = 10920)
    private static final Unit forward10sIconButtonSizedBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(864702593, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$864702593.<anonymous> (SkipIconButton.kt:347)");
            }
            // Held in a local because the button size is read from the same accessor after the
            // node setup.
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // getDimen takes the composer, so the button size is read inside the current
            // composition. It is read after the node's properties are written and before the
            // button call.
            float dimen = themeAccessor.getDimen(composer, 0).button.size;
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(18);
                composer.updateRememberedValue(onClick);
            }
            // Same flags as the other Sized calls: changed 24582 covers the first and fifth
            // arguments, and default mask 6 leaves only the second and third to the button.
            SkipIconButtonKt.Forward10sIconButton_hGBTI10((Function0) onClick, null, false, dimen, true, composer, 24582, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skips the group, so a button size read earlier stays in effect until the body runs
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the unsized backward-10s button on the primary background. It differs from the
     * Sized backward body only in the missing dimension read and in the flags of the final call.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1064843972, startOffset = 8229, endOffset = 8436)
    private static final Unit backward10sIconButtonBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1064843972, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-1064843972.<anonymous> (SkipIconButton.kt:265)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            // Calling invalidApplier here stops the body before startReusableNode whenever the
            // composer has no applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node must be opened before any Updater call, because those calls write to
            // whichever node the composer currently points at.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // The slot read comes after the node's properties are written, so it sits inside the
            // node group that endNode closes.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(17);
                composer.updateRememberedValue(onClick);
            }
            // The zero size and the false flag here are not used, because default bits 3 and 4 of
            // mask 30 are set.
            SkipIconButtonKt.Backward10sIconButton_hGBTI10((Function0) onClick, null, false, 0.0f, false, composer, 6, 30);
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
     * Composes the sized skip-next button, using the theme's button size on the primary
     * background.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1920332258, startOffset = 9509, endOffset = 9861)
    private static final Unit skipNextIconButtonSizedBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1920332258, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-1920332258.<anonymous> (SkipIconButton.kt:311)");
            }
            // Kept as a local for the second read through getDimen below.
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // The button size is read from the theme here, not fixed in code, so this button
            // follows whatever size the theme provides.
            float dimen = themeAccessor.getDimen(composer, 0).button.size;
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(15);
                composer.updateRememberedValue(onClick);
            }
            // With default mask 6, dimen and true reach SkipNextIconButton_hGBTI10 as given.
            // Changed 24582 describes the first and fifth arguments.
            SkipIconButtonKt.SkipNextIconButton_hGBTI10((Function0) onClick, null, false, dimen, true, composer, 24582, 6);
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
     * Composes the forward-10s playback button on the secondary background. It matches the
     * backward playback body except for the ClickAction argument and the button composable it
     * calls.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -246867782, startOffset = 11091, endOffset = 11301)
    private static final Unit forward10sPlaybackButtonBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-246867782, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-246867782.<anonymous> (SkipIconButton.kt:365)");
            }
            // The secondary colour is the only visual difference between this node and those of
            // the icon-button bodies.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.secondary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(22);
                composer.updateRememberedValue(onClick);
            }
            // The flags match the backward playback call: changed 6 for the callback and default
            // mask 30 for everything after it.
            SkipIconButtonKt.Forward10sPlaybackButton((Function0) onClick, null, null, null, false, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previously composed playback button in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the unsized skip-next button on the primary background, with all optional arguments
     * defaulted.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -486643493, startOffset = 7860, endOffset = 8064)
    private static final Unit skipNextIconButtonBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-486643493, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-486643493.<anonymous> (SkipIconButton.kt:251)");
            }
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            // Converted to an int before it is handed to setKeyHash, as in every other body here.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // This ClickAction is allocated on the first composition only; after that the slot
            // returns the stored instance.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(16);
                composer.updateRememberedValue(onClick);
            }
            // Default mask 30 leaves size and flag to the button, so the 0.0f here has no effect
            // on the layout.
            SkipIconButtonKt.SkipNextIconButton_hGBTI10((Function0) onClick, null, false, 0.0f, false, composer, 6, 30);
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
     * Composes the sized skip-previous button, passing the theme's button size and true as
     * explicit arguments on the primary background.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -953157990, startOffset = 8983, endOffset = 9339)
    private static final Unit skipPreviousIconButtonSizedBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-953157990, changed, -1, "com.example.liskov.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-953157990.<anonymous> (SkipIconButton.kt:293)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 0).background.primary;
            BackgroundShape shape = ShapeValues.DEFAULT;
            UiModifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            BoxPolicy measurePolicy = g0.c(ContentAlignment.DEFAULT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodes.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
            Updater.set_impl(updater, currentCompositionLocalMap, ComposeNodes.setLocals);
            Updater.set_impl(updater, hashCode, ComposeNodes.setKeyHash);
            Updater.reconcile_impl(updater, ComposeNodes.reconcileKeyHash);
            Updater.set_impl(updater, materializedModifier, ComposeNodes.setModifier);
            // This button size is the only per-theme dimension any body reads. It is passed to the
            // button, not applied to the node's own modifier.
            float dimen = themeAccessor.getDimen(composer, 0).button.size;
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickAction(19);
                composer.updateRememberedValue(onClick);
            }
            // Default mask 6 leaves only the second and third arguments to defaults. Changed 24582
            // marks the callback and the fifth argument.
            SkipIconButtonKt.SkipPreviousIconButton_hGBTI10((Function0) onClick, null, false, dimen, true, composer, 24582, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skips the group; the remembered ClickAction stays in its slot for the next pass.
            composer.skipToGroupEnd();
        }
        // The lambda returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
