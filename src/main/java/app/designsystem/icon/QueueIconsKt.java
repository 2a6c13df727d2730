/*
 * Draws the add-to-end-of-queue and add-to-next-in-queue vector drawables, each with a preview
 * wrapped in LiskovTheme. EndOfQueue_FNF3uiM and NextInQueue_FNF3uiM differ only in drawable,
 * group key and restart lambda. Each one resolves its defaulted parameters, builds per-parameter
 * change flags that let Compose skip it, and passes drawable, description, tint and colour to
 * Icon_ww6aTOc. The previews take no arguments and render a shared composable lambda. Every
 * function brackets its work between startRestartGroup and endRestartGroup, so every path must
 * reach the closing call.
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
import app.ui.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class QueueIconsKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EndOfQueue_FNF3uiM(@Nullable IconTint iconTint, @Nullable String contentDescription, long tintColor, @Nullable Composer composer, int $changed, int $default) {
        int dirty;
        // The runtime matches this group between compositions by its integer key, so each
        // composable here uses a different key.
        Composer $composer$iv = composer.startRestartGroup(-497682028);
        // Change flags for each parameter; bits of $default mark parameters left at their default value
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (($composer$iv.changed(iconTint) ? 4 : 2) | $changed);
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer$iv.changed(contentDescription) ? 32 : 16;
        }
        // Bits 7–9 carry tintColor. A defaulted colour skips the comparison and is flagged 128,
        // the "same" state.
        if (($changed & 384) == 0) {
            dirty |= (4 & $default) == 0 && $composer$iv.changed(tintColor) ? 256 : 128;
        }
        // Masking with 147 keeps bit 0 and the low bit of each slot, and the result equals 146
        // only when all three slots read same or static. For example, 2|16|128 = 146 skips the
        // body, while a changed description gives 2|32|128 = 162 and 162 & 147 = 130, so the body
        // runs.
        if ($composer$iv.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            $composer$iv.startDefaults();
            // If bit 0 of $changed is set and the runtime still holds valid defaults, the default
            // group is skipped and the current values are kept. Only tintColor's flags are reset.
            if (($changed & 1) != 0 && !$composer$iv.getDefaultsInvalid()) {
                $composer$iv.skipToGroupEnd();
                if (($default & 4) != 0) {
                    dirty &= -897;
                }
            } else {
                if (($default & 1) != 0) {
                    iconTint = IconDefaults.defaultTint;
                }
                if (($default & 2) != 0) {
                    contentDescription = null;
                }
                if (($default & 4) != 0) {
                    tintColor = ((IconColor) $composer$iv.consume(LocalContentColor.INSTANCE)).value;
                    // Clearing bits 7–9 (-897 is ~896) leaves tintColor uncertain, because the
                    // value was read from LocalContentColor and not passed by the caller.
                    dirty &= -897;
                }
            }
            $composer$iv.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-497682028, dirty, -1, "com.priraro.liskov.core.designsystem.icon.EndOfQueue (Queue.kt:49)");
            }
            // The description reaches Icon_ww6aTOc untouched, so its bits (dirty & 112) stay in
            // slot 1. Tint moves from bits 1–3 to 7–9 (<< 6) and tintColor from 7–9 to 10–12 (<<
            // 3), matching the callee's parameter positions.
            IconKt.Icon_ww6aTOc(VectorResources.vectorResource(VectorImage.Companion, R.drawable.ic_add_to_end_of_queue, $composer$iv, 6), contentDescription, iconTint, tintColor, $composer$iv, (dirty & 112) | (dirty << 6 & 896) | (dirty << 3 & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer$iv.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The lambda captures the resolved tint, description and colour along with the
            // original $changed and $default, so a restart repeats this call with those values.
            scopeUpdateScopeEndRestartGroup.updateScope(new CalendarIconUpdateScope(iconTint, contentDescription, tintColor, $changed, $default, 29));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EndOfQueueIconPreview(@Nullable Composer composer, int i) {
        Composer $composer$iv = composer.startRestartGroup(-1665939152);
        // A preview has no parameters, so only a zero $changed lets it skip.
        if ($composer$iv.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1665939152, i, -1, "com.priraro.liskov.core.designsystem.icon.EndOfQueueIconPreview (Queue.kt:61)");
            }
            // 3072 flags the content lambda in slot 3 as static, and $default 7 leaves the theme's
            // first three arguments at their defaults.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$QueueIconsKt.endOfQueuePreview, $composer$iv, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer$iv.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewDispatcher(i, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void NextInQueue_FNF3uiM(@Nullable IconTint iconTint, @Nullable String contentDescription, long tintColor, @Nullable Composer composer, int $changed, int $default) {
        int dirty;
        Composer $composer$iv = composer.startRestartGroup(-1577137258);
        // Change flags for each parameter; bits of $default mark parameters left at their default value
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (($composer$iv.changed(iconTint) ? 4 : 2) | $changed);
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer$iv.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // This has the same three-slot flag layout as EndOfQueue_FNF3uiM.
            dirty |= (4 & $default) == 0 && $composer$iv.changed(tintColor) ? 256 : 128;
        }
        // The same 147/146 skip test applies: all slots must be same or static, with bit 0 clear.
        if ($composer$iv.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            $composer$iv.startDefaults();
            if (($changed & 1) != 0 && !$composer$iv.getDefaultsInvalid()) {
                $composer$iv.skipToGroupEnd();
                if (($default & 4) != 0) {
                    dirty &= -897;
                }
            } else {
                if (($default & 1) != 0) {
                    iconTint = IconDefaults.defaultTint;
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
                ComposerKt.traceEventStart(-1577137258, dirty, -1, "com.priraro.liskov.core.designsystem.icon.NextInQueue (Queue.kt:21)");
            }
            // Only the drawable differs from EndOfQueue_FNF3uiM; the flags are forwarded the same
            // way.
            IconKt.Icon_ww6aTOc(VectorResources.vectorResource(VectorImage.Companion, R.drawable.ic_add_to_next_in_queue, $composer$iv, 6), contentDescription, iconTint, tintColor, $composer$iv, (dirty & 112) | (dirty << 6 & 896) | (dirty << 3 & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer$iv.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart lambda here is a LoadingMessageUpdate built from the same resolved
            // arguments.
            scopeUpdateScopeEndRestartGroup.updateScope(new LoadingMessageUpdate(iconTint, contentDescription, tintColor, $changed, $default, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void NextInQueueIconPreview(@Nullable Composer composer, int i) {
        Composer $composer$iv = composer.startRestartGroup(-1038559822);
        // The preview runs unless $changed is zero.
        if ($composer$iv.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1038559822, i, -1, "com.priraro.liskov.core.designsystem.icon.NextInQueueIconPreview (Queue.kt:33)");
            }
            // It uses the same theme flags as the other preview, with a different content lambda.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$QueueIconsKt.nextInQueuePreview, $composer$iv, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer$iv.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewDispatcher(i, 0));
        }
    }
}
