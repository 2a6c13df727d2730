/*
 * Draws a filled pause-circle icon and a themed preview of it. Unlike the handle icon, the tint is
 * a nullable color and there is no separate defaults group. Omitted or null arguments are resolved
 * inline: the description from a localized string resource and the tint from the current content
 * color. Each fallback choice has its own replace group, so moving between given and fallback
 * values keeps the composition's slot structure consistent.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose2.IconLambda;
import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.trace.Helpers;
import com.priraro.lamarr.R;
import graphics.Color2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class PauseIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String contentDescription, @Nullable Color2 tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-758405701);
        // All three omitted arguments are marked static (6, 0x30, 0x180), so an omitted argument
        // never causes a rerun; arguments that are given are compared by the composer as usual.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        int tintDefault = defaults & 4;
        if (tintDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(tint) ? 256 : 128;
        }
        String resolvedDescription;
        Color2 resolvedTint;
        Modifier resolvedModifier;
        // Same skip rule as the handle icon: 146 means all three arguments are unchanged and no
        // force bit is set.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            // resolvedTint and resolvedDescription stay null when omitted, so the fallbacks below
            // apply. The restart lambda also receives null again, so a rerun resolves the
            // fallbacks afresh.
            resolvedTint = null;
            if (descriptionDefault != 0) {
                resolvedDescription = null;
            } else {
                resolvedDescription = contentDescription;
            }
            if (tintDefault == 0) {
                resolvedTint = tint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-758405701, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.PauseIcon (Pause.kt:22)");
            }
            ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_pause_circle_filled, restartComposer, 6);
            // Falls back to the localized description when none is given
            String description;
            if (resolvedDescription == null) {
                description = Helpers.groupedStringResource(restartComposer, 1316570186, R.string.icon_pause_filled, restartComposer, 0);
            } else {
                // The empty replace group with its own key balances the fallback branch, which
                // hands a different key to the string helper.
                restartComposer.startReplaceGroup(1316569504);
                restartComposer.endReplaceGroup();
                description = resolvedDescription;
            }
            long tintValue;
            // A null tint, whether omitted or passed explicitly as null, reads the content color
            // inside its own replace group.
            if (resolvedTint == null) {
                restartComposer.startReplaceGroup(1316573986);
                tintValue = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1316573149);
                restartComposer.endReplaceGroup();
                tintValue = resolvedTint.value;
            }
            resolvedModifier = modifier;
            // Only the modifier's flags are forwarded, shifted from bits 1-3 to 7-9. Description
            // and tint may have been replaced by fallbacks, so their slots are passed as 0,
            // leaving Icon to compare them itself.
            IconKt.Icon_ww6aTOc(icon, description, resolvedModifier, tintValue, restartComposer, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the arguments are kept exactly as received for the restart
            // lambda.
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedDescription = contentDescription;
            resolvedTint = tint;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Reruns with the resolved values and the original flags and defaults, so omitted
            // arguments are treated as omitted again.
            scope.updateScope(new IconLambda(resolvedModifier, resolvedDescription, resolvedTint, changed, defaults, 7));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-807057904);
        // No parameters, so any nonzero flags make the preview run; it draws the pause icon inside
        // the app theme.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-807057904, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.PauseIconPreview (Pause.kt:34)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PauseIconPreviewContent.content, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Registers a rerun with the same flags so the preview can recompose on its own.
            scope.updateScope(new PreviewUpdateLambda(changed, 29));
        }
    }
}
