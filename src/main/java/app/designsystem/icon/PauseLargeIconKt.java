/*
 * Draws the large filled pause icon from a vector drawable, tinted with the LocalIconColor value,
 * and falls back to a localized description when the caller passes none. PauseLargeIcon folds each
 * parameter's change bits into a dirty mask and runs its body only when an input may have changed.
 * Either way, it registers IconUpdateLambda with the arguments as the scope's restart callback.
 * PauseLargeIconPreview renders a shared singleton lambda inside LiskovTheme.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import app.explore.VectorResource;
import app.compose.IconComponents;
import app.compose.LocalIconColor;
import app.ui.theme.LiskovThemeKt;
import sr.monitoring.ResourceStrings;
import resources.VectorResourcesKt;
import scopes.IconUpdateLambda;
import androidx.compose.ui.Modifier;
import drawing.ColorValue;

public abstract class PauseLargeIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseLargeIcon(@Nullable Modifier modifier, @Nullable String contentDescription, @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(483778860);
        // Bit 0 of defaults means the modifier was omitted; bit 1 means the description was.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // Bits 1–2 hold the modifier's state (2 same, 4 different, 6 static). An omitted
            // modifier counts as static, so it never forces recomposition on its own.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // The caller reported no state (00), so the composer compares against the value stored
            // from the last run.
            dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 48;
            description = contentDescription;
        } else if ((changed & 48) == 0) {
            description = contentDescription;
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        } else {
            description = contentDescription;
        }
        // The body is skipped only when neither parameter differs and no force bit is set. If both
        // compare equal, dirty is 2|16 = 18, and 18 & 19 = 18, so it skips. If the modifier
        // differs, dirty is 4|16 = 20, and 20 & 19 = 16, so it runs.
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (descriptionDefault != 0) {
                description = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(483778860, dirty, -1, "com.priraro.liskov.core.designsystem.icon.PauseLargeIcon (PauseLarge.kt:21)");
            }
            VectorResource vectorResource = VectorResourcesKt.vectorResource(VectorResource.COMPANION, R.drawable.ic_pause_large_circle_filled, startRestartGroup, 6);
            String resolvedDescription;
            if (description == null) {
                // Falls back to the localized default description inside its own replace group
                resolvedDescription = ResourceStrings.stringResourceInGroup(startRestartGroup, 1055024571, R.string.icon_pause_filled, startRestartGroup, 0);
            } else {
                // This opens an empty group whose key differs from the fallback branch, so each
                // branch stays a distinct group in the slot table.
                startRestartGroup.startReplaceGroup(1055023889);
                startRestartGroup.endReplaceGroup();
                resolvedDescription = description;
            }
            // Only the modifier's state is forwarded: shifting by 6 moves bits 1–3 into Icon's
            // third slot (dirty 4 becomes 256).
            IconComponents.Icon_ww6aTOc(vectorResource, resolvedDescription, currentModifier, ((ColorValue) startRestartGroup.consume(LocalIconColor.compositionLocal)).value, startRestartGroup, (dirty << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback gets the original changed and defaults, so omitted parameters are
            // resolved again on restart.
            endRestartGroup.updateScope(new IconUpdateLambda(currentModifier, description, changed, defaults, 4));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseLargeIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(323103054);
        // With no parameters, the preview can skip only when changed is 0.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(323103054, changed, -1, "com.priraro.liskov.core.designsystem.icon.PauseLargeIconPreview (PauseLarge.kt:33)");
            }
            // Mask 7 marks the first three theme arguments as defaulted, and 3072 marks the
            // content slot as static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PauseLargeSingletons.pauseLargeIconLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewLambda(changed, 21));
        }
    }
}
