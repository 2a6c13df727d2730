/*
 * Draws the rounded settings vector through Icon and offers a themed preview of it.
 * SettingsIcon_FNF3uiM folds per-argument change bits into i and lets the composer skip when
 * nothing changed. It then fills omitted arguments inside a defaults group and falls back to a
 * string resource when no description is given. Finally it registers a restart lambda holding its
 * inputs. SettingsIconPreview places the cached settingsIconLambda inside the theme wrapper,
 * leaving the wrapper's first three arguments at their defaults.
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

import com.priraro.lamarr.R;

import graphics.Color2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class SettingsKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SettingsIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, final int changed, final int demoIntent2) {
        String description;
        Modifier modifier2 = modifier;
        // i starts from the caller's change bits. Each parameter owns a three-bit slot (modifier
        // bits 1-3, description 4-6, tint 7-9) into which its state is merged below, and bit 0 is
        // the force flag handed to shouldExecute.
        int i = changed;
        Composer restartComposer = composer.startRestartGroup(-1305411517);
        // demoIntent2 is the defaults mask: bit 1 marks modifier as omitted, bit 2 the
        // description, bit 4 the tint. An omitted argument gets both low slot bits (6 or 48);
        // otherwise, if the caller left the slot empty, the composer compares against the last
        // value and records 4/32 for changed or 2/16 for same.
        if ((demoIntent2 & 1) != 0) {
            i |= 6;
        } else if ((changed & 6) == 0) {
            i |= restartComposer.changed(modifier2) ? 4 : 2;
        }
        int iv = demoIntent2 & 2;
        if (iv != 0) {
            i |= 48;
        } else if ((changed & 48) == 0) {
            i |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        // Tint has no separate omitted branch: a defaulted or unchanged tint records 128, and only
        // a changed explicit tint records 256.
        if ((changed & 384) == 0) {
            i |= (demoIntent2 & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        // 147 keeps bit 0 plus the two low bits of each slot, and 146 is the all-unchanged
        // pattern. Example: changed = 0 with demoIntent2 = 7 gives i = 6|48|128 = 182, and 182 &
        // 147 = 146, so the composer may skip.
        if (restartComposer.shouldExecute((i & 147) != 146, i & 1)) {
            restartComposer.startDefaults();
            // Bit 0 set while defaults are still valid means the defaults computed earlier can be
            // kept, so the defaults group is skipped instead of re-evaluated.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((demoIntent2 & 4) != 0) {
                    // 896 is 128+256+512, the whole tint slot, so -897 clears it; a defaulted tint
                    // no longer carries the caller's change state.
                    i &= -897;
                }
            } else {
                if ((demoIntent2 & 1) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (iv != 0) {
                    contentDescription = null;
                }
                if ((demoIntent2 & 4) != 0) {
                    // An omitted tint takes the current LocalContentColor value read from the
                    // composition, and its slot bits are cleared for the same reason as above.
                    tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
                    i &= -897;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1305411517, i, -1, "com.priraro.liskov.core.designsystem.icon.SettingsIcon (Settings.kt:22)");
            }
            ImageVector imageVector = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_settings_rounded, restartComposer, 6);
            // A null description, whether passed or defaulted, falls back to the
            // icon_settings_rounded string. An explicit one is used as is, inside an empty replace
            // group with its own key.
            if (contentDescription == null) {
                description = Helpers.stringResourceInGroup(restartComposer, -370008234, R.string.icon_settings_rounded, restartComposer, 0);
            } else {
                restartComposer.startReplaceGroup(-370008916);
                restartComposer.endReplaceGroup();
                description = contentDescription;
            }
            // Shifting moves the modifier slot (bits 1-3) left by 6 into mask 896 and the tint
            // slot (bits 7-9) left by 3 into 7168, matching their third and fourth positions in
            // Icon. No bits are forwarded for the description, which on the null path comes from a
            // resource rather than the caller.
            IconKt.Icon_ww6aTOc(imageVector, description, modifier2, tint, restartComposer, ((i << 6) & 896) | ((i << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Only a non-null scope gets a restart lambda. That lambda holds modifier2 and
        // contentDescription as they stand after defaulting, together with the original changed
        // and demoIntent2 masks, so a restart reapplies the same defaults.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new IconComposableLambda2(modifier2, contentDescription, tint, changed, demoIntent2, 3));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SettingsIconPreview(@Nullable Composer composer, int i) {
        Composer restartComposer = composer.startRestartGroup(272246670);
        // Any nonzero i makes this execute; only i = 0 leaves the decision to skip with the
        // composer.
        if (restartComposer.shouldExecute(i != 0, i & 1)) {

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(272246670, i, -1, "com.priraro.liskov.core.designsystem.icon.SettingsIconPreview (Settings.kt:34)");
            }
            // 3072 sets bits 10-11, the fourth argument's slot, for the content lambda. The mask 7
            // sets the three low bits, the same pattern SettingsIcon reads to substitute defaults,
            // so the false and nulls given here are replaced by the wrapper's own defaults.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) SettingsIconSingletons.settingsIconLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // On restart the preview re-enters with the same i it was first called with.
            scopeUpdateScope.updateScope(new PreviewContentLambda(i, 13));
        }
    }
}
