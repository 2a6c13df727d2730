/*
 * Six preview bodies each paint the theme background in a single layout node and render the
 * article teaser toolbar inside it with fixed sample state. The static initializer wraps each body
 * in a ComposableLambda stored in a public field, keyed by the number that body also passes to
 * tracing, and the public invoke methods give outside callers a way into the private bodies. Every
 * body follows the same order: read the theme color, build the modifier and measure policy, open
 * the node, apply its setters, remember two callbacks, call the toolbar, close the node. The
 * bodies share no state beyond the composer they are handed.
 */
package app.audio.teaser;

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

import app.theme.ThemeAccessor;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import previews.PreviewCallback;
import shape.ShapeDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Preview bodies showing the article teaser toolbar in its different states on the theme background.
public abstract class ComposableSingletonsArticleTeaserToolbar {
    /**
     * Each field holds one preview; its suffix is the key given to composableLambdaInstance, with
     * the sign dropped for the two negative keys (-1809304675 and -1019255260). All six are
     * assigned once, in the static block below.
     */
    public static final ComposableLambda toolbarLambda1851630386;
    public static final ComposableLambda toolbarLambda1809304675;
    public static final ComposableLambda toolbarLambda662529068;
    public static final ComposableLambda toolbarLambda734391228;
    public static final ComposableLambda toolbarLambda1019255260;
    public static final ComposableLambda toolbarLambda973655141;

    /**
     * Baseline preview body: audio state built from 0 and true, bookmark state from false,
     * metadata from "26:10", 5, 7 and false. The other five bodies repeat this code and change
     * only a few constructor arguments. $changed carries the caller's change bits and decides
     * whether the body may be skipped. The method returns Unit.INSTANCE whether it composes or
     * skips.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5473, key = 1851630386, startOffset = 4636)
    @Composable private static final Unit toolbarLambdaContent1851630386(Composer composer, int $changed) {
        // Composes when the low two bits of $changed are anything but 2, or when the composer
        // requires it. Bits equal to 2 mean no change, so the composer may skip and keep the
        // earlier output. Bit 0 is handed over for the composer's own check.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing runs only while a trace is active. The start and end calls must stay paired,
            // so the matching traceEventEnd comes after endNode.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1851630386, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$1851630386.<anonymous> (ArticleTeaserToolbar.kt:105)");
            }
            // Reads the background color from the current theme during composition, so the preview
            // follows whichever theme wraps it. The color is packed into 64 bits, hence long.
            long backgroundColor = ThemeAccessor.instance.getColors(composer, 0).background.background;
            // Paints that color on a rectangle behind the whole node. The result is passed through
            // a4_2.H below before it reaches the node.
            Modifier background$default = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, ShapeDefaults.rectangle);
            // Box measure policy for Alignment.instance. With false, the incoming minimum
            // constraints are not forced onto the child.
            MeasurePolicy rememberBox = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
            // Folds the 64-bit composite key hash into an int for the node setter. Long.hashCode
            // XORs the high and low halves, so 0x0000000100000002 becomes 1 ^ 2 = 3.
            int $composer = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // Captured before the node opens, so the node records the composition locals in effect
            // at this point.
            CompositionLocalMap localMap$iv$iv = composer.getCurrentCompositionLocalMap();
            // a4_2.H receives the composer and the background modifier; its result is what the
            // modifier setter stores on the node.
            Modifier materialized$iv$iv = a4_2.H(composer, background$default);
            // A null applier cannot receive nodes, so invalidApplier raises an error before any
            // node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens a reusable node. Every path through this branch must reach endNode, or the
            // composer's group structure is left unbalanced.
            composer.startReusableNode();
            ComposeNodeFactory nodeSetter = ComposeNodeSetters.constructor;
            // On first composition (inserting) the node is built from the shared factory. On
            // recomposition the node already at this position is reused, and only its changed
            // properties are updated below.
            if (composer.getInserting()) {
                composer.createNode(nodeSetter);
            } else {
                composer.useNode();
            }
            // Setter order is the measure policy, the composition locals, the key hash, the
            // reconcile block, and the modifier last. Each set writes only when inserting or when
            // the value differs from the one stored for this node, so recomposing with unchanged
            // values does no node work.
            Updater.set_impl_2(Updater.constructor_impl(composer), rememberBox, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(Updater.constructor_impl(composer), localMap$iv$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(Updater.constructor_impl(composer), $composer, ComposeNodeSetters.setCompositeKeyHash);
            // Unlike the set calls, reconcile has no value to compare; it hands its block to the
            // node through the composer.
            Updater.reconcile_impl(Updater.constructor_impl(composer), ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(Updater.constructor_impl(composer), materialized$iv$iv, ComposeNodeSetters.setModifier);
            // Sample metadata used by four of the six bodies: "26:10", 5, 7 and false. It is
            // rebuilt on each pass because it holds only constants.
            TeaserMetadataState metadata = new TeaserMetadataState("26:10", 5, 7, false);
            // On first composition the slot returns the Empty sentinel, so a callback is created
            // and stored. Later passes read the stored instance back, so the toolbar gets the
            // identical Function0 each time.
            Object rememberedValue = composer.rememberedValue();
            // Sentinel source for both checks in this body; compared by identity.
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new PreviewCallback(20);
                composer.updateRememberedValue(rememberedValue);
            }
            // rememberedValue returns Object, so the stored callback is cast back to Function0.
            Function0 onAudioAction = (Function0) rememberedValue;
            // Audio state is rebuilt on each pass from 0, the remembered callback and true. Only
            // the callback needs remembering, because the other two arguments are constants.
            TeaserAudioState audio = new TeaserAudioState(0, onAudioAction, true);
            // Second slot read. The two rememberedValue calls use consecutive slots, so their
            // order must stay the same on every pass, or the audio callback would be read back as
            // the bookmark one.
            Object rememberedBookmarkValue = composer.rememberedValue();
            if (rememberedBookmarkValue == companion.getEmpty()) {
                rememberedBookmarkValue = new PreviewCallback(21);
                composer.updateRememberedValue(rememberedBookmarkValue);
            }
            Function0 onBookmarkClick = (Function0) rememberedBookmarkValue;
            // Renders the toolbar. The default mask 18 is binary 10010; its bits 1 and 4 match the
            // nulls at positions 1 and 4 and tell the toolbar to use its own defaults for them.
            // Passing 0 as $changed marks no parameter as known to be unchanged.
            ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audio, null, new TeaserBookmarkState(false, onBookmarkClick), metadata, null, composer, 0, 18);
            // Closes the node opened by startReusableNode. The toolbar's output becomes its child
            // because it was emitted between the two calls.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted node and toolbar in place, and the remembered
            // callbacks stay in their slots.
            composer.skipToGroupEnd();
        }
        // Both branches end here with the same Unit value.
        return Unit.INSTANCE;
    }

    /**
     * Same structure and order as the baseline body. It differs only in passing true as the first
     * TeaserBookmarkState argument and in the callback instances it remembers.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6492, key = -1809304675, startOffset = 5656)
    @Composable private static final Unit toolbarLambdaContent1809304675(Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1809304675, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$-1809304675.<anonymous> (ArticleTeaserToolbar.kt:135)");
            }
            long backgroundColor = ThemeAccessor.instance.getColors(composer, 0).background.background;
            Modifier background$default = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, ShapeDefaults.rectangle);
            MeasurePolicy rememberBox = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
            int $composer = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap$iv$iv = composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = a4_2.H(composer, background$default);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            ComposeNodeFactory nodeSetter = ComposeNodeSetters.constructor;
            if (composer.getInserting()) {
                composer.createNode(nodeSetter);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), rememberBox, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(Updater.constructor_impl(composer), localMap$iv$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(Updater.constructor_impl(composer), $composer, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(Updater.constructor_impl(composer), ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(Updater.constructor_impl(composer), materialized$iv$iv, ComposeNodeSetters.setModifier);
            TeaserMetadataState metadata = new TeaserMetadataState("26:10", 5, 7, false);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new PreviewCallback(23);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onAudioAction = (Function0) rememberedValue;
            TeaserAudioState audio = new TeaserAudioState(0, onAudioAction, true);
            Object rememberedBookmarkValue = composer.rememberedValue();
            if (rememberedBookmarkValue == companion.getEmpty()) {
                rememberedBookmarkValue = new PreviewCallback(24);
                composer.updateRememberedValue(rememberedBookmarkValue);
            }
            Function0 onBookmarkClick = (Function0) rememberedBookmarkValue;
            // This is the only call whose arguments differ from the baseline: the bookmark state
            // starts from true.
            ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audio, null, new TeaserBookmarkState(true, onBookmarkClick), metadata, null, composer, 0, 18);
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
     * Same structure. The metadata flag is true here, while the audio and bookmark states match
     * the baseline.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7499, key = 734391228, startOffset = 6663)
    @Composable private static final Unit toolbarLambdaContent734391228(Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(734391228, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$734391228.<anonymous> (ArticleTeaserToolbar.kt:165)");
            }
            long backgroundColor = ThemeAccessor.instance.getColors(composer, 0).background.background;
            Modifier background$default = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, ShapeDefaults.rectangle);
            MeasurePolicy rememberBox = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
            int $composer = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap$iv$iv = composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = a4_2.H(composer, background$default);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            ComposeNodeFactory nodeSetter = ComposeNodeSetters.constructor;
            if (composer.getInserting()) {
                composer.createNode(nodeSetter);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), rememberBox, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(Updater.constructor_impl(composer), localMap$iv$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(Updater.constructor_impl(composer), $composer, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(Updater.constructor_impl(composer), ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(Updater.constructor_impl(composer), materialized$iv$iv, ComposeNodeSetters.setModifier);
            // The last argument, true, is this body's single change from the baseline metadata.
            TeaserMetadataState metadata = new TeaserMetadataState("26:10", 5, 7, true);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new PreviewCallback(19);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onAudioAction = (Function0) rememberedValue;
            TeaserAudioState audio = new TeaserAudioState(0, onAudioAction, true);
            Object rememberedBookmarkValue = composer.rememberedValue();
            if (rememberedBookmarkValue == companion.getEmpty()) {
                rememberedBookmarkValue = new PreviewCallback(22);
                composer.updateRememberedValue(rememberedBookmarkValue);
            }
            Function0 onBookmarkClick = (Function0) rememberedBookmarkValue;
            ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audio, null, new TeaserBookmarkState(false, onBookmarkClick), metadata, null, composer, 0, 18);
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
     * Same structure. Audio state is built from 1 instead of 0, and the bookmark callback comes
     * from ToolbarPreviewCallback rather than PreviewCallback.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8513, key = 662529068, startOffset = 7676)
    @Composable private static final Unit toolbarLambdaContent662529068(Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(662529068, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$662529068.<anonymous> (ArticleTeaserToolbar.kt:195)");
            }
            long backgroundColor = ThemeAccessor.instance.getColors(composer, 0).background.background;
            Modifier background$default = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, ShapeDefaults.rectangle);
            MeasurePolicy rememberBox = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
            int $composer = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap$iv$iv = composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = a4_2.H(composer, background$default);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            ComposeNodeFactory nodeSetter = ComposeNodeSetters.constructor;
            if (composer.getInserting()) {
                composer.createNode(nodeSetter);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), rememberBox, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(Updater.constructor_impl(composer), localMap$iv$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(Updater.constructor_impl(composer), $composer, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(Updater.constructor_impl(composer), ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(Updater.constructor_impl(composer), materialized$iv$iv, ComposeNodeSetters.setModifier);
            TeaserMetadataState metadata = new TeaserMetadataState("26:10", 5, 7, false);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new PreviewCallback(29);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onAudioAction = (Function0) rememberedValue;
            // The 1 in the first position is what separates this preview from the baseline.
            TeaserAudioState audio = new TeaserAudioState(1, onAudioAction, true);
            Object rememberedBookmarkValue = composer.rememberedValue();
            if (rememberedBookmarkValue == companion.getEmpty()) {
                // A different callback class from the one the other bodies use. It still goes
                // through the remember slot, so it is created once per composition.
                rememberedBookmarkValue = new ToolbarPreviewCallback(0);
                composer.updateRememberedValue(rememberedBookmarkValue);
            }
            Function0 onBookmarkClick = (Function0) rememberedBookmarkValue;
            ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audio, null, new TeaserBookmarkState(false, onBookmarkClick), metadata, null, composer, 0, 18);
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
     * Same structure. Audio state is built from 2, the third value this first argument takes
     * across these previews (0, 1, 2).
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9524, key = -1019255260, startOffset = 8688)
    @Composable private static final Unit toolbarLambdaContent1019255260(Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1019255260, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$-1019255260.<anonymous> (ArticleTeaserToolbar.kt:225)");
            }
            long backgroundColor = ThemeAccessor.instance.getColors(composer, 0).background.background;
            Modifier background$default = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, ShapeDefaults.rectangle);
            MeasurePolicy rememberBox = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
            int $composer = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap$iv$iv = composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = a4_2.H(composer, background$default);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            ComposeNodeFactory nodeSetter = ComposeNodeSetters.constructor;
            if (composer.getInserting()) {
                composer.createNode(nodeSetter);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), rememberBox, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(Updater.constructor_impl(composer), localMap$iv$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(Updater.constructor_impl(composer), $composer, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(Updater.constructor_impl(composer), ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(Updater.constructor_impl(composer), materialized$iv$iv, ComposeNodeSetters.setModifier);
            TeaserMetadataState metadata = new TeaserMetadataState("26:10", 5, 7, false);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new PreviewCallback(27);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onAudioAction = (Function0) rememberedValue;
            // 2 here; everything else matches the baseline.
            TeaserAudioState audio = new TeaserAudioState(2, onAudioAction, true);
            Object rememberedBookmarkValue = composer.rememberedValue();
            if (rememberedBookmarkValue == companion.getEmpty()) {
                rememberedBookmarkValue = new PreviewCallback(28);
                composer.updateRememberedValue(rememberedBookmarkValue);
            }
            Function0 onBookmarkClick = (Function0) rememberedBookmarkValue;
            ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audio, null, new TeaserBookmarkState(false, onBookmarkClick), metadata, null, composer, 0, 18);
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
     * Same structure with two changes: the metadata starts from an empty string, and the audio
     * state ends in false.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10535, key = 973655141, startOffset = 9702)
    @Composable private static final Unit toolbarLambdaContent973655141(Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(973655141, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$973655141.<anonymous> (ArticleTeaserToolbar.kt:255)");
            }
            long backgroundColor = ThemeAccessor.instance.getColors(composer, 0).background.background;
            Modifier background$default = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, ShapeDefaults.rectangle);
            MeasurePolicy rememberBox = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
            int $composer = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap$iv$iv = composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = a4_2.H(composer, background$default);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            ComposeNodeFactory nodeSetter = ComposeNodeSetters.constructor;
            if (composer.getInserting()) {
                composer.createNode(nodeSetter);
            } else {
                composer.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(composer), rememberBox, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(Updater.constructor_impl(composer), localMap$iv$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(Updater.constructor_impl(composer), $composer, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(Updater.constructor_impl(composer), ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(Updater.constructor_impl(composer), materialized$iv$iv, ComposeNodeSetters.setModifier);
            // An empty first argument; this is the only metadata in the class not built from
            // "26:10".
            TeaserMetadataState metadata = new TeaserMetadataState("", 5, 7, false);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new PreviewCallback(25);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onAudioAction = (Function0) rememberedValue;
            // false as the last argument, paired in the same call with the empty-string metadata
            // above.
            TeaserAudioState audio = new TeaserAudioState(0, onAudioAction, false);
            Object rememberedBookmarkValue = composer.rememberedValue();
            if (rememberedBookmarkValue == companion.getEmpty()) {
                rememberedBookmarkValue = new PreviewCallback(26);
                composer.updateRememberedValue(rememberedBookmarkValue);
            }
            Function0 onBookmarkClick = (Function0) rememberedBookmarkValue;
            ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audio, null, new TeaserBookmarkState(false, onBookmarkClick), metadata, null, composer, 0, 18);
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
        // Wraps each body's key in a ComposableLambda with tracking off (second argument false),
        // around a ToolbarPreviewContent built with a distinct index from 0 to 5. This runs once
        // at class initialization, so each field is set before it is first read.
        toolbarLambda1851630386 = ComposableLambdaKt.composableLambdaInstance(1851630386, false, new ToolbarPreviewContent(0));
        toolbarLambda1809304675 = ComposableLambdaKt.composableLambdaInstance(-1809304675, false, new ToolbarPreviewContent(1));
        toolbarLambda734391228 = ComposableLambdaKt.composableLambdaInstance(734391228, false, new ToolbarPreviewContent(2));
        toolbarLambda662529068 = ComposableLambdaKt.composableLambdaInstance(662529068, false, new ToolbarPreviewContent(3));
        toolbarLambda1019255260 = ComposableLambdaKt.composableLambdaInstance(-1019255260, false, new ToolbarPreviewContent(4));
        toolbarLambda973655141 = ComposableLambdaKt.composableLambdaInstance(973655141, false, new ToolbarPreviewContent(5));
    }

    /**
     * Public bridge to the private body: i is forwarded unchanged as $changed, and the body's Unit
     * result is returned.
     */
    public static Unit invokeToolbarLambda1809304675(Composer composer, int i) {
        return toolbarLambdaContent1809304675(composer, i);
    }

    /**
     * Bridge to the preview whose audio state is built from 2.
     */
    public static Unit invokeToolbarLambda1019255260(Composer composer, int i) {
        return toolbarLambdaContent1019255260(composer, i);
    }

    /**
     * Bridge to the preview whose metadata flag is true.
     */
    public static Unit invokeToolbarLambda734391228(Composer composer, int i) {
        return toolbarLambdaContent734391228(composer, i);
    }

    /**
     * Bridge to the preview whose audio state is built from 1.
     */
    public static Unit invokeToolbarLambda662529068(Composer composer, int i) {
        return toolbarLambdaContent662529068(composer, i);
    }

    /**
     * Bridge to the baseline preview.
     */
    public static Unit invokeToolbarLambda1851630386(Composer composer, int i) {
        return toolbarLambdaContent1851630386(composer, i);
    }

    /**
     * Bridge to the preview with empty metadata and false as the last audio argument.
     */
    public static Unit invokeToolbarLambda973655141(Composer composer, int i) {
        return toolbarLambdaContent973655141(composer, i);
    }
}
