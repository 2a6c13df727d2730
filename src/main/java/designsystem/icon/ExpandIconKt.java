/*
 * Draws the expand vector icon through IconKt.Icon_ww6aTOc and fills in any omitted modifier,
 * content description or tint first. It also offers a themed preview. ExpandIcon_FNF3uiM packs
 * change bits for its three parameters into dirty and skips drawing when nothing changed.
 * Otherwise it resolves defaults and draws. It then registers an IconRecomposeLambda of kind 21 so
 * the runtime can call it again with the same arguments.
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

import color.Color2;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class ExpandIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ExpandIcon_FNF3uiM(@Nullable Modifier modifier2, @Nullable String str, long j,
            @Nullable Composer composer, int i, int i2) {
        // Bit 1 of i2 marks an omitted modifier, bit 2 an omitted description and bit 4 an omitted
        // tint; i carries the caller's change bits in three-bit slots covered by 6, 48 and 384.
        Composer composerImplStartRestartGroup = composer.startRestartGroup(856549859);
        int i3 = i2 & 1;
        int dirty;
        if (i3 != 0) {
            // 6 sets both low bits of the modifier slot; the skip test reads only the value-2 bit,
            // so an omitted modifier never forces drawing on its own.
            dirty = i | 6;
        } else if ((i & 6) == 0) {
            dirty = (composerImplStartRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            dirty |= 48;
        } else if ((i & 48) == 0) {
            dirty |= composerImplStartRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // An omitted tint is never compared and its slot gets 128, because the real colour is
            // only read from LocalContentColor further down.
            dirty |= (i2 & 4) == 0 && composerImplStartRestartGroup.changed(j) ? 256 : 128;
        }
        Modifier modifier;
        // 147 keeps bit 0 plus the low bit of each slot: with all three unchanged and no forced
        // bit, dirty & 147 is 2|16|128 = 146 and the body is skipped; a changed modifier sets 4
        // instead of 2, giving 144, so the body runs.
        if (composerImplStartRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composerImplStartRestartGroup.startDefaults();
            // Defaults were already resolved by an earlier composition: keep the passed values.
            if ((i & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
                composerImplStartRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    // -897 is ~896, clearing tint slot bits 128, 256 and 512 so a defaulted tint
                    // is not reported downstream as a caller-supplied value.
                    dirty &= -897;
                }
                modifier = modifier2;
            } else {
                if (i3 != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (i4 != 0) {
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    j = ((Color2) composerImplStartRestartGroup.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                    modifier = modifier2;
                } else {
                    modifier = modifier2;
                }
            }
            composerImplStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(856549859, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ExpandIcon (Expand.kt:22)");
            }
            ImageVector imageVectorVectorResource = VectorResources_androidKt.vectorResource(ImageVector.companion, R.drawable.ic_expand_rounded, composerImplStartRestartGroup, 6);
            String strStringResourceInGroup;
            if (str == null) {
                // The resource is looked up in its own group, and the else branch opens and closes
                // an empty replace group, so both paths leave a group at this point.
                strStringResourceInGroup = Helpers.stringResourceInGroup(composerImplStartRestartGroup, -1489297292, R.string.icon_expand_content, composerImplStartRestartGroup, 0);
            } else {
                composerImplStartRestartGroup.startReplaceGroup(-1489297974);
                composerImplStartRestartGroup.endReplaceGroup();
                strStringResourceInGroup = str;
            }
            // (dirty << 6) & 896 moves the modifier slot into Icon's third-parameter slot and
            // (dirty << 3) & 7168 moves the tint slot into its fourth; a changed modifier (4)
            // becomes 256 and a changed tint (256) becomes 2048. No description bits are forwarded
            // because it may have been replaced.
            IconKt.Icon_ww6aTOc(imageVectorVectorResource, strStringResourceInGroup, modifier, j, composerImplStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
            modifier = modifier2;
        }
        String description = str;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The raw i and i2 are stored, not dirty, so a restart repeats the same default
            // handling; kind 21 is the branch that calls back into this method.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconRecomposeLambda(modifier, description, j, i, i2, 21));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ExpandIconPreview(@Nullable Composer composer, final int i) {
        Composer composerImplStartRestartGroup = composer.startRestartGroup(-914807762);
        // With no change bits at all, the preview body is skipped.
        if (composerImplStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-914807762, i, -1, "com.priraro.liskov.core.designsystem.icon.ExpandIconPreview (Expand.kt:34)");
            }
            // The final 7 marks the first three theme arguments as omitted, in the same scheme as
            // i2 above, so false, null and null only fill those positions.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ExpandSingletons.ExpandIconLambda, composerImplStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewDispatcher(i, 20));
        }
    }
}
