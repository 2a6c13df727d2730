/*
 * Renders the one-line text-logo drawable as an Icon and supplies a themed preview of it.
 * TheEconomistTextLogoOneLineIcon_FNF3uiM builds a dirty mask from the changed and defaults masks,
 * may skip the body, and resolves omitted arguments. When no description is available it falls
 * back to a string resource. The restart scope receives the raw description rather than the
 * fallback, so the fallback is looked up again on each run. The preview wraps static preview
 * content in LiskovTheme.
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
import app.trace.Helpers;

import com.priraro.lamarr.R;

import graphics.Color;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class TheEconomistTextLogoOneLineIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TheEconomistTextLogoOneLineIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        // The restart-group key matches the one in traceEventStart, and endRestartGroup must close
        // it on every path.
        Composer startRestartGroup = composer.startRestartGroup(877506911);
        int modifierDefaulted = defaults & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            // An omitted modifier is recorded as static (6). Otherwise, when the caller gave no
            // information, a comparison records 4 for different or 2 for same.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefaulted = defaults & 2;
        if (descriptionDefaulted != 0) {
            // The description uses bits 4–6: 0x30 when omitted, otherwise 32 or 16 from the
            // comparison.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // An omitted tint skips the comparison and records 128, because the actual value comes
            // from LocalContentColor below.
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        Modifier finalModifier;
        // Skipping requires bits 1, 4 and 7 set with force bit 0 clear (146 under 0x93). For
        // example, a different modifier gives 4|16|128 = 148, and 148 & 0x93 = 144, so the body
        // runs.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // A forced restart whose defaults the composer still holds uses the arguments exactly
            // as passed.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
            } else {
                if (modifierDefaulted != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefaulted != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((Color) startRestartGroup.consume(LocalContentColor.INSTANCE)).value;
                    // The tint's bits are cleared so Icon does not treat a value read from a
                    // composition local as known.
                    dirty &= ~0x380;
                    finalModifier = modifier;
                } else {
                    finalModifier = modifier;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(877506911, dirty, -1, "com.priraro.liskov.core.designsystem.icon.TheEconomistTextLogoOneLineIcon (TheEconomistTextLogoOneLine.kt:22)");
            }
            ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_the_economist_text_logo_one_line, startRestartGroup, 6);
            String description;
            // Falls back to the localized logo description when none is given.
            if (contentDescription == null) {
                description = Helpers.stringResourceInGroup(startRestartGroup, 1470561748, R.string.icon_the_economist_logo, startRestartGroup, 0);
            } else {
                // In the non-null branch, an empty replace group with its own key is opened and
                // closed. This records which branch was taken as a distinct group.
                startRestartGroup.startReplaceGroup(1470561066);
                startRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // Only the modifier (bits 1–3 shifted to 7–9) and tint (bits 7–9 shifted to 10–12)
            // flags are forwarded. The description slot is left at zero because the string passed
            // may be the resource text rather than the argument. For example, dirty 146 gives
            // 128|1024 = 1152.
            IconKt.Icon_ww6aTOc(vectorResource, description, finalModifier, tint, startRestartGroup, dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            finalModifier = modifier;
        }
        // The restart keeps the original description, which is null when it was omitted, so the
        // resource fallback is reapplied on the next run.
        String finalDescription = contentDescription;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconComposableLambda2(finalModifier, finalDescription, tint, changed, defaults, 21));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TheEconomistTextLogoOneLineIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1433095028);
        // With no parameters, any nonzero changed value runs the preview.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1433095028, changed, -1, "com.priraro.liskov.core.designsystem.icon.TheEconomistTextLogoOneLineIconPreview (TheEconomistTextLogoOneLine.kt:34)");
            }
            // LiskovTheme receives the static previewContent lambda, flagged static by 3072, with
            // defaults mask 7 for its first three arguments.
            LiskovThemeKt.LiskovTheme(false, null, null, TheEconomistTextLogoOneLineSingletons.previewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 1));
        }
    }
}
