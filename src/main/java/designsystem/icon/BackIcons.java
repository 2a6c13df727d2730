/*
 * Draws the back-arrow vector resource through IconKt.Icon_ww6aTOc, defaulting the modifier,
 * taking the tint from LocalContentColor and, when no description is given, a localized label.
 * BackIcon_FNF3uiM folds per-argument change bits into $dirty and lets the composer skip the body
 * when none changed. It also registers an IconRecomposeLambda so the call can be rerun.
 * BackIconPreview shows BackIconSingletons.backIconLambda inside LiskovTheme.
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
import autoplay.PreviewRunner;
import com.priraro.lamarr.R;
import graphics.Color2;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class BackIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BackIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int $changed, int defaultFlags) {
        Composer $composer = composer.startRestartGroup(-191307197);
        // Track which arguments changed so the body can be skipped
        int modifierDefault = defaultFlags & 1;
        int $dirty;
        if (modifierDefault != 0) {
            // A defaulted modifier sets both bits of mask 6; otherwise changed() adds 4 for a new
            // value or 2 for the same one, unless the caller already filled that slot.
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int descriptionDefault = defaultFlags & 2;
        if (descriptionDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // Masks 48 and 384 follow the same scheme for description and tint, but a defaulted
            // tint always takes 128 because its value is only read later from LocalContentColor.
            $dirty |= (defaultFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        Modifier modifier2;
        // Mask 147 keeps bit 0 and each slot's low bit, and 146 means all three slots read
        // unchanged or defaulted with bit 0 clear. For example, $changed 0 with both defaults and
        // an unchanged tint gives 182, and 182 & 147 is 146, so no run is requested; a changed
        // tint gives 310, which masks to 18.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // On a restart with bit 0 set and stored defaults still valid, the defaults group is
            // skipped and the received arguments are used as they are, including the tint this
            // function resolved earlier and handed to its restart lambda.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    // -897 clears mask 896, the tint slot, since a tint taken from
                    // LocalContentColor carries no change state from the caller; Icon then
                    // receives 0 for that slot.
                    $dirty &= -897;
                }
                modifier2 = modifier;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((Color2) $composer.consume(LocalContentColor.LOCAL)).value;
                    $dirty &= -897;
                    modifier2 = modifier;
                } else {
                    modifier2 = modifier;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-191307197, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.BackIcon (Back.kt:22)");
            }
            ImageVector imageVectorVectorResource = VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_arrow_back_rounded, $composer, 6);
            // Fall back to the localized label when no description is given
            String contentDescription2;
            if (contentDescription == null) {
                // Only a null description triggers the R.string.icon_back lookup, under its own
                // group key; the other branch opens an empty group with a different key, so the
                // two paths stay in distinct groups.
                contentDescription2 = Helpers.stringResourceInGroup($composer, 837386506, R.string.icon_back, $composer, 0);
            } else {
                $composer.startReplaceGroup(837385824);
                $composer.endReplaceGroup();
                contentDescription2 = contentDescription;
            }
            // Slots are moved into Icon's argument order: modifier bits shifted by 6 land in mask
            // 896 and tint bits shifted by 3 land in mask 7168. Description bits are dropped,
            // since the value passed may be the looked-up label rather than the argument.
            IconKt.Icon_ww6aTOc(imageVectorVectorResource, contentDescription2, modifier2, tint, $composer, ($dirty << 6) & 896 | ($dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        String contentDescription3 = contentDescription;
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // The restart lambda gets the description from before the lookup, so a rerun with a null
        // description repeats the lookup; endRestartGroup yields null when no restart block is
        // needed.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRecomposeLambda(modifier2, contentDescription3, tint, $changed, defaultFlags, 3));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BackIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-367522290);
        // With no parameters, the body can be skipped only when changed is 0.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-367522290, changed, -1, "com.priraro.liskov.core.designsystem.icon.BackIconPreview (Back.kt:34)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BackIconSingletons.backIconLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRunner(changed, 25));
        }
    }
}
