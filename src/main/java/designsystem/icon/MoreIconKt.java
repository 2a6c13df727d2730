/*
 * Draws the rounded horizontal more icon through the shared Icon composable, with a preview that
 * shows it inside the app theme. MoreIcon_FNF3uiM works out change flags for each parameter and
 * skips when nothing changed. Otherwise it resolves defaults for the modifier, description and
 * tint, then loads the vector resource and passes repacked flags on. Both functions end their
 * restart group by registering a lambda that replays the call with the original changed and
 * defaultFlags, so Compose can restart either one alone.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import graphics.Color;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class MoreIconKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void MoreIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaultFlags) {
        Composer restartComposer = composer.startRestartGroup(-153361789);
        // The defaultFlags bits mark omitted arguments: 1 is the modifier, 2 the description and 4
        // the tint. Each argument owns a slot in dirty. The code writes 6, 48 or 384 when the
        // argument is defaulted, 4, 32 or 256 when the composer reports a change, and 2, 16 or 128
        // when it reports none. A slot the caller already filled is left as it is.
        int modifierDefault = defaultFlags & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaultFlags & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // The tint is compared only when the caller supplied it; a defaulted tint records 128,
            // because its real value is read from LocalContentColor further down.
            dirty |= (defaultFlags & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        String description;
        Modifier modifier2;
        // The mask 147 keeps bit 0 and the low bit of each slot. With all three arguments
        // unchanged, dirty is 2+16+128 = 146, so shouldExecute gets false and may skip. A changed
        // modifier gives 148, which masks to 144, so the test becomes true.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults, the values handed in were already resolved
            // by the earlier run, so the defaults group is skipped. Only the tint slot is cleared,
            // since -897 is the complement of 896.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
                modifier2 = modifier;
                description = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((Color) restartComposer.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                    modifier2 = modifier;
                    description = contentDescription;
                } else {
                    modifier2 = modifier;
                    description = contentDescription;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-153361789, dirty, -1, "com.priraro.liskov.core.designsystem.icon.MoreIcon (More.kt:21)");
            }
            // Icon takes the vector, description, modifier and tint in that order, so the slots
            // are moved. The description stays under 112, the modifier shifts left 6 into 896 and
            // the tint shifts left 3 into 7168, while the vector slot stays 0.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_more_horiz_rounded, restartComposer, 6), description, modifier2, tint, restartComposer, dirty & 112 | dirty << 6 & 896 | dirty << 3 & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            modifier2 = modifier;
            description = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay gets the resolved modifier and description but the caller's own changed
            // and defaultFlags, so a restart resolves the same defaults again.
            endRestartGroup.updateScope(new IconRecomposeLambda(modifier2, description, tint, changed, defaultFlags, 26));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void MoreIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1732314830);
        // The preview takes no arguments, so it runs whenever any changed bit is set and may skip
        // only when changed is 0.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1732314830, changed, -1, "com.priraro.liskov.core.designsystem.icon.MoreIconPreview (More.kt:33)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) MoreIconComposables.moreIconLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewInvoker(changed, 28));
        }
    }
}
