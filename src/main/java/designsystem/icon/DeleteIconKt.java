/*
 * Draws the rounded delete drawable as an Icon and supplies a themed preview of it.
 * DeleteIcon_FNF3uiM builds a dirty mask from the changed and defaults masks and may skip when all
 * three arguments are unchanged. It resolves an omitted modifier, description or tint, then calls
 * IconKt.Icon_ww6aTOc with a mask remapped to Icon's parameter order. Both functions register an
 * update object on their restart scope when the composer returns one, so they can be run again
 * with the same inputs.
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

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class DeleteIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DeleteIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        // The restart-group key is repeated in traceEventStart, and the group must be closed by
        // endRestartGroup on every path.
        Composer startRestartGroup = composer.startRestartGroup(699680899);
        int modifierDefaulted = defaults & 1;
        int dirty;
        // Bit 0 of defaults flags an omitted modifier, which is recorded as static (6) instead of
        // being compared. When the caller gave no information (bits 1–2 zero), the modifier is
        // compared and recorded as 4 for different or 2 for same.
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefaulted = defaults & 2;
        if (descriptionDefaulted != 0) {
            // For contentDescription, bit 1 of defaults selects static (0x30). Otherwise a
            // comparison yields 32 for different or 16 for same.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // The tint is compared only when it was supplied. An omitted tint is recorded as same
            // (128) because its value is only fixed later, from LocalContentColor.
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        // The body may be skipped only when bits 1, 4 and 7 are all set and force bit 0 is clear,
        // which is the value 146 under mask 0x93. For example, a different description gives
        // 2|32|128 = 162, and 162 & 0x93 = 130, so the icon is redrawn.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // A forced restart with still-valid defaults reuses the arguments as already resolved
            // and skips recomputing them.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefaulted != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefaulted != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // A tint taken from the composition local has its bits cleared (~0x380), so
                    // Icon treats it as uncertain and compares it itself.
                    tint = ((Color) startRestartGroup.consume(LocalContentColor.INSTANCE)).value;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            // startDefaults and endDefaults bracket only the default resolution; drawing happens
            // after the group closes.
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(699680899, dirty, -1, "com.priraro.liskov.core.designsystem.icon.DeleteIcon (Delete.kt:21)");
            }
            // Example of the remap with dirty 146: 146 & 0x70 = 16 for the description, (146<<6) &
            // 0x380 = 128 for the modifier, and (146<<3) & 0x1c00 = 1024 for the tint, giving
            // 1168. The vector argument's slot is left at zero.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_delete_rounded, startRestartGroup, 6), finalDescription, finalModifier, tint,
                    startRestartGroup, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // When the composer returns a scope, an IconRecomposeLambda is registered, built from
            // the resolved modifier, description and tint together with the original changed and
            // defaults masks.
            endRestartGroup.updateScope(new IconRecomposeLambda(finalModifier, finalDescription, tint, changed, defaults, 14));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DeleteIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1031025806);
        // With no parameters, only a zero changed mask allows the preview to be skipped.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1031025806, changed, -1, "com.priraro.liskov.core.designsystem.icon.DeleteIconPreview (Delete.kt:33)");
            }
            // The preview content is the static DeleteSingletons.previewContent. Mask 3072 marks
            // that fourth argument static, and defaults 7 covers the first three arguments.
            LiskovThemeKt.LiskovTheme(false, null, null, DeleteSingletons.previewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewRecomposer(changed, 12));
        }
    }
}
