/*
 * Draws a gift vector icon as a Compose composable and adds a themed preview of it.
 * GiftIcon_FNF3uiM fills in defaulted arguments and tracks whether each argument changed in a
 * dirty mask. It then either skips or hands the vector, the text and the flags to Icon_ww6aTOc.
 * Both functions register a restart lambda so they can be run again on recomposition.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;
import graphics.Color2;
import kotlin.jvm.functions.Function2;
import material.ContentColors;
import app.lambdas2.IconKt;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.trace.Helpers;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class GiftIconKt {
    /**
     * i holds the change flags, three bits per argument starting at bit 1, with bit 0 as the force
     * flag; i2 marks defaulted arguments: 1 for modifier, 2 for contentDescription, 4 for tint.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GiftIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int i, int i2) {
        Composer restartGroup = composer.startRestartGroup(837743139);
        int modifierDefault = i2 & 1;
        int dirty;
        // For each argument, 4 means changed and 2 means unchanged; a defaulted argument is marked
        // static without comparing (6 for modifier, 0x30 for description).
        if (modifierDefault != 0) {
            dirty = i | 6;
        } else if ((i & 6) == 0) {
            dirty = (restartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        int descriptionDefault = i2 & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((i & 0x30) == 0) {
            dirty |= restartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            // A defaulted tint is recorded as unchanged (128) without being compared.
            dirty |= (i2 & 4) == 0 && restartGroup.changed(tint) ? 256 : 128;
        }
        Modifier resolvedModifier;
        // 0x93 keeps the force bit and the low bit of each slot; 146, which is 2 | 16 | 128, means
        // every argument is unchanged and nothing forces a run, the one case that permits a skip.
        if (restartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartGroup.startDefaults();
            // Bit 0 set while defaults are still valid means a restart whose defaults were already
            // resolved, so the passed modifier and tint are kept instead of being recomputed.
            if ((i & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    dirty &= ~0x380;
                }
                resolvedModifier = modifier;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((i2 & 4) != 0) {
                    // Clearing bits 7 to 9 leaves the change state of this theme-supplied tint
                    // uncertain in the flags sent to Icon.
                    tint = ((Color2) restartGroup.consume(ContentColors.localContentColor)).value;
                    dirty &= ~0x380;
                    resolvedModifier = modifier;
                } else {
                    resolvedModifier = modifier;
                }
            }
            restartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(837743139, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.GiftIcon (Gift.kt:22)");
            }
            ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_gift_rounded, restartGroup, 6);
            String description;
            // Each branch opens a group with its own key, which keeps the slot table consistent
            // whichever branch runs; a null description falls back to the gift string resource.
            if (contentDescription == null) {
                description = Helpers.stringResourceInGroup(restartGroup, 1912281138, R.string.icon_gift_rounded, restartGroup, 0);
            } else {
                restartGroup.startReplaceGroup(1912280456);
                restartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // dirty << 6 moves the modifier bits 1-3 into Icon's third slot, and dirty << 3 moves
            // the tint bits 7-9 into its fourth; the description state is dropped because the text
            // may be the resource string.
            IconKt.Icon_ww6aTOc(vectorResource, description, resolvedModifier, tint, restartGroup, dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        String scopeDescription = contentDescription;
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        // When a restart scope exists, it stores the resolved arguments together with the caller's
        // original flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRecomposeLambda(resolvedModifier, scopeDescription, tint, i, i2, 22));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GiftIconPreview(@Nullable Composer composer, int i) {
        Composer restartGroup = composer.startRestartGroup(-940031570);
        // The preview has no arguments, so it can skip only when i is 0.
        if (restartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-940031570, i, -1,
                        "com.priraro.liskov.core.designsystem.icon.GiftIconPreview (Gift.kt:34)");
            }
            // Mask 7 defaults the three theme arguments, and 3072 marks the content lambda in the
            // fourth slot as static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) GiftIconSingletons.instance, restartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRecomposeLambda(i, 21));
        }
    }
}
