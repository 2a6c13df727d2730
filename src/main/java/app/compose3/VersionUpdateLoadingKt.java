/*
 * Draws a full-size box holding a localized generic loading message, using the Compose
 * restart-group protocol. VersionUpdateLoading works out whether its modifier changed, then either
 * skips or builds and updates the box node. It then registers a LoadingComposableLambda with
 * selector 0 so that a recomposition re-enters it. A private preview wraps other content in the
 * app theme, and a public helper re-enters that preview with bit 0 set.
 */
package app.compose3;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.ComposeInterop;

import app.theme.LiskovThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;

import modifier.Alignments;

import node.NodeConstructor;
import node.UiNodeOps;

import app.loading.LoadingMessageKt;

import androidx.compose.ui.res.StringResources_androidKt;

import app.renrobex.ui.PreviewDispatcher;

public abstract class VersionUpdateLoadingKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 787, key = -1367378301, startOffset = 541)
    public static final void VersionUpdateLoading(@Nullable Modifier modifier2, @Nullable Composer composer, int i, int i2) {
        // This group is closed by endRestartGroup below on both the run path and the skip path.
        Composer composer2 = composer.startRestartGroup(-1367378301);
        int i4;
        // When the default is in use, bits 1 and 2 are forced on. Otherwise, if the caller left
        // them at 0, the composer compares modifier2 with its last value and ORs in 4 if it
        // changed or 2 if not.
        if ((i2 & 1) != 0) {
            i4 = i | 6;
        } else if ((i & 6) == 0) {
            i4 = (composer2.changed(modifier2) ? 4 : 2) | i;
        } else {
            i4 = i;
        }
        // For example, i = 0, i2 = 0 and an unchanged modifier give i4 = 2, so both arguments are
        // false and the composer may skip. With i2 = 1, i4 = 6 and 6 & 3 is still 2.
        if (composer2.shouldExecute((i4 & 3) != 2, i4 & 1)) {
            if ((i2 & 1) != 0) {
                // The default is substituted only on the executing path. i2 keeps its bit, so
                // every later run substitutes it again.
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1367378301, i4, -1, "com.priraro.liskov.feature.version.compose.VersionUpdateLoading (VersionUpdateLoading.kt:14)");
            }
            // Full-size box node hosting the loading message
            Modifier fillMaxSize = SizeKt.fillMaxSize(modifier2, 1.0F);
            // False means minimum constraints are not propagated to the child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.contentAlignment, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposeInterop.materializeModifier(composer2, fillMaxSize);
            NodeConstructor nodeConstructor = UiNodeOps.nodeConstructor;
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            // A node is created only while inserting. On recomposition the existing node is reused
            // and the setters below refresh it.
            if (composer2.getInserting()) {
                composer2.createNode(nodeConstructor);
            } else {
                composer2.useNode();
            }
            Composer composer3 = Updater.constructor_impl(composer2);
            Updater.set_impl_2(composer3, measurePolicy, UiNodeOps.setMeasurePolicy);
            Updater.set_impl_2(composer3, currentCompositionLocalMap, UiNodeOps.setCompositionLocalMap);
            Updater.set_impl_2(composer3, hashCode, UiNodeOps.setCompositeKeyHash);
            Updater.reconcile_impl(composer3, UiNodeOps.onReconcile);
            Updater.set_impl_2(composer3, materializedModifier, UiNodeOps.setModifier);
            // This is the only child, and it must stay between startReusableNode and endNode so it
            // composes inside the box.
            LoadingMessageKt.LoadingMessage_FNF3uiM(StringResources_androidKt.stringResource(R.string.generic_loading, composer2, 0), null, 0L, composer2, 0, 6);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the original i and i2, not i4, because the lambda applies
            // updateChangedFlags(i | 1) itself.
            endRestartGroup.updateScope(new LoadingComposableLambda(modifier2, i, i2, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 910, key = 1880000656, startOffset = 818)
    private static final void VersionUpdateLoadingPreview(Composer composer, int i) {
        int i2 = i;
        Composer composer2 = composer.startRestartGroup(1880000656);
        // The preview runs when any flag bit is set, and with i = 0 the composer may skip it.
        if (composer2.shouldExecute(i2 != 0, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1880000656, i2, -1, "com.priraro.liskov.feature.version.compose.VersionUpdateLoadingPreview (VersionUpdateLoading.kt:25)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) AudioPlayerAction.INSTANCE, composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Restarts are registered only when endRestartGroup returns a scope, and the incoming
            // flags are passed along.
            endRestartGroup.updateScope(new PreviewDispatcher(i2, 6));
        }
    }

    // Re-runs the preview with the changed flag forced on
    public static Unit recomposeVersionUpdateLoadingPreview(Composer composer, int i) {
        VersionUpdateLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
