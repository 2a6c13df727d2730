/*
 * Draws a dot whose surrounding ring pulses while a live flag is on, as a composable that skips
 * itself when its inputs are unchanged. LiveDot_KTwxG1Y first folds the caller's changed flags and
 * its own comparisons into a dirty-flags word, then either skips or runs. When it runs, it picks a
 * ring scale and alpha, emits a layout node holding a full-size Canvas, and caches the draw
 * callback. Closing the restart group registers a LiveDotCanvasLambda, which calls back in with
 * the same arguments when the scope is invalidated.
 */
package app.animation;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import app.compose.AnimationSpecs;
import app.compose.CollectionAdapter;
import app.compose.DownloadPreviewContent;
import app.compose.InfiniteTransitions;
import app.compose.PlaybackCaption;
import app.compose.ProgressState;
import app.compose.RepeatBehavior;
import app.compose.node.ComposeNodeFactory;
import app.compose.node.ComposeNodeSetters;
import app.compose.node.ComposeNodes;
import app.layout.LayoutPolicy;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.jvm.functions.Function1;

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

public abstract class LiveDotComponent {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void LiveDot_KTwxG1Y(long color, @Nullable Modifier modifier, boolean isLive, @Nullable Composer composer, int changedFlags, int extraFlags) {
        Composer restartComposer = composer.startRestartGroup(-1904144497);
        int dirtyFlags;
        // Each parameter owns a slot in the flag word: color uses bits 1-2, modifier bits 4-5 and
        // isLive bits 7-8. If the caller left a slot empty, the composer compares the value itself
        // and writes 4, 32 or 256 for changed, or 2, 16 or 128 for same.
        if ((changedFlags & 6) == 0) {
            dirtyFlags = (restartComposer.changed(color) ? 4 : 2) | changedFlags;
        } else {
            dirtyFlags = changedFlags;
        }
        // Bit 2 of extraFlags means the caller omitted modifier, and bit 4 that it omitted isLive.
        // Those slots are then marked with 0x30 or 0x180, and the default values are filled in
        // only once the body runs.
        int defaultModifier = extraFlags & 2;
        Modifier resolvedModifier;
        if (defaultModifier != 0) {
            dirtyFlags |= 0x30;
            resolvedModifier = modifier;
        } else if ((changedFlags & 0x30) == 0) {
            resolvedModifier = modifier;
            dirtyFlags |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        int defaultIsLive = extraFlags & 4;
        if (defaultIsLive != 0) {
            dirtyFlags |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirtyFlags |= restartComposer.changed(isLive) ? 256 : 128;
        }
        boolean alwaysTrue = true;
        // Mask 0x93 keeps bit 0 and the low bit of each slot. It equals 146 only when color,
        // modifier and isLive all report same and bit 0 is clear. Example: all same gives
        // 2+16+128=146, so the body is skipped; a changed color gives 148, which masks to 144, so
        // the body runs.
        if (restartComposer.shouldExecute((dirtyFlags & 0x93) != 146, dirtyFlags & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (defaultModifier != 0) {
                resolvedModifier = companion;
            }
            if (defaultIsLive != 0) {
                isLive = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904144497, dirtyFlags, -1, "com.example.reader.core.designsystem.component.animation.LiveDot (LiveDot.kt:24)");
            }
            float ringAlpha;
            float ringScale;
            // the ring only pulses while live; otherwise it stays invisible at its base size
            if (isLive) {
                // The two branches use distinct group keys, so toggling isLive swaps whole groups
                // rather than misreading the remembered transition state.
                restartComposer.startReplaceGroup(1559563386);
                ProgressState infiniteTransition = InfiniteTransitions.rememberInfiniteTransition("live-dot", restartComposer, 6, 0);
                CollectionAdapter easing = PlaybackCaption.defaultEasing;
                DownloadPreviewContent repeatSpec = AnimationSpecs.tween(900, 2, easing);
                RepeatBehavior repeatMode = RepeatBehavior.Restart;
                // Both floats come from one infinite transition with equal tween durations (900),
                // the same easing and the same repeat mode. As a result, the ring grows from 0.8
                // to 1.8 times its size while fading from 0.9 to 0 in step.
                ringScale = ((Number) InfiniteTransitions.animateFloat(infiniteTransition, 0.8F, 1.8F, AnimationSpecs.infiniteRepeatable(4, repeatSpec, repeatMode, 0L), "ring-scale", restartComposer, 29112, 0).getValue()).floatValue();
                ringAlpha = ((Number) InfiniteTransitions.animateFloat(infiniteTransition, 0.9F, 0.0F, AnimationSpecs.infiniteRepeatable(4, AnimationSpecs.tween(900, 2, easing), repeatMode, 0L), "ring-alpha", restartComposer, 29112, 0).getValue()).floatValue();
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1560333891);
                restartComposer.endReplaceGroup();
                ringAlpha = 0.0F;
                ringScale = 1.0F;
            }
            // The layout node is built inline. This value becomes its measure policy and
            // composedModifier its modifier, both applied through the Updater calls below.
            LayoutPolicy measurePolicy = BoxKt.c(Alignments.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier composedModifier = a4_2.H(restartComposer, resolvedModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition a node is created from the factory; on later passes the
            // existing node is reused and only updated by the setters.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updaterComposer = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(updaterComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updaterComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updaterComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updaterComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updaterComposer, composedModifier, ComposeNodeSetters.setModifier);
            Modifier fillModifier = SizeKt.fillMaxSize(companion, 1.0F);
            // (dirtyFlags & 0xe) == 4 means color changed. The drawer is therefore rebuilt when
            // alpha, scale or color differ, or when nothing is cached yet; otherwise the
            // remembered CanvasDrawer is reused.
            boolean invalidate = restartComposer.changed(ringAlpha) | ((dirtyFlags & 0xe) != 4 ? false : alwaysTrue) | restartComposer.changed(ringScale);
            Object cached = restartComposer.rememberedValue();
            if (invalidate || cached == Composer.Companion.getEmpty()) {
                CanvasDrawer drawer = new CanvasDrawer(ringAlpha, color, ringScale, 0);
                restartComposer.updateRememberedValue(drawer);
                cached = drawer;
            }
            CanvasKt.Canvas(fillModifier, (Function1) cached, restartComposer, 6);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // extraFlags is passed unchanged, so omitted parameters get their defaults again on
            // the rerun.
            scope.updateScope(new LiveDotCanvasLambda(color, resolvedModifier, isLive, changedFlags, extraFlags));
        }
    }
}
