/*
 * Draws the filled and rounded share vectors as icons, and offers two previews that wrap them in
 * the app theme. Each icon function packs its three optional parameters into a dirty bit set and
 * uses it to decide whether it may skip. It then resolves defaults: base Modifier, null
 * description, and the local content color for the tint. Finally it passes the vector,
 * description, modifier and tint to the shared Icon composable with the flags moved into Icon's
 * slot layout. After the restart group closes, each function registers a lambda built from its
 * resolved arguments so the composer can run it again on its own.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import components.ContentColorLocals;
import components.IconComposables;

import graphics.ColorValue;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import modifier.UiModifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.res.VectorResources_androidKt;

import vector.VectorImage;

public abstract class ShareIconsKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ShareFilledIcon_FNF3uiM(@Nullable UiModifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaultFlags) {
        Composer $composer = composer.startRestartGroup(-664684441);
        // Bits 0, 1 and 2 of defaultFlags mark modifier, contentDescription and tint as omitted by
        // the caller.
        int modifierDefault = defaultFlags & 1;
        int $dirty1;
        // Each parameter owns a slot in changed: modifier 0x6, description 0x30 and tint 0x380. An
        // omitted modifier is marked 6 at once. When the caller left the slot empty, the composer
        // is asked instead, which gives 4 when the value differs and 2 when it is the same.
        if (modifierDefault != 0) {
            $dirty1 = changed | 6;
        } else if ((changed & 6) == 0) {
            $dirty1 = ($composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            $dirty1 = changed;
        }
        int contentDescriptionDefault = defaultFlags & 2;
        // The same scheme moved one slot up: 0x30 for a default, 32 when changed and 16 when not.
        if (contentDescriptionDefault != 0) {
            $dirty1 |= 0x30;
        } else if ((changed & 0x30) == 0) {
            $dirty1 |= $composer.changed(contentDescription) ? 32 : 16;
        }
        // The tint is compared only when the caller passed it; a defaulted tint is marked 128,
        // because its value is not read until the defaults step below.
        if ((changed & 0x180) == 0) {
            $dirty1 |= (defaultFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        String contentDescription2;
        UiModifier modifier2;
        // The mask 0x93 keeps the force bit and the low bit of each slot, and it equals 146 only
        // when all three slots read same (2, 16, 128) and force is clear. For example, 2|16|128 =
        // 146 lets the composer skip, but a changed modifier (4) gives 16|128 = 144, so the body
        // runs.
        if ($composer.shouldExecute(($dirty1 & 0x93) != 146, $dirty1 & 1)) {
            $composer.startDefaults();
            // When bit 0 of changed is set and the defaults are still valid, default resolution is
            // skipped and the incoming values are kept. The slot of a defaulted tint is cleared so
            // it reads zero when forwarded.
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    $dirty1 &= ~0x380;
                }
                modifier2 = modifier;
                contentDescription2 = contentDescription;
            } else {
                // Resolve default parameter values
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (contentDescriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // The default tint is read from the content-color local and unwrapped to its
                    // long value, and its slot is then cleared.
                    tint = ((ColorValue) $composer.consume(ContentColorLocals.localContentColor)).value;
                    $dirty1 &= ~0x380;
                }
                modifier2 = modifier;
                contentDescription2 = contentDescription;
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-664684441, $dirty1, -1, "com.priraro.liskov.core.designsystem.icon.ShareFilledIcon (Share.kt:35)");
            }
            // Icon takes the vector first with no flags, then the description, modifier and tint,
            // and the masks move each slot to match. The description stays in 0x70. The modifier
            // shifts by 6, so a changed modifier (4) becomes 256 inside 0x380. The tint shifts by
            // 3 from 0x380 into 0x1c00.
            IconComposables.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(VectorImage.COMPANION, R.drawable.ic_share_filled, $composer, 6), contentDescription2, modifier2, tint, $composer, $dirty1 & 0x70 | $dirty1 << 6 & 0x380 | $dirty1 << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the previous output stays and the incoming arguments are assigned
            // unchanged, so the restart lambda still receives values.
            $composer.skipToGroupEnd();
            modifier2 = modifier;
            contentDescription2 = contentDescription;
        }
        // endRestartGroup closes the group opened at the top. A lambda is registered only when a
        // scope comes back, built from the resolved modifier and description plus the original
        // changed and defaultFlags.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShareIconUpdateLambda(modifier2, contentDescription2, tint, changed, defaultFlags, 5));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ShareRoundedIcon_FNF3uiM(@Nullable UiModifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaultFlags) {
        // Uses the same flag handling as the filled icon; only the group key, trace name, vector
        // resource and the last lambda argument differ.
        Composer $composer = composer.startRestartGroup(1323164734);
        int modifierDefault = defaultFlags & 1;
        int $dirty1;
        if (modifierDefault != 0) {
            $dirty1 = changed | 6;
        } else if ((changed & 6) == 0) {
            $dirty1 = ($composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            $dirty1 = changed;
        }
        int contentDescriptionDefault = defaultFlags & 2;
        if (contentDescriptionDefault != 0) {
            $dirty1 |= 0x30;
        } else if ((changed & 0x30) == 0) {
            $dirty1 |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty1 |= (defaultFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        String contentDescription2;
        UiModifier modifier2;
        // Skipping is possible only when every slot reads same and the force bit is clear, exactly
        // as in the filled variant.
        if ($composer.shouldExecute(($dirty1 & 0x93) != 146, $dirty1 & 1)) {
            $composer.startDefaults();
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    $dirty1 &= ~0x380;
                }
                modifier2 = modifier;
                contentDescription2 = contentDescription;
            } else {
                // Resolve default parameter values
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (contentDescriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // Without a caller tint, the local content color is used, and the tint slot is
                    // cleared before forwarding.
                    tint = ((ColorValue) $composer.consume(ContentColorLocals.localContentColor)).value;
                    $dirty1 &= ~0x380;
                }
                modifier2 = modifier;
                contentDescription2 = contentDescription;
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1323164734, $dirty1, -1, "com.priraro.liskov.core.designsystem.icon.ShareRoundedIcon (Share.kt:21)");
            }
            // The slots are remapped as in the filled icon, so Icon sees description, modifier and
            // tint flags in its own positions.
            IconComposables.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(VectorImage.COMPANION, R.drawable.ic_share_rounded, $composer, 6), contentDescription2, modifier2, tint, $composer, $dirty1 & 0x70 | $dirty1 << 6 & 0x380 | $dirty1 << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
            contentDescription2 = contentDescription;
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShareIconUpdateLambda(modifier2, contentDescription2, tint, changed, defaultFlags, 4));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ShareRoundedIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(1366428051);
        // With no parameters, the preview body runs whenever changed is non-zero; when changed is
        // 0 the composer may skip it.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1366428051, changed, -1, "com.priraro.liskov.core.designsystem.icon.ShareRoundedIconPreview (Share.kt:47)");
            }
            // Wraps the shared rounded preview lambda in the app theme, cast to Function2 for the
            // theme's content parameter.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ShareIconPreviews.shareRoundedLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // Registers a restart lambda that carries the original changed value.
            scope.updateScope(new IconPreviewRecomposer(changed, 15));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ShareFilledIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(424962428);
        // Follows the same skip rule as the rounded preview: the body runs for any non-zero
        // changed.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(424962428, changed, -1, "com.priraro.liskov.core.designsystem.icon.ShareFilledIconPreview (Share.kt:61)");
            }
            // Passes the shared filled preview lambda to the app theme as its content.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ShareIconPreviews.shareFilledLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconPreviewRecomposer(changed, 14));
        }
    }
}
