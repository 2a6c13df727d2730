/*
 * Draws the rounded replay icon, taking its tint as a packed long colour rather than as an
 * optional colour object. Defaults are resolved inside a startDefaults/endDefaults block, so a
 * defaulted tint is read from ContentColors.local at that point. The resolved modifier,
 * description and tint flow into IconFunctions.Icon_ww6aTOc and then into the restart lambda.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.ContentColors;
import app.lambdas2.IconFunctions;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.trace.Helpers;

import com.priraro.lamarr.R;

import graphics.Color2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import vector.VectorIcon;

public abstract class ReplayIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ReplayIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(575135235);
        // Record which parameters were defaulted or changed since the last composition
        int modifierDefaulted = defaults & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefaulted = defaults & 2;
        if (descriptionDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        // Tint slot: the composer is asked only when tint was not defaulted, and a defaulted tint
        // records 128 (equal), so it never forces a run by itself.
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        Modifier iconModifier;
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced restart whose defaults are still valid, the defaults group is skipped
            // and the arguments passed in are used as they are.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Clearing bits 7–9 leaves the tint slot at 0 (unknown), so Icon_ww6aTOc
                    // receives the tint as neither equal nor changed.
                    dirty &= ~0x380;
                }
                iconModifier = modifier;
            } else {
                if (modifierDefaulted != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefaulted != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // Default tint comes from the current content colour
                    tint = ((Color2) restartComposer.consume(ContentColors.local)).value;
                    dirty &= ~0x380;
                    iconModifier = modifier;
                } else {
                    iconModifier = modifier;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(575135235, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ReplayIcon (Replay.kt:17)");
            }
            VectorIcon vectorIcon = VectorResources_androidKt.vectorResource(VectorIcon.Companion, R.drawable.ic_replay_rounded, restartComposer, 6);
            String label;
            if (contentDescription == null) {
                label = Helpers.stringResourceInGroup(restartComposer, -1345811308, R.string.icon_replay_rounded, restartComposer, 0);
            } else {
                restartComposer.startReplaceGroup(-1345811990);
                restartComposer.endReplaceGroup();
                label = contentDescription;
            }
            // dirty << 6 & 0x380 moves the modifier slot to bits 7–9 and dirty << 3 & 0x1c00 moves
            // the tint slot from bits 7–9 to bits 10–12, matching Icon_ww6aTOc's third and fourth
            // parameters.
            IconFunctions.Icon_ww6aTOc(vectorIcon, label, iconModifier, tint, restartComposer, dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            iconModifier = modifier;
        }
        // By this point contentDescription holds the post-resolution value, so a defaulted
        // description is captured as null.
        String description = contentDescription;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the resolved modifier and tint together with the original
            // changed and defaults masks; the trailing 1 is passed to IconComposableLambda2 with
            // them.
            scope.updateScope(new IconComposableLambda2(iconModifier, description, tint, changed, defaults, 1));
        }
    }
}
