/*
 * Draws the notifications icon from a vector resource, following the restartable-group protocol of
 * the Compose runtime. It merges the caller's change bits with per-argument comparisons into a
 * dirty mask and skips the body when nothing changed. Otherwise it resolves defaulted arguments
 * and takes the tint either from the argument or from the composition. When it leaves the group,
 * it registers an IconLambda with index 0 so the runtime can call it again with the same
 * arguments.
 */
package app.compose2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import en.g;

import app.lambdas2.j5_2;
import app.lambdas2.y7_2;

import org.jetbrains.annotations.Nullable;

import modifier.q_2;
import modifier.t;

import ym.u;

public abstract class NotificationsIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 915, key = 337301849, startOffset = 559)
    public static final void NotificationsIcon_gKt5lHk(@Nullable t modifier, @Nullable String contentDescription, @Nullable u tint, @Nullable Composer composer, int changed, int defaultFlags) {
        u scopeTint;
        String scopeDescription;
        t scopeModifier;
        Composer composerStartRestartGroup = composer.startRestartGroup(337301849);
        // Change flags for this call; the original flags go unchanged to the restart scope.
        int dirty;
        int modifierDefault = defaultFlags & 1;
        if (modifierDefault != 0) {
            // A defaulted argument gets 6 in its two-bit slot, so it counts as unchanged. If the
            // caller left the slot at 0, the composer compares the value instead and writes 4 when
            // it changed or 2 when it did not.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaultFlags & 2;
        if (descriptionDefault != 0) {
            // 48 and 384 are the value 6 shifted left by 3 and by 6, into the description and tint
            // slots. In the same way, 32 and 16 and 256 and 128 mirror 4 and 2.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int tintDefault = defaultFlags & 4;
        if (tintDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(tint) ? 256 : 128;
        }
        // 147 selects bits 0, 1, 4 and 7. The result equals 146 only when every slot has its low
        // bit set (2 or 6, meaning unchanged) and the force bit is clear. For example, a new
        // modifier writes 4, which leaves bit 1 clear, so the body runs.
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            t actualModifier = modifierDefault != 0 ? q_2.a : modifier;
            u iconColor = null;
            // A defaulted description or tint becomes null whatever the caller passed, while a
            // defaulted modifier becomes q_2.a.
            String actualDescription = descriptionDefault != 0 ? null : contentDescription;
            u actualTint = tintDefault != 0 ? null : tint;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(337301849, dirty, -1, "com.priraro.liskov.feature.insider.onboarding.midavex.compose.NotificationsIcon (NotificationsIcon.kt:17)");
            }
            g imageVectorVectorResource = un.g.vectorResource(g.k, R.drawable.ic_notifications_temp, composerStartRestartGroup, 6);
            // The two branches use separate replace-group keys. This keeps the slots read by the
            // consume call apart from the branch that reads nothing.
            if (actualTint == null) {
                composerStartRestartGroup.startReplaceGroup(2024540608);
                iconColor = (u) composerStartRestartGroup.consume(j5_2.a);
                composerStartRestartGroup.endReplaceGroup();
                scopeTint = actualTint;
                scopeDescription = actualDescription;
                scopeModifier = actualModifier;
            } else {
                composerStartRestartGroup.startReplaceGroup(2024539771);
                composerStartRestartGroup.endReplaceGroup();
                iconColor = actualTint;
                scopeTint = actualTint;
                scopeDescription = actualDescription;
                scopeModifier = actualModifier;
            }
            // The description slot (bits 4 to 6, mask 112) stays where it is, as Icon_ww6aTOc's
            // second slot. The modifier slot moves left by 6 into bits 7 to 9 (mask 896) for its
            // third parameter. The tint slot is dropped because a resolved color is passed.
            y7_2.Icon_ww6aTOc(imageVectorVectorResource, scopeDescription, scopeModifier, iconColor.a, composerStartRestartGroup, (dirty & 112) | ((dirty << 6) & 896), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip, the restart scope keeps the caller's original arguments rather than the
            // resolved ones.
            composerStartRestartGroup.skipToGroupEnd();
            scopeDescription = contentDescription;
            scopeModifier = modifier;
            scopeTint = tint;
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Passes the original changed and defaultFlags, so a replay re-applies defaults and
            // rebuilds dirty from scratch.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconLambda(scopeModifier, scopeDescription, scopeTint, changed, defaultFlags, 0));
        }
    }
}
