/*
 * Draws a loading placeholder: a full-width column with the theme's loading background, horizontal
 * padding from the caller and vertical padding from Dimens. The column holds two placeholder bars
 * of different theme widths, separated by a spacer. The function first merges the caller's flags
 * with its own change checks to decide whether it may skip. It then either emits the column node
 * or skips, and finally registers a restart lambda that reruns it with the same arguments.
 */
package app.video;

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

import com.google.android.gms.internal.measurement.a4_2;

import app.compose.content.ContentRenderer;

import org.jetbrains.annotations.Nullable;

import rn.h_2;

import app.theme.Dimens;
import app.theme.ThemeAccessor;

public abstract class VideoPlaybackInfoLoadingKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1985, key = 1135037056, startOffset = 684)
    public static final void VideoPlaybackInfoLoading__orJrPs(float padding, @Nullable rm.t modifier, @Nullable Composer composer, int i, int i2) {
        int i3;
        Composer composer2;
        Composer startRestartGroup = composer.startRestartGroup(1135037056);
        int i4 = i;
        // When the caller gave no bits for padding (i & 6 == 0), it is compared here, giving 4 if
        // changed or 2 if the same; i = 0 with a new padding gives i3 = 4.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(padding) ? 4 : 2) | i4;
        } else {
            i3 = i4;
        }
        // Bit 2 of i2 marks modifier as not passed; in that case both modifier bits, 16 and 32,
        // are set without a changed check.
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        // The mask 19 keeps bit 1, padding's same bit 2 and modifier's same bit 16. Only i3 & 19
        // == 18, as in i3 = 2 | 16, allows a skip, while i3 = 4 | 16 masks to 16 and runs.
        if (startRestartGroup.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            int i5 = i2 & 2;
            rm.q_2 companion = rm.q_2.a;
            // Falls back to the empty modifier when none was passed
            rm.t modifier1 = i5 != 0 ? companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1135037056, i3, -1, "com.example.reader.feature.video.VideoPlaybackInfoLoading (VerticalVideoPlaybackInfo.kt:20)");
            }
            rm.t fillMaxWidth = SizeKt.fillMaxWidth(modifier1, 1.0f);

            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            rm.t modifier2 = BackgroundKt.background_bw27NRU(fillMaxWidth, theme.getColors(startRestartGroup, 0).loading.background, ym.z0_2.a);
            // getClass here only null-checks the theme spacing; the padding actually used comes
            // from Dimens.verticalPadding.
            theme.getDimen(startRestartGroup, 0).spacing.standard.getClass();
            rm.t modifier3 = PaddingKt.padding_VpY3zN4(modifier2, padding, Dimens.verticalPadding);

            pn.b1_2 columnMeasurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.x_2.d, rm.b_2.m, startRestartGroup, 0);

            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            rm.t materializedModifier = a4_2.H(startRestartGroup, modifier3);
            rn.i_2.w0.getClass();
            rn.g factory = h_2.b;

            // A missing applier is reported before any node is opened.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the column node, creating it from the factory while inserting and otherwise
            // reusing the existing node.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(factory);
            } else {
                startRestartGroup.useNode();
            }
            Composer composerRef = Updater.constructor_impl(startRestartGroup);

            // The measure policy, composition locals and key hash are written onto the node before
            // the modifier, which is applied last.
            Updater.set_impl_2(composerRef, columnMeasurePolicy, h_2.g_2);
            Updater.set_impl_2(composerRef, currentCompositionLocalMap, h_2.f);
            Updater.set_impl_2(composerRef, compositeKeyHashCode, h_2.i);
            Updater.reconcile_impl(composerRef, h_2.j);

            Updater.set_impl_2(composerRef, materializedModifier, h_2.d);

            // Two placeholder lines separated by a spacer
            BoxKt.Box(ContentRenderer.placeholder(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, theme.getDimen(startRestartGroup, 0).loading.firstLineWidth), theme.getDimen(startRestartGroup, 0).loading.lineHeight), theme.getColors(startRestartGroup, 0).loading.placeholder, 2), startRestartGroup, 0);

            theme.getDimen(startRestartGroup, 0).spacing.standard.getClass();
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dimens.itemSpacing), startRestartGroup, 0);

            BoxKt.Box(ContentRenderer.placeholder(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, theme.getDimen(startRestartGroup, 0).loading.secondLineWidth), theme.getDimen(startRestartGroup, 0).loading.lineHeight), theme.getColors(startRestartGroup, 0).loading.placeholder, 2), startRestartGroup, 0);

            // Closes the node opened above; the two bars and the spacer emitted in between become
            // its children.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
            // The resolved modifier replaces the argument so the restart lambda receives it; on
            // the skip path the original argument is kept.
            modifier = modifier1;
        } else {
            startRestartGroup.skipToGroupEnd();
            composer2 = startRestartGroup;
        }
        // endRestartGroup returns null when the group needs no restart scope. Otherwise the lambda
        // rebuilds the call from padding, modifier and the original i and i2.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LoadingIndicatorLambda(padding, modifier, i, i2, 1));
        }
    }
}
