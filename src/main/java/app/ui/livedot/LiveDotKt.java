/*
 * Composable that fills a Box with a Canvas drawn by LiveDotDrawLambda from a color, a ring scale
 * and a ring alpha. When the boolean is true, scale and alpha animate in a loop. It first folds
 * each parameter's changed state into i3 and skips the body if nothing changed. Last, it registers
 * LiveDotContent so that recomposition can call it again.
 */
package app.ui.livedot;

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

import animation.AnimationSpecs;
import animation.ArticleRepository;
import animation.ChipComposables;
import animation.DefaultMenuGroupsState;
import animation.Easing;
import animation.Easings;
import animation.LoadPodcastsContinuation;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import json.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import ui.layout.MeasurePolicy;
import ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;

public abstract class LiveDotKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void LiveDot_KTwxG1Y(final long j, @Nullable Modifier modifier, boolean z, @Nullable Composer composer, final int i, final int i2) {
        int i3;
        float fFloatValue;
        float fFloatValue2;
        Modifier modifier2;
        boolean z2;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1904144497);
        // The low bits of i3 describe j. If the caller left them unset, record 4 when j changed
        // since the last composition or 2 when it did not.
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(j) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // When i2 & 2 is set, modifier was defaulted and is marked static with 48. The 16 bit of
        // 48 reads as unchanged in the skip test.
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        // Same pattern for z at the 128/256 bits, with i2 & 4 marking it as defaulted.
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changed(z) ? 256 : 128;
        }
        // 147 keeps the unchanged bits 2, 16 and 128 plus bit 0, and 146 means every parameter is
        // unchanged with bit 0 clear. For example, j same (2), modifier defaulted (48 gives 16)
        // and z same (128) sum to 146, so the body may be skipped.
        if (composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            // Defaults are resolved here: the empty Modifier.Companion for modifier and false for
            // z.
            Modifier resolvedModifier = (i2 & 2) != 0 ? Modifier.Companion : modifier;
            if ((i2 & 4) != 0) {
                z2 = false;
            } else {
                z2 = z;
            }
            if (ComposerKt.isTraceInProgress()) {
                composer2 = composerStartRestartGroup;
                ComposerKt.traceEventStart(-1904144497, i3, -1, "com.example.newsreader.core.designsystem.component.animation.LiveDot (LiveDot.kt:24)");
            } else {
                composer2 = composerStartRestartGroup;
            }
            // While live, the ring grows and fades out in a repeating loop
            if (z2) {
                composer2.startReplaceGroup(1559563386);
                DefaultMenuGroupsState defaultMenuGroupsStateRememberInfiniteTransition = ArticleRepository.rememberInfiniteTransition("live-dot", composer2, 6, 0);
                Easing easing = Easings.defaultEasing;
                LoadPodcastsContinuation loadPodcastsContinuation = AnimationSpecs.tween(900, 2, easing);
                ChipComposables chipComposables = ChipComposables.Restart;
                // Scale runs from 0.8 to 1.8 and alpha from 0.9 to 0.0. Each uses its own tween
                // spec built from the same arguments and the same Restart mode, so the ring grows
                // while it fades.
                fFloatValue = ((Number) ArticleRepository.animateFloat(defaultMenuGroupsStateRememberInfiniteTransition, 0.8f, 1.8f, AnimationSpecs.infiniteRepeatable(4, loadPodcastsContinuation, chipComposables, 0L), "ring-scale", composer2, 29112, 0).getValue()).floatValue();
                fFloatValue2 = ((Number) ArticleRepository.animateFloat(defaultMenuGroupsStateRememberInfiniteTransition, 0.9f, 0.0f, AnimationSpecs.infiniteRepeatable(4, AnimationSpecs.tween(900, 2, easing), chipComposables, 0L), "ring-alpha", composer2, 29112, 0).getValue()).floatValue();
                composer2.endReplaceGroup();
            } else {
                // The not-live branch uses a different group key, so switching the flag swaps
                // groups instead of reusing the animation's remembered slots.
                composer2.startReplaceGroup(1560333891);
                composer2.endReplaceGroup();
                // Fixed values used when not live: scale 1 and alpha 0.
                fFloatValue = 1.0f;
                fFloatValue2 = 0.0f;
            }
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer2, resolvedModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            // A node is created on first insertion. Later compositions reuse the existing node and
            // update it through the setters below.
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer2);
            Updater.set_impl_2(composerConstructor_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(composerConstructor_impl, iHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, materializedModifier, ComposeNodeSetters.setModifier);
            Modifier modifierFillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Uses | instead of || so that all three changed() calls run every time and keep their
            // slot positions. (i3 & 14) == 4 means j was flagged as changed.
            boolean zChanged = composer2.changed(fFloatValue2) | ((i3 & 14) == 4) | composer2.changed(fFloatValue);
            Object objRememberedValue = composer2.rememberedValue();
            // The draw lambda is rebuilt only when color, scale or alpha changed, or when nothing
            // has been remembered yet.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new LiveDotDrawLambda(fFloatValue2, j, fFloatValue, 0);
                modifier2 = resolvedModifier;
                composer2.updateRememberedValue(objRememberedValue);
            } else {
                modifier2 = resolvedModifier;
            }
            CanvasKt.Canvas(modifierFillMaxSize, (Function1) objRememberedValue, composer2, 6);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes back the resolved defaults so that the restart lambda below captures them.
            modifier = modifier2;
            z = z2;
        } else {
            composer2 = composerStartRestartGroup;
            composer2.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own. LiveDotContent then
        // replays the call with the original flags i and i2.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new LiveDotContent(j, modifier, z, i, i2));
        }
    }
}
