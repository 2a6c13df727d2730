/*
 * Draws a rounded picture-in-picture icon and a preview of it. The description and tint may be
 * null, and each null is filled in while drawing, not in a defaults block. The flags are built as
 * for the other icons. Because the description and tint are replaced by resolved values, only the
 * modifier's flags are forwarded to the Icon call.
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

public abstract class PipIcons {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void PipRoundedIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u tint, @Nullable Composer composer, final int changed, final int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-1039115970);
        // Build the dirty flags from the caller's change bits and the defaulted parameters.
        int modifierDefault = defaults & 1;
        int dirty;
        // A defaulted modifier sets 6, which masks to 2 under 147, so it counts as unchanged.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int contentDescriptionDefault = defaults & 2;
        if (contentDescriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int tintDefault = defaults & 4;
        if (tintDefault != 0) {
            // A defaulted tint sets 384, and 384 & 147 = 128, so a defaulted tint also reads as
            // unchanged.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(tint) ? 256 : 128;
        }
        String resolvedContentDescription;
        ym.u resolvedTint;
        rm.t resolvedModifier;
        // If all three are defaulted, the dirty value is 6|48|384, which masks to 146, so the body
        // may be skipped. Any changed argument adds its higher bit and makes the body run.
        if (!startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedContentDescription = contentDescription;
            resolvedTint = tint;
        } else {
            if (modifierDefault != 0) {
                modifier = rm.q_2.a;
            }
            // resolvedTint stays null when the tint is defaulted; the null is resolved further
            // down.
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
                ComposerKt.traceEventStart(-1039115970, dirty, -1, "com.priraro.liskov.core.designsystem.icon.PipRoundedIcon (Pip.kt:22)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_pip_rounded, startRestartGroup, 6);
            // Without a given description the localized one is used.
            String stringResource;
            // Any null description gets the icon_pip string, whether it was passed or defaulted;
            // the string is read inside its own group key.
            if (resolvedContentDescription == null) {
                stringResource = resources.ComposeStrings.replaceGroupString(startRestartGroup, 2136941220, R.string.icon_pip, startRestartGroup, 0);
            } else {
                // The empty group with a different key keeps this branch's group structure
                // separate from the string-reading branch, so switching between them does not
                // mismatch slots.
                startRestartGroup.startReplaceGroup(2136940538);
                startRestartGroup.endReplaceGroup();
                stringResource = resolvedContentDescription;
            }
            // Without a given tint the local content color is used.
            long tintValue;
            if (resolvedTint == null) {
                startRestartGroup.startReplaceGroup(2136944741);
                // A null tint becomes the value field of the ym.u currently provided for
                // km.j5_2.a.
                tintValue = ((ym.u) startRestartGroup.consume(km.j5_2.a)).a;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(2136943904);
                startRestartGroup.endReplaceGroup();
                tintValue = resolvedTint.a;
            }
            resolvedModifier = modifier;
            // Only the modifier bits are forwarded, shifted from mask 6 to 896. For example, dirty
            // 4 forwards 256, marking the modifier as changed, while the description and tint
            // slots stay 0.
            km.y7_2.Icon_ww6aTOc(vectorResource, stringResource, resolvedModifier, tintValue, startRestartGroup, (dirty << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun receives resolvedTint, which is null when the tint was defaulted, so a
            // restart resolves it again.
            endRestartGroup.updateScope(new IconLambda(resolvedModifier, resolvedContentDescription, resolvedTint, changed, defaults, 8));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void PipRoundedIconPreview(@Nullable Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1341648429);
        // With changed 0 the preview may be skipped unless the low bit forces it.
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1341648429, changed, -1, "com.priraro.liskov.core.designsystem.icon.PipRoundedIconPreview (Pip.kt:34)");
            }
            // Draws the preview lambda from PipIconSingletons inside the app theme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PipIconSingletons.preview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope reruns the preview with the same changed value.
            endRestartGroup.updateScope(new PreviewContentLambda(changed, 3));
        }
    }
}
