/*
 * Builds ten composable bodies. Each one puts a single media control from MediaIconButtons inside
 * a box filled with a theme background colour: skip next, skip previous, back 10s or forward 10s,
 * in icon or playback form. Each body first checks whether it may skip, then emits the box layout
 * node by hand through the Composer and sets the node's measure policy, locals, key hash and
 * modifier. It then calls the button as the box's only child and closes the node. The click
 * handler is created once and kept in the composition's remembered slot, so recompositions pass
 * the same instance again. The static fields wrap the bodies as ComposableLambda objects under
 * fixed keys, and the public static methods at the end call the private bodies directly.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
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

import app.ui.composed.ModifierUtils;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.shape.Shapes;
import app.ui.theme.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Composable lambdas that show each skip and seek button inside a themed box.
 */
public abstract class SkipIconButtonSingletons {
    /**
     * Each field is created once, at class initialisation, as a ComposableLambda under a fixed
     * integer key. That key equals the one the body of the same name gives to traceEventStart. The
     * false argument makes the lambda untracked, so the composition does not watch it for
     * replacement. The wrapped dispatcher object and its integer argument decide what runs when
     * the lambda is invoked.
     */
    public static final ComposableLambda backward10sPlaybackButtonPreview = ComposableLambdaKt.composableLambdaInstance(747566942, false, new PreviewLambdaDispatcher(24));
    public static final ComposableLambda backward10sIconButtonPreview = ComposableLambdaKt.composableLambdaInstance(-1064843972, false, new PreviewLambdaDispatcher(27));
    /**
     * The Sized entries for backward, forward and skip next, and forward10sPlaybackButtonPreview,
     * use ComposableLambdaSwitch with arguments 0 to 3 rather than PreviewLambdaDispatcher.
     * Changing one of these arguments changes what the lambda runs, not its key.
     */
    public static final ComposableLambda backward10sIconButtonSized = ComposableLambdaKt.composableLambdaInstance(1627407965, false, new ComposableLambdaSwitch(1));
    public static final ComposableLambda forward10sIconButtonPreview = ComposableLambdaKt.composableLambdaInstance(2120283288, false, new PreviewLambdaDispatcher(28));
    public static final ComposableLambda forward10sIconButtonSized = ComposableLambdaKt.composableLambdaInstance(864702593, false, new ComposableLambdaSwitch(2));
    public static final ComposableLambda forward10sPlaybackButtonPreview = ComposableLambdaKt.composableLambdaInstance(-246867782, false, new ComposableLambdaSwitch(3));
    public static final ComposableLambda skipNextIconButtonPreview = ComposableLambdaKt.composableLambdaInstance(-486643493, false, new PreviewLambdaDispatcher(26));
    public static final ComposableLambda skipNextIconButtonSized = ComposableLambdaKt.composableLambdaInstance(-1920332258, false, new ComposableLambdaSwitch(0));
    public static final ComposableLambda skipPreviousIconButtonPreview = ComposableLambdaKt.composableLambdaInstance(741352159, false, new PreviewLambdaDispatcher(25));
    public static final ComposableLambda skipPreviousIconButtonSized = ComposableLambdaKt.composableLambdaInstance(-953157990, false, new PreviewLambdaDispatcher(29));

    /**
     * Shows Backward10sPlaybackButton on the secondary background, with every optional argument of
     * the button left to its default. The int parameter carries the caller's change flags, and the
     * method always returns Unit.INSTANCE so that it fits a Kotlin function type.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11685, key = 747566942, startOffset = 11474)
    private static final Unit backward10sPlaybackButtonPreviewContentBody(Composer composer, int i) {
        // The low two bits of i describe the caller's change state. For i = 2, (2 & 3) ^ 2 is 0,
        // so the first argument is false and the composer may skip the whole body. For i = 0 or i
        // = 3 it is true, so the body runs. Bit 0 is passed on unchanged as the flags argument.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            // Tracing work is done only while a trace is being recorded. Each traceEventStart here
            // is matched by the traceEventEnd after endNode, and both sit inside the same branch,
            // so a skipped pass records neither.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(747566942, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$747566942.<anonymous> (SkipIconButton.kt:379)");
            }
            // The two playback previews use background.secondary. Every other body in this class
            // uses background.primary.
            long color = AppTheme.INSTANCE.getColors(composer, 0).background.secondary;
            // The background is added to the empty modifier chain that Modifier.Companion
            // starts. It is clipped to Shapes.DEFAULT, so the colour follows that shape rather
            // than a plain rectangle.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            // Box policy with Alignment.DEFAULT and propagateMinConstraints false. The call may
            // return a shared policy object instead of creating one on every pass.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // The composite key hash is a long, and Long.hashCode folds it to an int as (value ^
            // (value >>> 32)). For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The locals are read before the node is opened, so the node receives the locals in
            // effect at this point of the tree.
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The background modifier passes through ModifierUtils.materialize with this composer
            // before it reaches the node. Only the materialized chain is stored on the node.
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            // Fails before any node work when no applier is attached, because createNode and
            // useNode need one to place the node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node group. It must be closed by the endNode below, and anything emitted
            // in between, here the button, becomes a child of this box.
            composer.startReusableNode();
            // On the first pass the composer is inserting, so a fresh node comes from the factory.
            // On later passes the node already in the slot table is reused, and only the setters
            // below change it.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Wraps the composer so the setters act on the current node. Each set_impl_2 call
            // writes its value when the node is new or when the value differs from the one stored
            // on the previous pass.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            // Unlike the set calls, reconcile runs its block on every pass whether or not anything
            // changed. It comes before the modifier is set.
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            // On first composition rememberedValue returns the Empty marker, so a new click action
            // is created and stored. Every later pass gets the stored instance back, which keeps
            // the button's first argument the same object.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ButtonClickAction(12);
                composer.updateRememberedValue(remembered);
            }
            // In the Compose calling convention, changed flags of 6 (binary 110) mark the first
            // argument, the remembered action, as static. A default mask of 30 (binary 11110) sets
            // bits 1 to 4, marking the second to fifth arguments as defaulted.
            MediaIconButtons.Backward10sPlaybackButton((Function0) remembered, null, null, null, false, composer, 6, 30);
            // Closes the box opened by startReusableNode. Leaving it out would unbalance the
            // composer's group stack.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped pass: the composer jumps over this group and keeps the box and button from
            // the last run as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows SkipNextIconButton on the primary background with its size and flag arguments
     * defaulted. It follows the same box-then-button order as the playback preview above.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8064, key = -486643493, startOffset = 7860)
    private static final Unit skipNextIconButtonPreviewContentBody(Composer composer, int i) {
        // Only bits 0 and 1 of i are tested. For i = 6, i & 3 is 2 and the xor gives 0, so this
        // body may also be skipped when nothing above it changed.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-486643493, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-486643493.<anonymous> (SkipIconButton.kt:251)");
            }
            // Primary background colour, read from the theme on each executed pass, so a theme
            // change gives a new colour.
            long color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // Each body computes its own key hash at its own position, so the boxes in different
            // bodies get different values.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node group and the button call must stay in this order: opening the node after
            // the button would make the button a sibling of the box, not its child.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // The argument 7 chooses which ButtonClickAction this body stores. It is created
                // only on first composition, and a change to it takes effect only for newly
                // inserted compositions.
                remembered = new ButtonClickAction(7);
                composer.updateRememberedValue(remembered);
            }
            // Default mask 30 leaves size and the last flag to the button's own defaults, so this
            // preview shows the button at whatever size it picks for itself.
            MediaIconButtons.SkipNextIconButton_hGBTI10((Function0) remembered, null, false, 0.0F, false, composer, 6, 30);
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
     * Shows Forward10sPlaybackButton on the secondary background, using the same steps as the
     * backward playback preview with a different click action and button.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11301, key = -246867782, startOffset = 11091)
    private static final Unit forward10sPlaybackButtonPreviewContentBody(Composer composer, int i) {
        // When the result is true, the composer runs the body. It can still choose to run even for
        // i = 2, for example when a recomposition is forced.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-246867782, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-246867782.<anonymous> (SkipIconButton.kt:365)");
            }
            // Shares the secondary colour with the backward playback preview, so the two playback
            // previews match each other.
            long color = AppTheme.INSTANCE.getColors(composer, 0).background.secondary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // Materializing inside the body ties the modifier to this composer's current locals,
            // not to values captured when the class was loaded.
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is reusable, so the composer may recycle an existing box here instead of
            // building a new one, provided the setters below restore its properties.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 13 pairs with this forward playback body. Backward playback uses
                // 12.
                remembered = new ButtonClickAction(13);
                composer.updateRememberedValue(remembered);
            }
            // The forward playback button takes the same argument shape as the backward one: a
            // click action, three nullable slots and a flag, all but the first defaulted by mask
            // 30.
            MediaIconButtons.Forward10sPlaybackButton((Function0) remembered, null, null, null, false, composer, 6, 30);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, nothing inside the if runs, including the theme read, so a stale
            // colour remains until the composer decides to execute again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows Backward10sIconButton on the primary background with size and flag left to the
     * button's defaults. This is the icon counterpart of the backward playback preview.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8436, key = -1064843972, startOffset = 8229)
    private static final Unit backward10sIconButtonPreviewContentBody(Composer composer, int i) {
        // With i = 1, (1 & 3) ^ 2 is 3, so the body counts as changed and runs, and 1 is passed as
        // the flags argument.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1064843972, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-1064843972.<anonymous> (SkipIconButton.kt:265)");
            }
            long color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // The key hash is set on the node only when it differs from last time, so an unchanged
            // position costs no write.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The same branch decides between allocation and reuse in every body. Code placed only
            // in one arm would run on just one kind of pass.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 8 is kept in this body's own remembered slot. Slots are separate
                // per body, so the bodies do not share actions.
                remembered = new ButtonClickAction(8);
                composer.updateRememberedValue(remembered);
            }
            // Same default mask as the other previews. Only the remembered click action is passed
            // as a real value, and it is flagged static.
            MediaIconButtons.Backward10sIconButton_hGBTI10((Function0) remembered, null, false, 0.0F, false, composer, 6, 30);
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
     * Shows SkipNextIconButton at the theme's button size with its last flag set to true, unlike
     * the preview that defaults both.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9861, key = -1920332258, startOffset = 9509)
    private static final Unit skipNextIconButtonSizedContentBody(Composer composer, int i) {
        // Declared outside the if but assigned only inside it. The skip branch never reads it.
        long color;
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1920332258, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-1920332258.<anonymous> (SkipIconButton.kt:311)");
            }
            // The Sized bodies also use the primary colour, so the only visible difference from
            // the previews comes from the size and flag passed to the button.
            color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            // The companion is held in a local here only to start the modifier chain; the
            // background call receives it exactly as the other bodies pass it inline.
            Modifier.Companion companion = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A mismatched endNode here would break the structure of the whole composition, not
            // just of this box.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            // The button size comes from the theme's dimension set on each executed pass. It is
            // read after the node's properties are set and just before the child call.
            float size = AppTheme.INSTANCE.getDimen(composer, 0).button.size;
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 6 is stored for this Sized body. The skip next preview stores 7.
                remembered = new ButtonClickAction(6);
                composer.updateRememberedValue(remembered);
            }
            // Changed flags 24582 are 0x6006: the 6 marks the click action static, and 0x6000
            // shifted down 13 bits gives 3, marking the fifth argument, the literal true, static.
            // Bits 10 to 12 for size are 0 because size comes from the theme. Default mask 6
            // (binary 110) defaults only the second and third arguments, so size and true reach
            // the button as given.
            MediaIconButtons.SkipNextIconButton_hGBTI10((Function0) remembered, null, false, size, true, composer, 24582, 6);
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
     * Shows Backward10sIconButton at the theme's button size with the flag set, in the same layout
     * as the Sized skip next body.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10392, key = 1627407965, startOffset = 10037)
    private static final Unit backward10sIconButtonSizedContentBody(Composer composer, int i) {
        long color;
        // The change check is the same in every body. It depends only on i and never on the theme
        // or the button type.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1627407965, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$1627407965.<anonymous> (SkipIconButton.kt:329)");
            }
            // The theme colour is fetched before any node work, because the background modifier
            // built from it must exist before materialize.
            color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            // Theme dimensions are read here with composer and 0, like the colours above, so they
            // come from whatever theme is in effect at this point.
            float size = AppTheme.INSTANCE.getDimen(composer, 0).button.size;
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 14 pairs with this Sized backward body. The backward icon preview
                // uses 8.
                remembered = new ButtonClickAction(14);
                composer.updateRememberedValue(remembered);
            }
            // Same flags as the other Sized calls: 24582 marks the action and the true flag
            // static, and mask 6 defaults the second and third arguments.
            MediaIconButtons.Backward10sIconButton_hGBTI10((Function0) remembered, null, false, size, true, composer, 24582, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path leaves the remembered click action untouched, so it survives skipped
            // passes.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows SkipPreviousIconButton on the primary background with size and flag defaulted,
     * mirroring the skip next preview.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7701, key = 741352159, startOffset = 7493)
    private static final Unit skipPreviousIconButtonPreviewContentBody(Composer composer, int i) {
        // When this returns false the else branch runs. There is no partial execution: the box and
        // the button are emitted together or not at all.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(741352159, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$741352159.<anonymous> (SkipIconButton.kt:237)");
            }
            long color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // The key hash must be read before startReusableNode so that it describes the position
            // of the box itself, not of something inside it.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // A node created on insertion is filled by the setters that follow. Reused nodes
                // keep earlier values unless a setter writes a new one.
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 15 is the skip previous preview's own action. It is created on
                // first composition and reused afterwards.
                remembered = new ButtonClickAction(15);
                composer.updateRememberedValue(remembered);
            }
            // The arguments match the skip next preview exactly: one static click action and a
            // default mask of 30.
            MediaIconButtons.SkipPreviousIconButton_hGBTI10((Function0) remembered, null, false, 0.0F, false, composer, 6, 30);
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
     * Shows SkipPreviousIconButton at the theme's button size with the flag set to true.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9339, key = -953157990, startOffset = 8983)
    private static final Unit skipPreviousIconButtonSizedContentBody(Composer composer, int i) {
        // Same pattern as the other Sized bodies: the colour local is declared before the check
        // and assigned only when the body runs.
        long color;
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-953157990, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$-953157990.<anonymous> (SkipIconButton.kt:293)");
            }
            color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            // The companion begins the modifier chain; the background is its only element in this
            // body.
            Modifier.Companion companion = Modifier.Companion;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            // Reading the size inside the box keeps it in this executed pass, so a change of theme
            // dimension reaches the button on the next recomposition that runs.
            float size = AppTheme.INSTANCE.getDimen(composer, 0).button.size;
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 10 pairs with this Sized skip previous body. The preview for the
                // same button uses 15.
                remembered = new ButtonClickAction(10);
                composer.updateRememberedValue(remembered);
            }
            // Size comes from the theme and true is flagged static through the 0x6000 part of
            // 24582. The nullable slot and the first false take their defaults through mask 6.
            MediaIconButtons.SkipPreviousIconButton_hGBTI10((Function0) remembered, null, false, size, true, composer, 24582, 6);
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
     * Shows Forward10sIconButton on the primary background with its size and flag defaulted.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8805, key = 2120283288, startOffset = 8599)
    private static final Unit forward10sIconButtonPreviewContentBody(Composer composer, int i) {
        // The same gate as the other bodies. Changing the mask 3 or the value 2 here would alter
        // when this preview may be skipped.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2120283288, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$2120283288.<anonymous> (SkipIconButton.kt:279)");
            }
            long color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // The key hash is stored through the compositeKeyHashUpdate setter further down, one
            // write per changed value.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // The factory is read from ComposeNodeSetters.nodeFactory, so every body builds
                // the same kind of node.
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 11 pairs with the forward icon preview. The Sized forward body uses
                // 9.
                remembered = new ButtonClickAction(11);
                composer.updateRememberedValue(remembered);
            }
            // Default mask 30 again: only the click action is a real argument here, and it is
            // static.
            MediaIconButtons.Forward10sIconButton_hGBTI10((Function0) remembered, null, false, 0.0F, false, composer, 6, 30);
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
     * Shows Forward10sIconButton at the theme's button size with the flag set to true, matching
     * the other Sized bodies.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10920, key = 864702593, startOffset = 10566)
    private static final Unit forward10sIconButtonSizedContentBody(Composer composer, int i) {
        long color;
        // On the first composition the body runs for any i, because there is nothing yet to skip
        // to.
        if (composer.shouldExecute((((i & 3) ^ 2) != 0), i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(864702593, i, -1, "com.example.app.core.ui.compose.button.ComposableSingletons$SkipIconButtonKt.lambda$864702593.<anonymous> (SkipIconButton.kt:347)");
            }
            color = AppTheme.INSTANCE.getColors(composer, 0).background.primary;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, color, Shapes.DEFAULT);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, backgroundModifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.measurePolicyUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.compositionLocalsUpdate);
            Updater.set_impl_2(nodeComposer, currentCompositeKeyHashCode, ComposeNodeSetters.compositeKeyHashUpdate);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileUpdate);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.modifierUpdate);
            // The button dimension is read again on every executed pass rather than cached in a
            // field, since it depends on the composition's theme.
            float size = AppTheme.INSTANCE.getDimen(composer, 0).button.size;
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Click action 9 is stored once per composition position of this body.
                remembered = new ButtonClickAction(9);
                composer.updateRememberedValue(remembered);
            }
            // Flags 24582 and mask 6 have the same meaning as in the other Sized calls. The size
            // literal differs by theme, not by code.
            MediaIconButtons.Forward10sIconButton_hGBTI10((Function0) remembered, null, false, size, true, composer, 24582, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Jumping to the group end keeps the slot table in step when this body does not run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Static entry points for the private lambda bodies above.
    public static Unit backward10sIconButtonSizedContent(Composer composer, int i) {
        // Gives callers outside the class the Sized backward body with the same composer and
        // change flags. The result is the body's Unit.
        return backward10sIconButtonSizedContentBody(composer, i);
    }

    public static Unit forward10sIconButtonSizedContent(Composer composer, int i) {
        // Public access to the Sized forward body. It adds no extra group, so the body's own skip
        // check still applies.
        return forward10sIconButtonSizedContentBody(composer, i);
    }

    public static Unit forward10sPlaybackButtonPreviewContent(Composer composer, int i) {
        // Calls the forward playback preview body directly, bypassing the ComposableLambda field.
        return forward10sPlaybackButtonPreviewContentBody(composer, i);
    }

    public static Unit skipNextIconButtonSizedContent(Composer composer, int i) {
        // Direct call into the Sized skip next body. The change flags decide whether it runs or
        // skips.
        return skipNextIconButtonSizedContentBody(composer, i);
    }

    public static Unit forward10sIconButtonPreviewContent(Composer composer, int i) {
        // Calls the forward icon preview body with the caller's composer.
        return forward10sIconButtonPreviewContentBody(composer, i);
    }

    public static Unit skipPreviousIconButtonSizedContent(Composer composer, int i) {
        // Calls the Sized skip previous body directly, without the dispatcher used by its field.
        return skipPreviousIconButtonSizedContentBody(composer, i);
    }

    public static Unit backward10sIconButtonPreviewContent(Composer composer, int i) {
        // Calls the backward icon preview body. The composer must be in a state that allows
        // emitting a node, or the applier check fails.
        return backward10sIconButtonPreviewContentBody(composer, i);
    }

    public static Unit backward10sPlaybackButtonPreviewContent(Composer composer, int i) {
        // Calls the backward playback preview body and returns its Unit.
        return backward10sPlaybackButtonPreviewContentBody(composer, i);
    }

    public static Unit skipNextIconButtonPreviewContent(Composer composer, int i) {
        // Calls the skip next preview body with the given change flags.
        return skipNextIconButtonPreviewContentBody(composer, i);
    }

    public static Unit skipPreviousIconButtonPreviewContent(Composer composer, int i) {
        // Calls the skip previous preview body. Like every entry point here, it only forwards and
        // returns Unit.INSTANCE.
        return skipPreviousIconButtonPreviewContentBody(composer, i);
    }
}
