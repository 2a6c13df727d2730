/*
 * Renders an event status as a layout node whose content depends on a finished flag. When the flag
 * is true, a row shows the R.string.finished label next to a TeaserMetadataOrStatus call; when it
 * is false, a row passes the caller's string and float to TeaserMetadataOrStatus. Each composable
 * follows one pattern: it builds a per-parameter changed bit set, skips its body when no parameter
 * is reported changed and no forced run is flagged, otherwise emits one node and its children, and
 * finally registers a restart lambda so the composer can call it again with the same arguments.
 * The two preview entry points wrap singleton content in LiskovThemePreview and restart through
 * PreviewDispatcher.
 */
package insider.event;

import androidx.compose.foundation.layout.x3;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import designsystem.icon.IconComposableLambda;
import designsystem.icon.IconType2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeSetters;
import node.NodeConstructor;
import semantics.SemanticsModifiers;
import androidx.compose.ui.text.AnnotatedString;

import app.theme.LiskovThemeKt;
import app.theme.TextStyles;
import app.theme.ThemeAccessor;
import app.typography.Tier1One;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.liskov.LiskovTextKt;
import app.audio.teaser.TeaserMetadataOrStatusKt;
import app.events5.EventStoreAction;
import app.weekly.ComposableDispatcher;
import app.compose.ComposableStatusAdapter;

public abstract class InsiderBrirarixStatusKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1785, key = 1703703132, startOffset = 1105)
    public static final void InsiderBrirarixStatus(@Nullable Modifier modifier, @Nullable String str, float f2, boolean z2, @Nullable Composer composer, int i, int i2) {
        // iK holds three bits per parameter above bit 0: modifier in bits 1-3, str in 4-6, f2 in
        // 7-9 and z2 in 10-12; within a slot the lower value means unchanged and the higher means
        // changed.
        int iK;
        Composer composerStartRestartGroup = composer.startRestartGroup(1703703132);
        Modifier modifier2 = modifier;
        // Bit 1 of i2 means the caller omitted modifier, so its slot is marked 6 without
        // consulting changed(), and the default value is filled in below.
        if ((i2 & 1) != 0) {
            iK = i | 6;
        } else if ((i & 6) == 0) {
            iK = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            iK = i;
        }
        // i3 is kept because the same default test for str is repeated when str2 is resolved
        // below.
        int i3 = i2 & 2;
        if (i3 != 0) {
            iK |= 48;
        } else if ((i & 48) == 0) {
            iK |= composerStartRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            iK |= 384;
        } else if ((i & 384) == 0) {
            iK |= composerStartRestartGroup.changed(f2) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            iK |= 3072;
        } else if ((i & 3072) == 0) {
            iK |= composerStartRestartGroup.changed(z2) ? 2048 : 1024;
        }
        String str2 = str;
        float f3 = f2;
        boolean z3 = z2;
        // 1171 keeps bit 0 and the low bit of each slot (2, 16, 128, 1024), and the body is
        // skipped only when all four low bits are set and bit 0 is clear. For example, if str
        // changed then iK = 2|32|128|1024 = 1186, masked to 1154, which is not 1170, so the body
        // runs.
        if (composerStartRestartGroup.shouldExecute((iK & 1171) != 1170, iK & 1)) {
            // Defaults are resolved only in the executing branch; the restart lambda below
            // receives these resolved values together with the untouched i2.
            if ((i2 & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i3 != 0) {
                str2 = "";
            }
            if ((i2 & 4) != 0) {
                f3 = 0.0f;
            }
            if ((i2 & 8) != 0) {
                z3 = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1703703132, iK, -1, "com.priraro.liskov.feature.insider.event.InsiderBrirarixStatus (InsiderBrirarixStatus.kt:28)");
            }
            // The container's measure policy comes from g0.c with Alignment.topStart; the setters
            // below attach it to the node together with the locals, the key hash and the modifier.
            MeasurePolicy measurePolicyC = androidx.compose.foundation.layout.g0.c(Alignment.topStart, false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifier3 = a4_2.H(composerStartRestartGroup, modifier2);
            NodeConstructor constructor = ComposeNodeSetters.constructor;
            // A null applier means this is running outside a UI composition; invalidApplier is
            // called before any node is touched.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // On first insertion a node is created; on later passes the node already at this
            // position is reused, and the same setters run in both cases.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerM830constructorimpl = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerM830constructorimpl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerM830constructorimpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerM830constructorimpl, iHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerM830constructorimpl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composerM830constructorimpl, modifier3, ComposeNodeSetters.setModifier);
            // The two branches use different replace-group keys, so flipping z3 swaps one child
            // subtree for the other instead of reusing its slots.
            if (z3) {
                composerStartRestartGroup.startReplaceGroup(-140379873);
                InsiderBrirarixStatusFinished(null, composerStartRestartGroup, 0, 1);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-140376013);
                // The flags are remapped to the callee's slot order: (iK >> 6) & 14 moves f2's
                // slot (bits 7-9) down to slot 0, and iK & 112 leaves str in slot 1. For example,
                // a changed f2 (256) becomes 4, which is the callee's changed value for f2. The i2
                // of 4 tells the callee to default its modifier.
                InsiderBrirarixStatusHasNotFinished(f3, str2, null, composerStartRestartGroup, ((iK >> 6) & 14) | (iK & 112), 4);
                composerStartRestartGroup.endReplaceGroup();
            }
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A null scope means no restart is registered; otherwise the adapter captures the resolved
        // arguments and both original flag words so a later recomposition can re-enter with the
        // same inputs.
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.updateScope(new ComposableStatusAdapter(modifier2, str2, f3, z3, i, i2, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3254, key = 856827575, startOffset = 2433)
    private static final void InsiderBrirarixStatusFinished(Modifier modifier, Composer composer, int i, int i2) {
        int iK;
        Composer composerStartRestartGroup = composer.startRestartGroup(856827575);
        if ((i2 & 1) != 0) {
            iK = i | 6;
        } else if ((i & 6) == 0) {
            iK = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            iK = i;
        }
        // Only modifier has a slot here, so the mask 3 covers bit 0 and that slot's low bit; the
        // body is skipped when modifier is unchanged or defaulted and bit 0 is clear.
        if (composerStartRestartGroup.shouldExecute((iK & 3) != 2, iK & 1)) {
            if ((i2 & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(856827575, iK, -1, "com.priraro.liskov.feature.insider.event.InsiderBrirarixStatusFinished (InsiderBrirarixStatus.kt:67)");
            }
            MeasurePolicy measurePolicyRowMeasurePolicy = x3.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.f, Alignment.centerVertically, composerStartRestartGroup, 54);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifier2 = a4_2.H(composerStartRestartGroup, modifier);
            NodeConstructor constructor = ComposeNodeSetters.constructor;
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerM830constructorimpl = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerM830constructorimpl, measurePolicyRowMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerM830constructorimpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerM830constructorimpl, iHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerM830constructorimpl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composerM830constructorimpl, modifier2, ComposeNodeSetters.setModifier);
            // The same resource is read twice: the first copy becomes the visible text, and the
            // second keys the remembered semantics lambda below.
            String strStringResource = StringResources_androidKt.stringResource(R.string.finished, composerStartRestartGroup, 0);
            String strStringResource2 = StringResources_androidKt.stringResource(R.string.finished, composerStartRestartGroup, 0);
            AnnotatedString annotatedText = new AnnotatedString(strStringResource);
            Tier1One tier1One = Tier1One.INSTANCE;
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier1One, null, TextStyles.textStyleSansRegular, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).statusColors.label, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerStartRestartGroup, 0, 0, 524260);
            // EventStoreAction is rebuilt only on first composition or when the string differs
            // from the previous pass; otherwise the cached instance is reused, so the semantics
            // modifier receives the same lambda each time.
            boolean changed = composerStartRestartGroup.changed(strStringResource2);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (changed || objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new EventStoreAction(strStringResource2, 26);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // Unlike the not-finished branch, this call passes true first, a semantics modifier
            // built from the cached action and IconType2.DEFAULT, and no string or float.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(true, SemanticsModifiers.semantics(Modifier.Companion, false, (Function1) objRememberedValue), null, null, 0L, null, null, null, false, false, false, IconType2.DEFAULT, null, 0.0f, null, null, false, false, composerStartRestartGroup, 6, 48, 260092);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // The lambda captures the already defaulted modifier, but i2 still has bit 1 set, so a
            // restart applies the default again.
            scopeEndRestartGroup.updateScope(new ComposableDispatcher(modifier, i, i2, 6));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3528, key = -1178813788, startOffset = 3283)
    public static final void InsiderBrirarixStatusFinishedPreview(@Nullable Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1178813788);
        // The body is skipped only when i is 0; any set bit runs it, including the bit 0 that a
        // restart forces.
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1178813788, i, -1, "com.priraro.liskov.feature.insider.event.InsiderBrirarixStatusFinishedPreview (InsiderBrirarixStatus.kt:91)");
            }
            // The content is a shared singleton lambda, so every run passes the same Function2
            // instance into the preview theme.
            LiskovThemeKt.LiskovThemePreview((Function2) InsiderBrirarixStatusSingletons.finishedPreview, composerStartRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // 3 selects InsiderBrirarixStatusFinishedPreview in PreviewDispatcher. The flags are the
            // first argument.
            scopeEndRestartGroup.updateScope(new PreviewDispatcher(i, 3));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2411, key = -405956265, startOffset = 1807)
    private static final void InsiderBrirarixStatusHasNotFinished(float f2, String str, Modifier modifier, Composer composer, int i, int i2) {
        int iK;
        Composer composerStartRestartGroup = composer.startRestartGroup(-405956265);
        // f2 and str have no default bits, so callers must always pass both; only modifier (bit 4
        // of i2) can fall back to Modifier.Companion.
        if ((i & 6) == 0) {
            iK = i | (composerStartRestartGroup.changed(f2) ? 4 : 2);
        } else {
            iK = i;
        }
        int iK2 = iK;
        if ((i & 48) == 0) {
            iK2 = iK | (composerStartRestartGroup.changed(str) ? 32 : 16);
        }
        Modifier modifier2 = modifier;
        if ((i2 & 4) != 0) {
            iK2 |= 384;
        } else if ((i & 384) == 0) {
            iK2 |= composerStartRestartGroup.changed(modifier) ? 256 : 128;
        }
        // 147 keeps bit 0 and the low bits 2, 16 and 128. For example, if str changed then iK2 =
        // 2|32|128 = 162, masked to 130, which is not 146, so the body runs.
        if (composerStartRestartGroup.shouldExecute((iK2 & 147) != 146, iK2 & 1)) {
            if ((i2 & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-405956265, iK2, -1, "com.priraro.liskov.feature.insider.event.InsiderBrirarixStatusHasNotFinished (InsiderBrirarixStatus.kt:49)");
            }
            MeasurePolicy measurePolicyRowMeasurePolicy = x3.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.f, Alignment.centerVertically, composerStartRestartGroup, 54);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifier3 = a4_2.H(composerStartRestartGroup, modifier2);
            NodeConstructor constructor = ComposeNodeSetters.constructor;
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerM830constructorimpl = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerM830constructorimpl, measurePolicyRowMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerM830constructorimpl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerM830constructorimpl, iHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerM830constructorimpl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composerM830constructorimpl, modifier3, ComposeNodeSetters.setModifier);
            // In the second flag word, 6 fills slot 0 for the literal at argument index 10. (iK2
            // << 3) & 896 moves str's slot (bits 4-6) to slot 2 for index 12, and (iK2 << 9) &
            // 7168 moves f2's slot (bits 1-3) to slot 3 for index 13.
            TeaserMetadataOrStatusKt.TeaserMetadataOrStatus_oKX1bgQ(false, null, null, null, 0L, null, null, null, false, false, true, null, str, f2, null, null, false, false, composerStartRestartGroup, 6, ((iK2 << 3) & 896) | 6 | ((iK2 << 9) & 7168), 248830);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // The lambda captures modifier2, which may already be defaulted; because i2 still has
            // bit 4 set, a restart defaults it again.
            scopeEndRestartGroup.updateScope(new IconComposableLambda(f2, str, modifier2, i, i2));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3811, key = -1889000017, startOffset = 3557)
    public static final void InsiderBrirarixStatusNotFinishedPreview(@Nullable Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1889000017);
        if (composerStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1889000017, i, -1, "com.priraro.liskov.feature.insider.event.InsiderBrirarixStatusNotFinishedPreview (InsiderBrirarixStatus.kt:103)");
            }
            LiskovThemeKt.LiskovThemePreview((Function2) InsiderBrirarixStatusSingletons.notFinishedPreview, composerStartRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // 4 selects InsiderBrirarixStatusNotFinishedPreview in PreviewDispatcher.
            scopeEndRestartGroup.updateScope(new PreviewDispatcher(i, 4));
        }
    }

    // Re-enters InsiderBrirarixStatusFinished when its recompose scope is invalidated.
    public static Unit restartInsiderBrirarixStatusFinished(Modifier modifier, Composer composer, int i, int i2) {
        // Or-ing in 1 sets the forced bit, so the masked flags can no longer equal the
        // all-unchanged value, whose bit 0 is clear, and the body always runs on restart; Unit.a
        // satisfies the lambda's result type.
        InsiderBrirarixStatusFinished(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.a;
    }

    // Re-enters InsiderBrirarixStatusHasNotFinished when its recompose scope is invalidated.
    public static Unit restartInsiderBrirarixStatusHasNotFinished(float f2, String str, Modifier modifier, Composer composer, int i, int i2) {
        // This uses the same forced-bit step as above; f2 and str are passed back exactly as they
        // were captured.
        InsiderBrirarixStatusHasNotFinished(f2, str, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.a;
    }
}
