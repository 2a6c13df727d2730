/*
 * Draws a saved-badge icon and a preview of it. The modifier, description and tint are nullable
 * and resolved while drawing. A missing description becomes the icon_saved_badge string, and a
 * missing tint becomes the value provided for km.j5_2.a. Change flags are built per parameter as
 * for the other icons, and only the modifier's flags reach the Icon call.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import app.compose2.IconLambda;
import app.theme.LiskovThemeKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class SavedBadgeIcons {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void SavedBadgeIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u tint, @Nullable Composer composer, final int changed, final int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(2015416355);
        // Build the dirty flags from the caller's change bits and the defaulted parameters.
        int modifierDefault = defaults & 1;
        int dirty;
        // Setting both modifier bits (6) on a default makes the field read as unchanged, since 6 &
        // 147 = 2.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int contentDescriptionDefault = defaults & 2;
        if (contentDescriptionDefault != 0) {
            // A defaulted description sets 48; masked with 147 this leaves 16, the 'same' bit.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int tintDefault = defaults & 4;
        if (tintDefault != 0) {
            // A defaulted tint sets 384, which masks to 128, also read as unchanged.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(tint) ? 256 : 128;
        }
        String resolvedContentDescription;
        ym.u resolvedTint;
        rm.t resolvedModifier;
        // If every argument is defaulted, the dirty value masks to 2|16|128 = 146 and the body may
        // be skipped. A changed description adds 32, which gives 114 from 16+32+... and breaks the
        // match, so the body runs.
        if (!startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedContentDescription = contentDescription;
            resolvedTint = tint;
        } else {
            if (modifierDefault != 0) {
                modifier = rm.q_2.a;
            }
            // resolvedTint starts as null and takes the caller's tint only when it was not
            // defaulted.
            resolvedTint = null;
            if (contentDescriptionDefault != 0) {
                resolvedContentDescription = null;
            } else {
                resolvedContentDescription = contentDescription;
            }
            if (tintDefault == 0) {
                resolvedTint = tint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2015416355, dirty, -1, "com.priraro.liskov.core.designsystem.icon.SavedBadgeIcon (SavedBadge.kt:22)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_saved_badge, startRestartGroup, 6);
            // Without a given description the localized one is used.
            String stringResource;
            // Both a passed null and a defaulted description lead here and are replaced by the
            // icon_saved_badge string.
            if (resolvedContentDescription == null) {
                stringResource = resources.ComposeStrings.replaceGroupString(startRestartGroup, -215124879, R.string.icon_saved_badge, startRestartGroup, 0);
            } else {
                // This empty group under its own key keeps the two description branches apart in
                // the composition.
                startRestartGroup.startReplaceGroup(-215125561);
                startRestartGroup.endReplaceGroup();
                stringResource = resolvedContentDescription;
            }
            // Without a given tint the local content color is used.
            long tintValue;
            if (resolvedTint == null) {
                startRestartGroup.startReplaceGroup(-215121110);
                // A null tint resolves to the value field of the ym.u currently provided for
                // km.j5_2.a.
                tintValue = ((ym.u) startRestartGroup.consume(km.j5_2.a)).a;
                startRestartGroup.endReplaceGroup();
            } else {
                // This empty group keeps the group structure matched with the branch that reads
                // the provided tint.
                startRestartGroup.startReplaceGroup(-215121947);
                startRestartGroup.endReplaceGroup();
                tintValue = resolvedTint.a;
            }
            resolvedModifier = modifier;
            // Only the modifier flags are forwarded (mask 6 shifted to 896), because the
            // description and tint passed here may differ from the caller's.
            km.y7_2.Icon_ww6aTOc(vectorResource, stringResource, resolvedModifier, tintValue, startRestartGroup, (dirty << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun receives the unresolved description and tint, so a null in either is
            // resolved again on restart.
            endRestartGroup.updateScope(new IconLambda(resolvedModifier, resolvedContentDescription, resolvedTint, changed, defaults, 11));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void SavedBadgeIconPreview(@Nullable Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1758861202);
        // The preview may be skipped when changed is 0 and the low bit is clear.
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758861202, changed, -1, "com.priraro.liskov.core.designsystem.icon.SavedBadgeIconPreview (SavedBadge.kt:34)");
            }
            // Draws the SavedBadgeLambdas preview content inside the app theme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) SavedBadgeLambdas.preview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewContentLambda(changed, 11));
        }
    }
}
