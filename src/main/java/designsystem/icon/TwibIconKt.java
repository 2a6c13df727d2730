/*
 * Draws one fixed outlined vector drawable as an image, centered in a square box of a chosen size.
 * A preview function wraps TwibPreviewContent.lambda in the preview theme. TwibIcon_6a0pyJM first
 * combines the caller's changed flags with the default mask to decide whether it can skip. It then
 * resolves defaults (the empty modifier, no content description, the theme icon size), emits the
 * box and image, and finally registers a restart callback so the group can recompose on its own.
 */
package designsystem.icon;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import com.priraro.lamarr.R;

import androidx.compose.ui.res.VectorResources_androidKt;

import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;

import measure.MeasurePolicy;

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import vector.VectorImage;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class TwibIconKt {

    /**
     * i carries a force flag in bit 0 and a three-bit changed slot per parameter: modifier in bits
     * 1 to 3, str in bits 4 to 6, f in bits 7 to 9. In i2, the values 1, 2 and 4 mark modifier,
     * str and f as defaulted.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TwibIcon_6a0pyJM(@Nullable Modifier modifier, @Nullable String str, float f, @Nullable Composer composer, final int i, final int i2) {
        int i3;
        // Opens a restart group with a fixed key; endRestartGroup closes it at the end on both the
        // executing and the skipped paths.
        Composer composerStartRestartGroup = composer.startRestartGroup(-148643262);
        int i4 = i2 & 1;
        // A defaulted modifier is recorded as 6, the static case. Otherwise, if the caller left
        // the slot empty ((i & 6) == 0), changed(modifier) picks 4 (different) or 2 (same).
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(str) ? 32 : 16;
        }
        // For f, a default marked in i2 short-circuits changed(f), so the slot becomes 128 (same)
        // without any comparison.
        if ((i & 384) == 0) {
            i3 |= (i2 & 4) == 0 && composerStartRestartGroup.changed(f) ? 256 : 128;
        }
        // Masking with 147 keeps bit 0 and the "same" bit of each slot, and the body may skip only
        // when the result is 146. With i = 0 and i2 = 7, i3 = 6 | 48 | 128 = 182 and 182 & 147 =
        // 146, so a skipping composer runs nothing. A changed modifier (4) with str 16 and f 128
        // gives 148 & 147 = 144, so the body executes.
        if (composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composerStartRestartGroup.startDefaults();
            // When forced (bit 0) and the stored defaults are still valid, the defaults group is
            // skipped and the earlier values are kept. -897 is ~896, which clears f's flag bits 7
            // to 9 because its value comes from defaults.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
            } else {
                // Modifier.Companion is the empty modifier used when the caller supplied none.
                if (i4 != 0) {
                    modifier = Modifier.Companion;
                }
                // A defaulted str becomes null, so the image gets no content description.
                str = (i2 & 2) != 0 ? null : str;
                if ((i2 & 4) != 0) {
                    // The theme's icon size replaces f only when i2 marks f as defaulted. Its flag
                    // bits are cleared because the value is now read inside this call.
                    f = ThemeAccessor.INSTANCE.getDimen(composerStartRestartGroup, 6).sizes.icon;
                    i3 &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-148643262, i3, -1, "com.priraro.liskov.core.designsystem.icon.TwibIcon (Twib.kt:23)");
            }
            // Centered box of the requested size holding the icon image
            Modifier modifierSize = SizeKt.size_3ABfNKs(modifier, f);
            MeasurePolicy measurePolicyC = g0.c(Alignments.center, false);
            // The key hash is folded to an int with Long.hashCode, XOR-ing the high and low 32
            // bits, before it is written to the node below.
            int hashCodeHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierH = com.google.android.gms.internal.measurement.a4_2.H(composerStartRestartGroup, modifierSize);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be balanced by endNode after the image. createNode runs only
            // while inserting; otherwise the existing node is reused.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(composeNodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(composerConstructor_impl, hashCodeHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierH, ComposeNodeSetters.setModifier);
            // i3 & 112 forwards only str's slot (bits 4 to 6), which lines up with
            // contentDescription as Image's second parameter. The mask 124 marks Image's next five
            // parameters as defaulted, so the nulls and 0.0f passed there are replaced by Image's
            // own defaults.
            ImageKt.Image(VectorResources_androidKt.vectorResource(VectorImage.Companion, R.drawable.ic_twib_outlined, composerStartRestartGroup, 6), str, null, null, null, 0.0f, null, composerStartRestartGroup, i3 & 112, 124);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A non-null scope receives an IconScopeUpdater that holds the resolved modifier, str and
        // f together with the caller's original i and i2, not i3.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new IconScopeUpdater(modifier, str, f, i, i2, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TwibIconPreview(@Nullable Composer composer, final int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1313772846);
        // The preview runs when i is non-zero or the composer is not skipping. With i = 0, a
        // skipping composer keeps the earlier output.
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1313772846, i, -1, "com.priraro.liskov.core.designsystem.icon.TwibIconPreview (Twib.kt:38)");
            }
            // Passes TwibPreviewContent.lambda, cast to Function2, as the content of the preview
            // theme wrapper.
            LiskovThemeKt.LiskovThemePreview((Function2) TwibPreviewContent.lambda, composerStartRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers a PreviewScopeUpdater built from i, so this preview group can be restarted
            // without its caller.
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewScopeUpdater(i, 12));
        }
    }
}
