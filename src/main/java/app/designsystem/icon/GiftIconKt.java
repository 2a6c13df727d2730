/*
 * Draws the gift vector drawable through the shared Icon_ww6aTOc composable and provides a themed
 * preview of it. GiftIcon_FNF3uiM fills in defaulted parameters, builds change flags so Compose
 * can skip the call when its inputs are unchanged, then picks a content description and passes
 * drawable, description, tint and colour to Icon_ww6aTOc. Both functions run inside a restart
 * group and register a lambda so the runtime can replay the call later.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose.IconKt;
import app.compose.LocalContentColor;
import app.compose.color.IconColor;
import app.compose.defaults.IconDefaults;
import app.compose.defaults.IconTint;
import app.compose.vector.VectorResources;
import app.explore.VectorImage;
import app.monitoring.StringResources;
import app.ui.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class GiftIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GiftIcon_FNF3uiM(@Nullable IconTint tint, @Nullable String contentDescription, long tintColor, @Nullable Composer $composer, int $changed, int $default) {
        int dirty;
        String stringResource;
        Composer $composer$iv = $composer.startRestartGroup(837743139);

        // Change flags for each parameter; bits of $default mark parameters left at their default value
        if (($default & 1) != 0) {
            // A defaulted tint is flagged 6, the static state of bits 1–3, so it is never
            // compared.
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // The tint is compared only when the caller left its slot uncertain (0); 4 records a
            // change and 2 records the same value.
            dirty = (($composer$iv.changed(tint) ? 4 : 2) | $changed);
        } else {
            dirty = $changed;
        }

        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= ($composer$iv.changed(contentDescription) ? 32 : 16);
        }

        if (($changed & 384) == 0) {
            dirty |= ($default & 4) == 0 && $composer$iv.changed(tintColor) ? 256 : 128;
        }

        // The mask 147 keeps bit 0 and the low bit of each parameter slot, so the body can be
        // skipped only when the result is 146. For example, 2|16|128 = 146 allows a skip, while a
        // changed tint gives 4|16|128 = 148 and 148 & 147 = 144, so the body runs.
        if ($composer$iv.shouldExecute((dirty & 147) != 146, dirty & 1)) {

            $composer$iv.startDefaults();

            if (($changed & 1) != 0 && !$composer$iv.getDefaultsInvalid()) {
                $composer$iv.skipToGroupEnd();

                if (($default & 4) != 0) {
                    // -897 clears bits 7–9 (896), which resets tintColor's state to uncertain
                    // because its value comes from LocalContentColor rather than from the caller.
                    dirty &= -897;
                }
            } else {
                if (($default & 1) != 0) {
                    tint = IconDefaults.defaultTint;
                }
                if (($default & 2) != 0) {
                    contentDescription = null;
                }
                if (($default & 4) != 0) {
                    tintColor = ((IconColor) $composer$iv.consume(LocalContentColor.INSTANCE)).value;
                    dirty &= -897;
                }
            }

            $composer$iv.endDefaults();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(837743139, dirty, -1, "com.priraro.liskov.core.designsystem.icon.GiftIcon (Gift.kt:22)");
            }

            VectorImage iconImage = VectorResources.vectorResource(VectorImage.Companion, R.drawable.ic_gift_rounded, $composer$iv, 6);
            // Without a description, fall back to the icon's default string resource
            if (contentDescription == null) {
                stringResource = StringResources.stringResource($composer$iv, 1912281138, R.string.icon_gift_rounded, $composer$iv, 0);
            } else {
                // When a description is passed, this branch still opens and closes an empty
                // replace group, so each branch of the if leaves its own group behind.
                $composer$iv.startReplaceGroup(1912280456);
                $composer$iv.endReplaceGroup();
                stringResource = contentDescription;
            }

            // Only tint's bits (shifted left 6 into slot 2) and tintColor's bits (shifted left 3
            // into slot 3) are forwarded. The description slot stays uncertain because its string
            // may have come from the resource lookup.
            IconKt.Icon_ww6aTOc(
                    iconImage,
                    stringResource,
                    tint,
                    tintColor,
                    $composer$iv,
                    (dirty << 6 & 896) | (dirty << 3 & 7168),
                    0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer$iv.skipToGroupEnd();
        }

        // A null scope means the runtime needs no way to restart this call, so no lambda is
        // registered.
        ScopeUpdateScope scope = $composer$iv.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CalendarIconUpdateScope(tint, contentDescription, tintColor, $changed, $default, 22));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GiftIconPreview(@Nullable Composer $composer, int $changed) {

        Composer $composer$iv = $composer.startRestartGroup(-940031570);

        // With no parameters, the preview runs whenever $changed holds any flag and is skipped
        // only when $changed is zero.
        if ($composer$iv.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-940031570, $changed, -1, "com.priraro.liskov.core.designsystem.icon.GiftIconPreview (Gift.kt:34)");
            }

            // 3072 marks the content lambda in slot 3 as static, and $default 7 leaves the theme's
            // first three arguments at their defaults.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ButtonScope.giftIconPreview, $composer$iv, 3072, 7);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }

        ScopeUpdateScope scope = $composer$iv.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconPreviewLambda($changed, 12));
        }
    }
}
