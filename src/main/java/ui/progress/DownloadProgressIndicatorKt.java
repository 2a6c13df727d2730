/*
 * Draws a download progress control: one layout node whose modifier is built from strokeWidth and
 * a 2.5 padding, holding an optional filled stop icon and then a circular indicator. With
 * showCircular, the indicator gets no progress and carries a test tag. Otherwise it receives a
 * remembered callback built from progress, plus the background color. changed holds three state
 * bits per parameter, and changed1 has bit i set when parameter i was left to its default. The
 * method merges these into dirty, skips when nothing changed, fills in defaults, emits the node,
 * and registers DownloadProgressIndicatorLambda to rerun itself.
 */
package ui.progress;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.TestTagKt;

import com.google.android.gms.internal.measurement.a4_2;

import designsystem.icon.DownloadIcons;

import app.theme.ThemeAccessor;

import app.lambdas2.CircularIndicators;
import app.lambdas2.IndicatorCallback;
import app.lambdas2.LocalContentColor;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import graphics.Color2;

public abstract class DownloadProgressIndicatorKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2284, key = 475462923, startOffset = 871)
    public static final void DownloadProgressIndicator_geL5tGQ(float progress,
                                                               @Nullable Modifier modifier,
                                                               boolean showCircular,
                                                               boolean showStopIcon,
                                                               float strokeWidth,
                                                               long client,
                                                               long defaultBackgroundColor,
                                                               @Nullable Composer composer,
                                                               int changed,
                                                               int changed1)

    {
        int dirty;
        Modifier modifier2;
        // Both the run path and the skip path reach endRestartGroup, which closes the group opened
        // here.
        Composer startRestartGroup = composer.startRestartGroup(475462923);
        // Parameter k uses bits 3k+1 to 3k+3. When the mask 6 << 3k is zero the caller is unsure,
        // so the composer is asked, and 4 means changed while 2 means same. For progress, k is 0,
        // which gives the values 6, 4 and 2.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(progress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = changed1 & 2;
        // A defaulted modifier gets both state bits, 48 = 6 << 3, without any comparison, because
        // there is no caller value to compare.
        if (defaultModifier != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 48) == 0) {
                dirty |= startRestartGroup.changed(modifier2) ? 32 : 16;
            }
        }
        int defaultShowCircular = changed1 & 4;
        if (defaultShowCircular != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(showCircular) ? 256 : 128;
        }
        int defaultShowStopIcon = changed1 & 8;
        if (defaultShowStopIcon != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(showStopIcon) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            // For parameters whose defaults come from the theme, the composer is asked only when a
            // value was passed. A defaulted parameter is marked same here (8192 = 2 << 12), and
            // its slot is cleared once the default is filled in.
            dirty |= (changed1 & 16) == 0 && startRestartGroup.changed(strokeWidth) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= (changed1 & 32) == 0 && startRestartGroup.changed(client) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= (changed1 & 64) == 0 && startRestartGroup.changed(defaultBackgroundColor) ? 1048576 : 524288;
        }
        // 599187 holds bit 0 plus the low state bit (2 << 3k) of all seven slots. The test fails
        // only when dirty masks to 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 = 599186, meaning
        // every slot has that bit and bit 0 is clear.
        if (startRestartGroup.shouldExecute((dirty & 599187) != 599186, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Bit 0 of changed is set by the rerun lambda. When defaults are still valid, their
            // group is skipped and the values captured on the last run are kept.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((changed1 & 16) != 0) {
                    // -57345 is ~(7 << 13) and clears strokeWidth's whole slot. -458753 and
                    // -3670017 do the same for client and the background color.
                    dirty &= -57345;
                }
                if ((changed1 & 32) != 0) {
                    dirty &= -458753;
                }
                if ((changed1 & 64) != 0) {
                    dirty &= -3670017;
                }
            } else {
                modifier2 = defaultModifier != 0 ? Modifier.Companion : modifier2;
                if (defaultShowCircular != 0) {
                    showCircular = false;
                }
                if (defaultShowStopIcon != 0) {
                    showStopIcon = true;
                }
                ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
                if ((changed1 & 16) != 0) {
                    // strokeWidth defaults to the theme's indicator size, client to the current
                    // content color, and the background to the theme's indicator background.
                    strokeWidth = themeAccessor.getDimen(startRestartGroup, 0).sizes.indicator;
                    dirty &= -57345;
                }
                if ((changed1 & 32) != 0) {
                    client = ((Color2) startRestartGroup.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -458753;
                }
                if ((changed1 & 64) != 0) {
                    defaultBackgroundColor = themeAccessor.getColors(startRestartGroup, 0).indicator.background;
                    dirty &= -3670017;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(475462923, dirty, -1, "com.priraro.liskov.core.ui.compose.progress.DownloadProgressIndicator (DownloadProgressIndicator.kt:28)");
            }
            Modifier then = m3_2.padding_3ABfNKs(j4.size_3ABfNKs(modifier2, strokeWidth), (float) 2.5);
            MeasurePolicy measurePolicy = g0.c(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = a4_2.H(startRestartGroup, then);
            ComposeNodeFactory composeNodes = ComposeNodeSetters.constructor;
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodes);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialized, ComposeNodeSetters.setModifier);
            // Each branch opens its own replace group key, so flipping showStopIcon or
            // showCircular swaps the group's contents instead of matching them against the other
            // branch. The empty group keeps the structure the same shape.
            if (showStopIcon) {
                startRestartGroup.startReplaceGroup(1983807399);
                // dirty >> 9 & 0x380 moves client's state from bits 16-18 to bits 7-9, which is
                // slot 2, where client sits as the icon's third argument. The 6 marks the fixed
                // modifier in slot 0 as static.
                DownloadIcons.DownloadStopIndicatorFilledIcon_FNF3uiM(j4.fillMaxSize(Modifier.Companion, 1.0f), null, client, startRestartGroup, dirty >> 9 & 0x380 | 6, 2);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1983951549);
                startRestartGroup.endReplaceGroup();
            }
            if (showCircular) {
                startRestartGroup.startReplaceGroup(1984015750);
                Modifier testTag = TestTagKt.testTag(j4.fillMaxSize(Modifier.Companion, 1.0f), "download-button-icon-progress-bar");
                // dirty >> 12 & 0x70 moves client into slot 1. 0xd86 equals 6 | 0x180 | 0xc00,
                // which marks slots 0, 2 and 3 (modifier, 1.5 and transparent) as static.
                CircularIndicators.CircularProgressIndicator_4lLiAd8(testTag, client, (float) 1.5, Color2.transparent, 1, 0.0f, startRestartGroup, dirty >> 12 & 0x70 | 0xd86, 32);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1984415681);
                Modifier fillMaxSize = j4.fillMaxSize(Modifier.Companion, 1.0f);
                // Only a 4 in slot 0, meaning progress is known to have changed, rebuilds the
                // callback. Otherwise the remembered one is kept unless nothing has been
                // remembered yet.
                int progressChanged = (dirty & 14) == 4 ? 1 : 0;
                Object remembered = startRestartGroup.rememberedValue();
                if (progressChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new IndicatorCallback(progress, 1);
                    startRestartGroup.updateRememberedValue(remembered);
                }
                Function0 function0 = (Function0) remembered;
                // client goes to slot 2 as above, and 0xc30 marks slots 1 and 3 (modifier and 1.5)
                // as static. 0xe000 & dirty >> 6 moves the background color from slot 6 to slot 4,
                // and the callback in slot 0 gets no bits.
                CircularIndicators.CircularProgressIndicator_IyT6zlY(function0, fillMaxSize, client, (float) 1.5, defaultBackgroundColor, 1, 0.0f, startRestartGroup, dirty >> 9 & 0x380 | 0xc30 | 0xe000 & dirty >> 6, 64);
                startRestartGroup.endReplaceGroup();
            }
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda captures the values after defaults were filled in, so a rerun receives
            // the same theme values and can take the path at the top that skips defaults.
            endRestartGroup.updateScope(new DownloadProgressIndicatorLambda(progress, modifier2, showCircular, showStopIcon, strokeWidth, client, defaultBackgroundColor, changed, changed1));
        }
    }

}
