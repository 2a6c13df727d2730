/*
 * Draws the AI icon: AiIcon_FNF3uiM loads the ic_ai_square vector resource and passes it to
 * IconKt.Icon_ww6aTOc with a resolved modifier, content description and tint. The caller's changed
 * and defaults masks decide three things: which arguments are compared, which fall back to
 * defaults, and whether the body runs at all. Afterwards the scope is given a restart lambda
 * holding the resolved values. AiIconPreview shows AiIconSingletons.aiIconLambda inside
 * LiskovTheme.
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
import graphics.Color2;
import androidx.compose.ui.Modifier;
import recompose.RestartLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class AiIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void AiIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-310920285);
        int modifierDefault = defaults & 1;
        int dirty;
        // dirty gives each parameter a slot: modifier mask 6, description 48, tint 384. The
        // composer compares a value only when the caller left its slot zero. It writes 4, 32 or
        // 256 for changed and 2, 16 or 128 for unchanged. A defaulted modifier or description gets
        // its full slot, 6 or 48.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // A defaulted tint is never compared here and is written as 128, the unchanged value.
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        // 147 keeps bit 0 and each slot's unchanged bit, and the body is skipped only at 146. For
        // example, modifier 2 + description 16 + tint 128 with bit 0 clear gives 146. A changed
        // slot such as 4, or an uncompared 0, makes it run.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // With bit 0 of changed set and defaults still valid, the defaults group is skipped
            // and the incoming values are kept as they are.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // -897 is ~896 and clears the tint slot, so Icon_ww6aTOc is given no unchanged
                    // claim for a tint this call did not receive.
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // Default tint comes from the current content color.
                    tint = ((Color2) startRestartGroup.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-310920285, dirty, -1, "com.priraro.liskov.core.designsystem.icon.AiIcon (Ai.kt:21)");
            }
            // The mask maps slots into Icon's order: description stays at 112, modifier shifts
            // left 6 into 896, and tint shifts left 3 into 7168. For example, a changed modifier 4
            // becomes 256 and a changed tint 256 becomes 2048.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_ai_square, startRestartGroup, 6), finalDescription, finalModifier, tint, startRestartGroup, (dirty & 112) | (dirty << 6 & 896) | (dirty << 3 & 7168), 0);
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
            // The lambda receives the resolved modifier, description and tint, but the caller's
            // unaltered changed and defaults masks.
            endRestartGroup.updateScope(new IconRestartLambda(finalModifier, finalDescription, tint, changed, defaults, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void AiIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(266806254);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(266806254, changed, -1, "com.priraro.liskov.core.designsystem.icon.AiIconPreview (Ai.kt:33)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) AiIconSingletons.aiIconLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartLambda(changed, 23));
        }
    }
}
