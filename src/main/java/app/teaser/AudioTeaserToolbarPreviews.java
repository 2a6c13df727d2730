/*
 * Defines five previews of the audio teaser toolbar. Each one draws the toolbar inside a Box
 * filled with the theme's background depth colour on a rectangle shape. Every body takes the same
 * path: it skips when the caller's change bits allow, and otherwise emits one Box layout node,
 * configures it, remembers a callback, calls the toolbar composable and closes the node. The
 * variants differ only in the arguments passed to the toolbar: the fourth boolean, the progress
 * flag, label and fraction, and the integer just before the trailing 0L. The static block builds
 * one ComposableLambda per variant, keyed with the same number as that variant's body in
 * FunctionKeyMeta.
 */
package app.teaser;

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

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.ui.graphics.Shapes;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;
import app.ui.util.ModifierUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.compose.card.ToolbarCallback;

/**
 * The class is abstract and has only static members, so it is never instantiated and holds no
 * per-instance state.
 */
public abstract class AudioTeaserToolbarPreviews {

    /**
     * Assigned once in the static block with key -1211900622, the same key that defaultToolbarBody
     * declares in FunctionKeyMeta and passes to traceEventStart.
     */
    public static final ComposableLambda defaultToolbarLambda;

    /**
     * Keyed 124514924, matching indexOneToolbarBody.
     */
    public static final ComposableLambda indexOneToolbarLambda;

    /**
     * Keyed 1436933284, matching indexTwoToolbarBody.
     */
    public static final ComposableLambda indexTwoToolbarLambda;

    /**
     * Keyed 1987598636, matching bookmarkedToolbarBody.
     */
    public static final ComposableLambda bookmarkedToolbarLambda;

    /**
     * Keyed 1897536605, matching progressToolbarBody.
     */
    public static final ComposableLambda progressToolbarLambda;

    /**
     * Public pass-through to the private body; the int is forwarded untouched as the Compose
     * change bits, and the result is always Unit.INSTANCE.
     */
    public static Unit bookmarkedToolbarContent(Composer composer, int i) {
        return bookmarkedToolbarBody(composer, i);
    }

    public static Unit defaultToolbarContent(Composer composer, int i) {
        return defaultToolbarBody(composer, i);
    }

    public static Unit indexOneToolbarContent(Composer composer, int i) {
        return indexOneToolbarBody(composer, i);
    }

    public static Unit indexTwoToolbarContent(Composer composer, int i) {
        return indexTwoToolbarBody(composer, i);
    }

    public static Unit progressToolbarContent(Composer composer, int i) {
        return progressToolbarBody(composer, i);
    }

    /**
     * Variant that passes 1 as the integer before the trailing 0L; apart from that value, its
     * remembered callback and one flag mask, it matches defaultToolbarBody step for step.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 124514924, startOffset = 10734, endOffset = 11246)
    private static final Unit indexOneToolbarBody(Composer composer, int i) {
        // The body runs unless the low two change bits equal 2, meaning unchanged, and the
        // composer permits skipping. For example, i = 2 gives (2 & 3) == 2, so the body may be
        // skipped, while i = 0 gives 0 != 2 and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace markers are emitted only while a trace is recording; this start must stay
                // paired with the traceEventEnd after endNode.
                ComposerKt.traceEventStart(124514924, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$124514924.<anonymous> (AudioTeaserToolbar.kt:241)");
            }
            // The colour is read through the composer, so the Box background follows whichever
            // AppTheme colours are in scope at this point.
            long depth = AppTheme.INSTANCE.getColors(composer, 0).background.depth;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, depth, shape);
            // Top-start alignment with false for propagating minimum constraints, so the toolbar
            // is placed at the Box's top-left and keeps its own minimum size.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The 64-bit composite key hash is folded to an int as (int)(v ^ (v >>> 32)); for
            // example, v = 0x1_0000_0002 becomes 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // Resolves any composed modifier elements against this composer before the chain is
            // stored on the node.
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
            // Emitting a node needs an applier, so a missing one is reported through
            // invalidApplier before any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node group that endNode closes below. On first composition (inserting) a
            // fresh node is built from the factory; on later passes the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Each set_impl_2 applies its setter when inserting or when the value differs from the
            // last composition. The key hash is set before reconcile_impl, which runs
            // applyCompositeKeyHash on every pass.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.applyCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // The callback is created only on the first pass and stored in the slot table, so
            // later recompositions hand the toolbar the same instance instead of a new one.
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion_2.getEmpty()) {
                callback = new ToolbarCallback(25);
                composer.updateRememberedValue(callback);
            }
            // The three trailing ints are the change and default masks for this call; they must
            // stay consistent with which arguments are given explicitly and which are left as
            // null, 0 or 0L.
            AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) callback, true, null, null, 0.0f, null, false, null, 0.0f, 1, 0L, composer, 224694, 3072, 24512);
            // Closes the node opened by startReusableNode; the Box's children are the composables
            // called between the two.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previously composed Box and toolbar in place without re-running any of
            // the steps above.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as indexOneToolbarBody except that it passes 2 as the integer before the trailing 0L
     * and remembers ToolbarCallback(24).
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1436933284, startOffset = 11415, endOffset = 11926)
    private static final Unit indexTwoToolbarBody(Composer composer, int i) {
        // Same skip rule as the other bodies: change bits of 2 with skipping allowed skip the
        // body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1436933284, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$1436933284.<anonymous> (AudioTeaserToolbar.kt:263)");
            }
            long depth = AppTheme.INSTANCE.getColors(composer, 0).background.depth;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, depth, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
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
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.applyCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion_2.getEmpty()) {
                callback = new ToolbarCallback(24);
                composer.updateRememberedValue(callback);
            }
            // Only the 2 in the integer slot separates this call from the index-one variant.
            AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) callback, true, null, null, 0.0f, null, false, null, 0.0f, 2, 0L, composer, 224694, 3072, 24512);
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
     * Progress variant: it turns on the progress flag and supplies a label and a fraction to the
     * toolbar, with 0 in the integer slot.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1897536605, startOffset = 12752, endOffset = 13366)
    private static final Unit progressToolbarBody(Composer composer, int i) {
        // Skips under the same change-bit rule as the other bodies.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1897536605, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$1897536605.<anonymous> (AudioTeaserToolbar.kt:306)");
            }
            long depth = AppTheme.INSTANCE.getColors(composer, 0).background.depth;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, depth, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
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
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.applyCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion_2.getEmpty()) {
                callback = new ToolbarCallback(27);
                composer.updateRememberedValue(callback);
            }
            // Passes true, "02:34" and 0.6f in the progress slots instead of false, null and 0.0f;
            // the last two masks change to 438 and 25536 to match the extra explicit arguments.
            AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) callback, true, null, null, 0.0f, null, true, "02:34", 0.6f, 0, 0L, composer, 224694, 438, 25536);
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
     * Bookmarked variant: the fourth boolean is true, and everything else matches
     * defaultToolbarBody apart from the remembered callback index.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1987598636, startOffset = 12099, endOffset = 12553)
    private static final Unit bookmarkedToolbarBody(Composer composer, int i) {
        // Same change-bit skip rule as the other bodies.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1987598636, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$1987598636.<anonymous> (AudioTeaserToolbar.kt:285)");
            }
            long depth = AppTheme.INSTANCE.getColors(composer, 0).background.depth;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, depth, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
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
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.applyCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion_2.getEmpty()) {
                callback = new ToolbarCallback(26);
                composer.updateRememberedValue(callback);
            }
            // The only argument that differs from the default variant is the fourth one, true
            // instead of false.
            AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, true, (Function0) callback, true, null, null, 0.0f, null, false, null, 0.0f, 0, 0L, composer, 224694, 0, 32704);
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
     * Baseline variant: bookmark flag false, progress off and 0 in the integer slot; the other
     * bodies are best read as changes from this one.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1211900622, startOffset = 10108, endOffset = 10563)
    private static final Unit defaultToolbarBody(Composer composer, int i) {
        // Same change-bit skip rule as the other bodies.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1211900622, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$-1211900622.<anonymous> (AudioTeaserToolbar.kt:220)");
            }
            long depth = AppTheme.INSTANCE.getColors(composer, 0).background.depth;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, depth, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeConstructor;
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
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.applyCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion_2.getEmpty()) {
                callback = new ToolbarCallback(28);
                composer.updateRememberedValue(callback);
            }
            // The masks 0 and 32704 mark the trailing arguments as left at their defaults, unlike
            // the progress variant, which supplies them.
            AudioTeaserToolbar.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) callback, true, null, null, 0.0f, null, false, null, 0.0f, 0, 0L, composer, 224694, 0, 32704);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Each lambda gets the same key as its body's FunctionKeyMeta key and is created with
        // tracking off. IndexedFunction2 picks its behaviour by index, 2 through 6 here, so
        // changing a key or an index breaks that pairing.
        defaultToolbarLambda = ComposableLambdaKt.composableLambdaInstance(-1211900622, false, new IndexedFunction2(2));
        indexOneToolbarLambda = ComposableLambdaKt.composableLambdaInstance(124514924, false, new IndexedFunction2(3));
        indexTwoToolbarLambda = ComposableLambdaKt.composableLambdaInstance(1436933284, false, new IndexedFunction2(4));
        bookmarkedToolbarLambda = ComposableLambdaKt.composableLambdaInstance(1987598636, false, new IndexedFunction2(5));
        progressToolbarLambda = ComposableLambdaKt.composableLambdaInstance(1897536605, false, new IndexedFunction2(6));
    }
}
