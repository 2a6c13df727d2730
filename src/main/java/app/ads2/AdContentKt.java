/*
 * Renders one ad slot in Compose, based on the state of an AdResponse. A null response shows a
 * loading placeholder, and a response with no view or no fill shows nothing. A one-by-one ad shows
 * a tracking-pixel component, and any other ad shows a banner inside an inline column layout node.
 * AdContent follows the restart-group protocol: it records which parameters changed in a dirty
 * mask and skips its body when nothing changed. On every exit it closes its restart group and
 * registers an AdContentLambda, so the runtime can call it again with the same arguments.
 */
package app.ads2;

import adcomponents.LoadingAdComponents;
import adcomponents.RegularBannerAdComponents;
import adcomponents.TrackingPixelAdComponents;

import admodel.AdResponse;

import adscope.AdContentLambda;

import advertising.AdView;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import measure.MeasurePolicy;

import modifiers.ModifierUtils;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;

import org.jetbrains.annotations.Nullable;

import app.ui.theme.AppTheme;

import json.Alignment;
import androidx.compose.ui.Modifier;

public abstract class AdContentKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -1299389193, startOffset = 658, endOffset = 2402)
    public static final void AdContent(@Nullable AdResponse ad, @Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        int $dirty;
        Modifier modifier2;
        Composer $composer2;
        AdResponse ad3 = ad;
        int $changed2 = $changed;
        int i = (-1299389193);
        Composer $composer3 = $composer.startRestartGroup(i);
        int $dirty2 = $changed2;
        // When the caller left the ad's bits at 0, the composer compares the instance with the
        // stored one and records 4 if it changed or 2 if it is the same.
        if (($changed2 & 6) == 0) {
            $dirty2 |= $composer3.changedInstance(ad3) ? 4 : 2;
        }
        int $dirty3 = $dirty2;
        // An omitted modifier is marked static (48), so it can never be the reason the body runs.
        if (($default & 2) != 0) {
            int $dirty4 = ($dirty3 | 48);
            $dirty = $dirty4;
            modifier2 = modifier;
        } else if (($changed2 & 48) == 0) {
            modifier2 = modifier;
            $dirty = $dirty3 | ($composer3.changed(modifier2) ? 32 : 16);
        } else {
            modifier2 = modifier;
            $dirty = $dirty3;
        }
        ScopeUpdateScope scopeUpdateScope;
        // The mask 19 keeps the force bit and the "same" bits of both parameters, and 18 means
        // both are unchanged with no forcing, so the body may be skipped. Example: $changed 0,
        // $default 2 and an unchanged ad give $dirty = 2 | 48 = 50, and 50 & 19 = 18.
        if ($composer3.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            // The default is resolved only inside the executing branch, so the skip path keeps the
            // caller's modifier.
            Modifier modifier4 = ($default & 2) != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                $composer2 = $composer3;
                ComposerKt.traceEventStart(i, $dirty, -1, "com.example.reader.feature.ads.AdContent (AdContent.kt:18)");
            } else {
                $composer2 = $composer3;
            }
            if (ad3 == null) {
                // Each branch uses its own replace-group key, so switching between loading, pixel
                // and banner replaces the slot content instead of reusing another branch's.
                $composer2.startReplaceGroup(437006784);
                String str = "loading-ad-container";
                AppTheme it$iv = AppTheme.INSTANCE;
                int i2 = 0;
                // The placeholder fills the full width and takes its spacing from the theme's
                // adSpacing values, which are read through the composer.
                LoadingAdComponents.LoadingAd(str, PaddingKt.d(PaddingKt.c(SizeKt.fillMaxWidth(modifier4, 1.0f), it$iv.getDimen($composer2, 0).adSpacing.horizontal(), 0.0f, 2), 0.0f, it$iv.getDimen($composer2, i2).adSpacing.top, 0.0f, 0.0f, 13), $composer2, 6, 0);
                $composer2.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // An early return must still end the trace and the restart group, or the
                // composer's group stack would be left unbalanced. The lambda captures the
                // resolved modifier, so a restart repeats this call.
                scopeUpdateScope = $composer2.endRestartGroup();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.updateScope(new AdContentLambda(ad, modifier4, $changed, $default, 2));
                }
                return;
            }
            $composer2.startReplaceGroup(437417131);
            $composer2.endReplaceGroup();
            AdView adView = ad3.adView;
            boolean isFilled = ad3.isFilled;
            // Nothing is shown for an ad without a view or without a fill
            if (adView == null || !isFilled) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // This branch uses the same closing sequence as the loading branch, so a later
                // recomposition can run AdContent again even though nothing was emitted.
                scopeUpdateScope = $composer2.endRestartGroup();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.updateScope(new AdContentLambda(ad, modifier4, $changed, $default, 3));
                }
                return;
            }
            // A one-by-one ad goes straight to the pixel component with its view, with no layout
            // node or theme spacing added around it.
            if (ad3.isOneByOne()) {
                $composer2.startReplaceGroup(437771182);
                TrackingPixelAdComponents.TrackingPixelAd(adView, "one-x-one-ad-container", null, $composer2, 48, 4);
                $composer2.endReplaceGroup();
            } else {
                // Banner ad inside a padded column node
                $composer2.startReplaceGroup(438007774);
                Modifier modifier5 = PaddingKt.d(PaddingKt.c(modifier4, AppTheme.INSTANCE.getDimen($composer2, 0).adSpacing.horizontal(), 0.0f, 2), 0.0f, AppTheme.INSTANCE.getDimen($composer2, 0).adSpacing.top, 0.0f, 0.0f, 13);
                // The measure policy, composition locals, composite key hash and materialized
                // modifier are computed before the node is opened, because the setters below write
                // them into the node.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignment.Start, $composer2, 0);
                int compositeKeyHash$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
                CompositionLocalMap localMap$iv = $composer2.getCurrentCompositionLocalMap();
                Modifier materializedModifier$iv = ModifierUtils.materialize($composer2, modifier5);
                ComposeNodeFactory $this$iv = ComposeNodeSetters.Constructor;
                Composer $this$ReusableComposeNode$iv = $composer2;
                // A missing applier is reported before any node is created.
                if ($this$ReusableComposeNode$iv.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                // While inserting, a new node is built from the factory. During recomposition, the
                // node already at this position is reused instead.
                if ($composer2.getInserting()) {
                    $composer2.createNode($this$iv);
                } else {
                    $composer2.useNode();
                }
                Composer $this$Updater$iv = Updater.constructor_impl($composer2);
                // Updater.set writes a value into the node only when it differs from the last one
                // written, so these calls cost little on recomposition.
                Updater.set_impl_2($this$Updater$iv, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
                Updater.set_impl_2($this$Updater$iv, localMap$iv, ComposeNodeSetters.SetCompositionLocalMap);
                Updater.set_impl_2($this$Updater$iv, compositeKeyHash$iv, ComposeNodeSetters.SetCompositeKeyHash);
                Updater.reconcile_impl($this$Updater$iv, ComposeNodeSetters.SetReconcile);
                Updater.set_impl_2($this$Updater$iv, materializedModifier$iv, ComposeNodeSetters.SetModifier);
                // The banner is emitted as the column's child because it is called between
                // startReusableNode and endNode.
                RegularBannerAdComponents.RegularBannerAd(adView, "home-ad-container", null, null, $composer2, 48, 12);
                $composer2.endNode();
                $composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved modifier is handed to the restart lambda registered below.
            modifier2 = modifier4;
        } else {
            $composer2 = $composer3;
            // When nothing changed, the composer skips to the group's end and leaves the previous
            // output in place, and modifier2 stays the caller's value.
            $composer2.skipToGroupEnd();
        }
        scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new AdContentLambda(ad, modifier2, $changed, $default, 4));
        }
    }
}
