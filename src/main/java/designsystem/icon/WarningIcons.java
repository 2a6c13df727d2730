/*
 * Draws a filled warning icon and two previews of it. As with the calendar icons, the defaulted
 * modifier and tint are resolved inside a startDefaults/endDefaults block. Like the pip icon, a
 * null description is replaced by a string resource while drawing. The modifier and tint flags are
 * forwarded to the Icon call, but the description flags are not, because the description sent
 * there may be that substituted string.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import app.theme.LiskovThemeKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class WarningIcons {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void WarningIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, final int changed, final int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-140459537);
        // Build the dirty flags from the caller's change bits and the defaulted parameters.
        int modifierDefault = defaults & 1;
        int dirty;
        // A defaulted modifier sets 6, which masks to 2 under 147 and counts as unchanged.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int contentDescriptionDefault = defaults & 2;
        if (contentDescriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // A defaulted tint is recorded as 128 without comparing it, since the value is
            // replaced in the defaults block.
            dirty |= ((defaults & 4) == 0 && startRestartGroup.changed(tint)) ? 256 : 128;
        }
        // Only the modifier needs a separate resolved variable, because contentDescription and
        // tint are overwritten directly and carried on to the rerun lambda.
        rm.t resolvedModifier;
        // The body runs unless the masked flags equal 146, which happens only when all three
        // parameters read as unchanged and the low bit is clear.
        if (!startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            startRestartGroup.startDefaults();
            // When the low bit is set and the stored defaults are valid, the defaults group is
            // skipped and the passed arguments stand.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Tint bits are cleared so the forwarded flags do not claim the Icon call can
                    // rely on a tint the caller did not give.
                    dirty &= ~896;
                }
                resolvedModifier = modifier;
            } else {
                if (modifierDefault != 0) {
                    modifier = rm.q_2.a;
                }
                if (contentDescriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // The default tint is the value field of the ym.u currently provided for
                    // km.j5_2.a; its flags are cleared for the same reason as above.
                    tint = ((ym.u) startRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= ~896;
                }
                resolvedModifier = modifier;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-140459537, dirty, -1, "com.priraro.liskov.core.designsystem.icon.WarningIcon (Warning.kt:22)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_warning_filled, startRestartGroup, 6);
            // Without a given description the localized one is used.
            String description;
            // A null description, whether defaulted or passed, becomes the icon_warning_filled
            // string, read inside its own group key.
            if (contentDescription == null) {
                description = resources.ComposeStrings.replaceGroupString(startRestartGroup, -1837619808, R.string.icon_warning_filled, startRestartGroup, 0);
            } else {
                // An empty group with a different key keeps this branch separate from the
                // string-reading one.
                startRestartGroup.startReplaceGroup(-1837620490);
                startRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // The modifier bits shift from mask 6 to 896 and the tint bits from 896 to 7168; the
            // description slot is left 0. For example, dirty 4|128 forwards 256|1024.
            km.y7_2.Icon_ww6aTOc(vectorResource, description, resolvedModifier, tint, startRestartGroup, ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun gets contentDescription before string substitution, so a null is replaced
            // again, along with the tint in use and the original masks.
            endRestartGroup.updateScope(new IconComposableLambda2(resolvedModifier, contentDescription, tint, changed, defaults, 28));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void WarningIconSingaporePreview(@Nullable Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-2027080466);
        // With changed 0 this preview may be skipped unless the low bit forces it.
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2027080466, changed, -1, "com.priraro.liskov.core.designsystem.icon.WarningIconSingaporePreview (Warning.kt:34)");
            }
            // Draws the singaporePreview content from WarningLambdas inside the app theme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) WarningLambdas.singaporePreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope reruns this preview with the same changed value.
            endRestartGroup.updateScope(new PreviewInvoker(changed, 15));
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void WarningIconTokyoNewYorkPreview(@Nullable Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(68912443);
        // Uses the same skip rule as the other preview: it runs when changed is nonzero or the low
        // bit is set.
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68912443, changed, -1, "com.priraro.liskov.core.designsystem.icon.WarningIconTokyoNewYorkPreview (Warning.kt:48)");
            }
            // Draws the tokyoNewYorkPreview content from WarningLambdas inside the app theme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) WarningLambdas.tokyoNewYorkPreview, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope reruns this preview with the same changed value.
            endRestartGroup.updateScope(new PreviewInvoker(changed, 16));
        }
    }
}
