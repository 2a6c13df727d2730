/*
 * Draws the filled and outlined document-text vector drawables through Icon_ww6aTOc, each paired
 * with a preview wrapped in LiskovTheme. The two icon functions differ only in drawable, group key
 * and restart-lambda tag. Each one resolves defaulted parameters inside a defaults group, builds
 * change flags that let Compose skip the call, and forwards drawable, description, tint and colour
 * with the matching flags. Every function must close its restart group, and where the runtime
 * returns a scope it registers a lambda that replays the call with the resolved arguments.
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

public abstract class DocumentTextIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextIcon_FNF3uiM(@Nullable IconTint iconTint, @Nullable String contentDescription, long tintColor, @Nullable Composer composer, int $changed, int $default) {
        int dirty;

        // This key names the restart group that endRestartGroup closes below, and it differs
        // between the two icon functions.
        Composer composerStartRestartGroup = composer.startRestartGroup(584839459);

        // Change flags for each parameter; bits of $default mark parameters left at their default value
        if (($default & 1) != 0) {
            // A defaulted tint is marked static (6 in bits 1–3), so the composer never compares
            // it.
            dirty = $changed | 6;

        } else if (($changed & 6) == 0) {

            // The composer compares the tint only when the caller's slot is uncertain; 4 means
            // changed and 2 means unchanged.
            dirty = (composerStartRestartGroup.changed(iconTint) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {

            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // Bits 7–9 hold tintColor, and a defaulted colour is recorded as unchanged (128)
            // without a comparison.
            dirty |= (4 & $default) == 0 && composerStartRestartGroup.changed(tintColor) ? 256 : 128;
        }
        // The skip test here has its branches written the other way round. The body is skipped
        // when dirty & 147 equals 146, meaning every slot is same or static and bit 0 is clear.
        // For example, 2|48|128 = 178 and 178 & 147 = 146, so the call is skipped.
        if (!composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // Defaults are computed when bit 0 of $changed is clear or the runtime reports its
            // stored defaults invalid. Otherwise the else branch keeps the current values.
            if (($changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if (($default & 1) != 0) {
                    iconTint = IconDefaults.defaultTint;
                }
                if (($default & 2) != 0) {
                    contentDescription = null;
                }
                if (($default & 4) != 0) {
                    // The default colour is read from LocalContentColor, so it follows the
                    // surrounding content colour.
                    tintColor = ((IconColor) composerStartRestartGroup.consume(LocalContentColor.INSTANCE)).value;
                    // Resetting bits 7–9 leaves tintColor uncertain, because the caller's flags no
                    // longer describe a value the caller did not pass.
                    dirty &= -897;
                }
            } else {
                // The stored default group is reused, but tintColor's flags are still cleared so
                // that Icon_ww6aTOc gets no stale state.
                composerStartRestartGroup.skipToGroupEnd();
                if (($default & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(584839459, dirty, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextIcon (DocumentText.kt:21)");
            }
            // The description slot (dirty & 112) passes through unchanged. Tint is shifted from
            // bits 1–3 to 7–9 and tintColor from 7–9 to 10–12, matching Icon_ww6aTOc's parameter
            // order.
            IconKt.Icon_ww6aTOc(VectorResources.vectorResource(VectorImage.Companion, R.drawable.ic_document_text, composerStartRestartGroup, 6), contentDescription, iconTint, tintColor, composerStartRestartGroup, (dirty & 112) | (dirty << 6 & 896) | (dirty << 3 & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The lambda replays the call with the resolved arguments and the original flag words.
            scopeUpdateScopeEndRestartGroup.updateScope(new CalendarIconUpdateScope(iconTint, contentDescription, tintColor, $changed, $default, 15));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextIconPrimaryPreview(@Nullable Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-153112238);
        // A parameterless preview is skipped only when $changed is zero.
        if (!composerStartRestartGroup.shouldExecute(i != 0, 1 & i)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-153112238, i, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextIconPrimaryPreview (DocumentText.kt:47)");
            }
            // 3072 marks the content lambda as static, and $default 7 leaves the theme's first
            // three arguments at their defaults.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$DocumentTextIconKt.documentTextIconPreview, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewLambda(i, 5));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextOutlinedIcon_FNF3uiM(@Nullable IconTint iconTint, @Nullable String contentDescription, long tintColor, @Nullable Composer composer, int $changed, int $default) {
        int dirty;

        // This function needs its own restart-group key, separate from DocumentTextIcon_FNF3uiM's.
        Composer composerStartRestartGroup = composer.startRestartGroup(1358411429);

        // Change flags for each parameter; bits of $default mark parameters left at their default value
        if (($default & 1) != 0) {
            dirty = $changed | 6;

        } else if (($changed & 6) == 0) {

            dirty = (composerStartRestartGroup.changed(iconTint) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {

            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= (4 & $default) == 0 && composerStartRestartGroup.changed(tintColor) ? 256 : 128;
        }
        // The skip rule is the same as above: every slot must be same or static, with bit 0 clear.
        if (!composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // Defaults are recomputed under the same condition as in DocumentTextIcon_FNF3uiM.
            if (($changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if (($default & 1) != 0) {
                    iconTint = IconDefaults.defaultTint;
                }
                if (($default & 2) != 0) {
                    contentDescription = null;
                }
                if (($default & 4) != 0) {
                    tintColor = ((IconColor) composerStartRestartGroup.consume(LocalContentColor.INSTANCE)).value;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if (($default & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1358411429, dirty, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextOutlinedIcon (DocumentText.kt:35)");
            }
            // The flags are forwarded exactly as for the filled icon; only the outlined drawable
            // differs.
            IconKt.Icon_ww6aTOc(VectorResources.vectorResource(VectorImage.Companion, R.drawable.ic_document_text_outlined, composerStartRestartGroup, 6), contentDescription, iconTint, tintColor, composerStartRestartGroup, (dirty & 112) | (dirty << 6 & 896) | (dirty << 3 & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Only the trailing tag of the restart lambda differs from the filled icon's.
            scopeUpdateScopeEndRestartGroup.updateScope(new CalendarIconUpdateScope(iconTint, contentDescription, tintColor, $changed, $default, 16));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextOutlinedIconPrimaryPreview(@Nullable Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1618622992);
        // The body is skipped only when $changed is zero.
        if (!composerStartRestartGroup.shouldExecute(i != 0, 1 & i)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1618622992, i, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextOutlinedIconPrimaryPreview (DocumentText.kt:61)");
            }
            // The theme gets the same flags as the filled preview but renders the outlined icon's
            // content lambda.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$DocumentTextIconKt.documentTextOutlinedIconPreview, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewLambda(i, 4));
        }
    }
}
