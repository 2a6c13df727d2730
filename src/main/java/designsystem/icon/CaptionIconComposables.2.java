/*
 * Renders two caption icons, each paired with a preview. The two icon functions share one flow.
 * First they fold the caller's defaults mask and change flags into a dirty mask, and they may skip
 * the body when every argument is reported unchanged. Otherwise they fill in omitted or null
 * arguments (empty Modifier, a string resource for the description, LocalContentColor for the
 * tint), load a vector drawable and pass everything to IconKt.Icon_ww6aTOc. Every path ends the
 * restart group and can register a recompose lambda, so the runtime can rerun that one call. The
 * previews place their content lambdas inside LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import graphics.Color;
import material.ContentColorKt;
import app.lambdas2.IconKt;
import androidx.compose.ui.Modifier;
import recompose.ColorIconRecomposeLambda;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.trace.Helpers;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class CaptionIconComposables {

    /**
     * Draws the filled closed-caption drawable. A null description, whether omitted or passed
     * explicitly, falls back to the icon_caption_on string, and a null tint falls back to
     * LocalContentColor.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CaptionFilledIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String contentDescription,
            @Nullable Color tint, @Nullable Composer composer, int changed, int defaults) {
        // The restart group opened here is closed by endRestartGroup on both the execute and the
        // skip path.
        Composer restartComposer = composer.startRestartGroup(1698256921);
        // Bit 0 of defaults: modifier omitted, bit 1: description omitted, bit 2: tint omitted
        int modifierDefault = defaults & 1;
        int dirty;
        // Each argument owns a three-bit slot in dirty: bits 1-3 for the modifier, 4-6 for the
        // description and 7-9 for the tint. Within a slot, 2 means unchanged and 4 means changed.
        // An omitted argument sets both bits (6), which still passes the unchanged test below. If
        // the caller already put a nonzero value in the slot, that value is kept and changed() is
        // not called.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        // Same scheme, one slot up: 0x30 when omitted, otherwise 32 for changed or 16 for
        // unchanged.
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
        String usedDescription;
        Color usedTint;
        Modifier usedModifier;
        // 0x93 keeps bit 0 plus the "unchanged" bit of each slot. Worked example: all three
        // unchanged gives 2|16|128 = 146, so the first argument is false and the body may be
        // skipped. If only the modifier changed, its slot holds 4, the masked value is 16|128 =
        // 144, and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            // usedTint starts as null, so an omitted tint and an explicit null tint take the same
            // fallback below.
            usedTint = null;
            if (descriptionDefault != 0) {
                usedDescription = null;
            } else {
                usedDescription = contentDescription;
            }
            if (tintDefault == 0) {
                usedTint = tint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1698256921, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.CaptionFilledIcon (Caption.kt:36)");
            }
            ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_closed_caption_filled,
                    restartComposer, 6);
            String description;
            // Both branches occupy distinct groups: the helper receives its own group key, and the
            // other branch opens an empty replace group. Switching between a supplied and a
            // missing description therefore keeps the composer's groups aligned.
            if (usedDescription == null) {
                description = Helpers.stringResourceInGroup(restartComposer, -62662554, R.string.icon_caption_on,
                        restartComposer, 0);
            } else {
                restartComposer.startReplaceGroup(-62663236);
                restartComposer.endReplaceGroup();
                description = usedDescription;
            }
            long tintValue;
            // The LocalContentColor read is wrapped in its own replace group. The empty group in
            // the else branch mirrors it, so each branch keeps a separate group.
            if (usedTint == null) {
                restartComposer.startReplaceGroup(-62658816);
                tintValue = ((Color) restartComposer.consume(ContentColorKt.LocalContentColor)).value;
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-62659653);
                restartComposer.endReplaceGroup();
                tintValue = usedTint.value;
            }
            usedModifier = modifier;
            // Shifting dirty left by 6 and masking with 0x380 moves the modifier's slot (bits 1-3)
            // into slot 2 of Icon's flags, the position of its modifier argument. The description
            // and tint may have been replaced by fallbacks, so they are passed with no status
            // bits.
            IconKt.Icon_ww6aTOc(icon, description, usedModifier, tintValue, restartComposer, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path the earlier output stays in place, and the raw arguments are
            // carried to the recompose lambda.
            restartComposer.skipToGroupEnd();
            usedModifier = modifier;
            usedDescription = contentDescription;
            usedTint = tint;
        }
        // A non-null scope means the runtime may rerun this call. The lambda captures the resolved
        // modifier, description and tint along with the original changed and defaults masks, so a
        // rerun resolves omitted arguments the same way.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ColorIconRecomposeLambda(usedModifier, usedDescription, usedTint, changed, defaults, 3));
        }
    }

    /**
     * Has no parameters, so changed is its only signal: it executes when changed is nonzero and
     * otherwise skips to the group end.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CaptionFilledIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1774905426);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1774905426, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.CaptionFilledIconPreview (Caption.kt:62)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CaptionIconPreviewContent.captionFilledLambda,
                    restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewRecomposeLambda(changed, 1));
        }
    }

    /**
     * Follows the same flow as the filled icon, but draws ic_closed_caption_rounded and falls back
     * to the icon_caption_off string when the description is null.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CaptionRoundedIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String contentDescription,
            @Nullable Color tint, @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(788365214);
        // Bit 0 of defaults: modifier omitted, bit 1: description omitted, bit 2: tint omitted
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
        String usedDescription;
        Color usedTint;
        Modifier usedModifier;
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            usedTint = null;
            if (descriptionDefault != 0) {
                usedDescription = null;
            } else {
                usedDescription = contentDescription;
            }
            if (tintDefault == 0) {
                usedTint = tint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(788365214, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.CaptionRoundedIcon (Caption.kt:22)");
            }
            ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_closed_caption_rounded,
                    restartComposer, 6);
            String description;
            // An explicit null description also lands here, as in the filled icon.
            if (usedDescription == null) {
                description = Helpers.stringResourceInGroup(restartComposer, 1704735468, R.string.icon_caption_off,
                        restartComposer, 0);
            } else {
                restartComposer.startReplaceGroup(1704734786);
                restartComposer.endReplaceGroup();
                description = usedDescription;
            }
            long tintValue;
            if (usedTint == null) {
                restartComposer.startReplaceGroup(1704739237);
                tintValue = ((Color) restartComposer.consume(ContentColorKt.LocalContentColor)).value;
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1704738400);
                restartComposer.endReplaceGroup();
                tintValue = usedTint.value;
            }
            usedModifier = modifier;
            IconKt.Icon_ww6aTOc(icon, description, usedModifier, tintValue, restartComposer, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            usedModifier = modifier;
            usedDescription = contentDescription;
            usedTint = tint;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the same values as the filled icon; only the trailing constant differs.
            scope.updateScope(new ColorIconRecomposeLambda(usedModifier, usedDescription, usedTint, changed, defaults, 4));
        }
    }

    /**
     * Runs when changed is nonzero and otherwise skips, then registers its own recompose lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CaptionRoundedIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1186161677);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186161677, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.CaptionRoundedIconPreview (Caption.kt:48)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CaptionIconPreviewContent.captionRoundedLambda,
                    restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewRecomposeLambda(changed, 0));
        }
    }
}
