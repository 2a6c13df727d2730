/*
 * Draws a loading placeholder for video playback info: a full-width column on the theme's loading
 * background with two shimmering bars, title-sized then subtitle-sized, separated by a fixed gap.
 * The composable computes change flags for its two arguments, skips its body when both are
 * unchanged, and registers a VideoSectionLambda so the runtime can call it again with the same
 * arguments.
 */
package app.video.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.helper.ShimmerEffectKt;
import app.ui.theme.AppTheme;
import app.ui.theme.Spacing;

import org.jetbrains.annotations.Nullable;

public abstract class VerticalVideoPlaybackInfoKt {
    /**
     * i carries the caller's change flags and i2 the default mask. When i2 & 2 is set, modifier
     * was not supplied and rm.q_2.a is used in its place.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1985, key = 1135037056, startOffset = 684)
    public static final void VideoPlaybackInfoLoading__orJrPs(final float startPadding, @Nullable rm.t modifier2, @Nullable Composer composer, final int i, final int i2) {
        Composer $composer;
        int $changed;
        rm.t modifier = modifier2;
        Composer $composer2 = composer.startRestartGroup(1135037056);
        int $dirty2 = i;
        // If the caller left the startPadding bits empty, the composer decides: 4 when the value
        // changed since the last run, 2 when it did not.
        if ((i & 6) == 0) {
            if ($composer2.changed(startPadding)) {
                $changed = 4;
            } else {
                $changed = 2;
            }
            $dirty2 |= $changed;
        }
        // A defaulted modifier is marked 48, which counts as unchanged under the mask below.
        // Otherwise 32 means changed and 16 means unchanged.
        if ((i2 & 2) != 0) {
            $dirty2 |= 48;
        } else if ((i & 48) == 0) {
            $dirty2 |= $composer2.changed(modifier) ? 32 : 16;
        }
        // Mask 19 keeps the low bit plus one bit per argument. With startPadding at 2 and modifier
        // at 16 the result is 18, so shouldExecute may skip. A changed startPadding (4) gives 16
        // instead, and the body runs.
        if ($composer2.shouldExecute(($dirty2 & 19) != 18, $dirty2 & 1)) {
            rm.q_2 modifierCompanion = rm.q_2.a;
            // The default is applied only when the body runs. The restart lambda receives i2, so a
            // later call applies the same default.
            if ((i2 & 2) != 0) {
                modifier = modifierCompanion;
            }
            if (ComposerKt.isTraceInProgress()) {
                $composer = $composer2;
                ComposerKt.traceEventStart(1135037056, $dirty2, -1, "com.example.newsapp.feature.video.VideoPlaybackInfoLoading (VerticalVideoPlaybackInfo.kt:20)");
            } else {
                $composer = $composer2;
            }
            rm.t modifier3 = SizeKt.fillMaxWidth(modifier, 1.0f);
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t modifier4 = BackgroundKt.background_bw27NRU(modifier3, appTheme.getColors($composer, 0).loading.background, ym.z0_2.a);
            appTheme.getDimen($composer, 0).spacing.scale.getClass();
            // startPadding pads the left and right edges; Spacing.verticalPadding pads the top and
            // bottom.
            rm.t modifier5 = PaddingKt.padding_VpY3zN4(modifier4, startPadding, Spacing.verticalPadding);
            pn.b1_2 columnMeasurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, rm.b_2.m, $composer, 0);
            int compositeKeyHash$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap$iv = $composer.getCurrentCompositionLocalMap();
            rm.t modifierMaterialized$iv = xw.r_2.z($composer, modifier5);
            rn.i_2.y0.getClass();
            rn.g factory$iv = rn.h_2.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // A node is created only while inserting; otherwise the existing node is reused.
            // Either way, the Updater calls then set its measure policy, locals, key hash and
            // modifier.
            if ($composer.getInserting()) {
                $composer.createNode(factory$iv);
            } else {
                $composer.useNode();
            }
            Composer $this$Layout_u24lambda_u244k4yhi$iv = Updater.constructor_impl($composer);
            Updater.set_impl($this$Layout_u24lambda_u244k4yhi$iv, columnMeasurePolicy, rn.h_2.g_2);
            Updater.set_impl($this$Layout_u24lambda_u244k4yhi$iv, localMap$iv, rn.h_2.f);
            Updater.set_impl($this$Layout_u24lambda_u244k4yhi$iv, compositeKeyHash$iv, rn.h_2.i);
            Updater.reconcile_impl($this$Layout_u24lambda_u244k4yhi$iv, rn.h_2.j);
            Updater.set_impl($this$Layout_u24lambda_u244k4yhi$iv, modifierMaterialized$iv, rn.h_2.d);
            BoxKt.Box(ShimmerEffectKt.shimmerEffect(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifierCompanion, appTheme.getDimen($composer, 0).placeholder.titleWidth), appTheme.getDimen($composer, 0).placeholder.lineHeight), appTheme.getColors($composer, 0).loading.shimmer, 2), $composer, 0);
            appTheme.getDimen($composer, 0).spacing.scale.getClass();
            // Spacing.lineGap separates the title bar from the subtitle bar. Both bars share the
            // placeholder lineHeight.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, Spacing.lineGap), $composer, 0);
            BoxKt.Box(ShimmerEffectKt.shimmerEffect(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifierCompanion, appTheme.getDimen($composer, 0).placeholder.subtitleWidth), appTheme.getDimen($composer, 0).placeholder.lineHeight), appTheme.getColors($composer, 0).loading.shimmer, 2), $composer, 0);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
            $composer = $composer2;
        }
        // When a scope is returned, VideoSectionLambda is registered with the original arguments
        // and index 1 so recomposition can call this function again.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new VideoSectionLambda(startPadding, modifier, i, i2, 1));
        }
    }
}
