/*
 * Builds a promotional block with Jetpack Compose: a vertical column that shows a full-width
 * welcome message with one styled span, then three rows that each pair a tick icon with one line
 * of text. LanneRixContent drives the Composer directly. For each layout node it opens a reusable
 * node, creates or reuses it, and then writes the measure policy, composition locals, key hash and
 * modifier before emitting children. The headline is put together inside a replace group from two
 * string resources and an annotation list. Both composables register a restart lambda when their
 * restart group ends, and the preview shows its content inside the app theme.
 */
package lannerix;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.x_2;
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

import designsystem.icon.IconType2;
import designsystem.icon.TickIconKt;

import font.FontStyle2;

import app.theme.ThemeAccessor;
import app.theme.TypographyTheme;
import app.theme.Dimens;
import app.theme.LiskovThemeKt;

import util.AppendUtil;

import java.util.ArrayList;

import app.lambdas2.FeatureRequestHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.weekly.ComposableDispatcher;

import app.typography.Tier1Two;
import app.typography.Tier3Six;

import org.jetbrains.annotations.Nullable;

import measure.MeasurePolicy;

import androidx.compose.ui.Modifier;
import modifier.Alignment;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.NodeReconciler;
import node.NodeSetter;

import app.audio.teaser.PreviewLambda;

import text.AnnotatedRange;
import androidx.compose.ui.text.AnnotatedString;
import text.SpanStyle;

import app.ui.helpers.ViewHelpers;
import app.ui.liskov.LiskovTextKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.crash4.CrashStringUtils;

/**
 * Holds only static composables, so it is never instantiated; the abstract modifier keeps
 * instances from being made.
 */
public abstract class LanneRixContentKt {
    /**
     * Emits the whole promo column. Modifier defaults to Modifier.Companion when bit 0 of
     * defaultBits is set, and any modifier passed in is applied only to the outer column.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3706, key = -1091687528, startOffset = 1074)
    public static final void LanneRixContent(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaultBits) {
        // Effective change flags for this call, derived from changed and defaultBits and then used
        // to decide whether the body can be skipped.
        int i;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1091687528);
        // A defaulted modifier counts as static, so 6 is OR-ed in and the composer is not asked.
        // Example: changed=0, defaultBits=1 gives i=6.
        if ((defaultBits & 1) != 0) {
            i = changed | 6;
        } else if ((changed & 6) == 0) {
            // The composer is asked only when the caller left the modifier's bits unknown: 4 means
            // it changed and 2 means it is the same. Example: changed=0 with an unchanged modifier
            // gives i=2.
            i = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            i = changed;
        }
        // Runs the body unless the low two bits equal 2. Example: i=4 gives 4&3=0, so it runs; i=2
        // or i=6 gives 2, so it may skip. Bit 0 is passed on as the force flag.
        if (composerStartRestartGroup.shouldExecute((i & 3) != 2, i & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if ((defaultBits & 1) != 0) {
                modifier = companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091687528, i, -1, "com.priraro.liskov.feature.lannerix.compose.LanneRixContent (LanneRixContent.kt:23)");
            }
            // The column's measure policy is made once here, before the node is opened, so it can
            // be written into the node below.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.start, composerStartRestartGroup, 0);
            // The long composite key hash is folded to an int because the key-hash setter takes an
            // Integer.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composerStartRestartGroup, modifier);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // Emitting a node needs an applier; without one the runtime's invalidApplier path is
            // taken before any node is touched.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a fresh node comes from the factory, and on recomposition the
            // existing node at this slot is reused. Each such start needs a matching end call.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(composeNodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composerStartRestartGroup);
            NodeSetter nodeSetter = ComposeNodeSetters.setMeasurePolicy;
            // Node properties are written in a fixed order: measure policy, composition locals,
            // key hash, reconcile, and finally the modifier. The three rows follow the same order
            // through ViewHelpers.
            Updater.set_impl(composerConstructor_impl, measurePolicyColumnMeasurePolicy, nodeSetter);
            NodeSetter nodeSetter2 = ComposeNodeSetters.setCompositionLocalMap;
            Updater.set_impl(composerConstructor_impl, currentCompositionLocalMap, nodeSetter2);
            Integer numValueOf = Integer.valueOf(currentCompositeKeyHashCode);
            NodeSetter nodeSetter3 = ComposeNodeSetters.setCompositeKeyHash;
            Updater.set_impl(composerConstructor_impl, numValueOf, nodeSetter3);
            NodeReconciler nodeReconciler = ComposeNodeSetters.reconcile;
            Updater.reconcile_impl(composerConstructor_impl, nodeReconciler);
            NodeSetter nodeSetter4 = ComposeNodeSetters.setModifier;
            Updater.set_impl(composerConstructor_impl, materializedModifier, nodeSetter4);
            // This group surrounds only the headline string building and must be closed by the
            // matching endReplaceGroup before any UI is emitted.
            composerStartRestartGroup.startReplaceGroup(1638882520);
            StringBuilder sb = new StringBuilder(16);
            ArrayList arrayListNewArrayList = FeatureRequestHelpers.newArrayList();
            new ArrayList<>();
            // The welcome text is the full headline, and the second resource is the substring that
            // gets styled inside it.
            String strStringResource = StringResources_androidKt.stringResource(R.string.cross_entitlement_promo_welcome_message, composerStartRestartGroup, 0);
            String strStringResource2 = StringResources_androidKt.stringResource(R.string.brand_name_highlight, composerStartRestartGroup, 0);
            // The value returned by P is taken as the start offset, and the end is that start plus
            // the highlight string's length. Example: a start of 11 with a 9-character highlight
            // styles offsets 11 to 20.
            int highlightStart = StringsKt.P(strStringResource, strStringResource2, 0, false, 6);
            int highlightEnd = strStringResource2.length() + highlightStart;
            sb.append(strStringResource);
            // Only one annotation is recorded: a SpanStyle that sets FontStyle2(1) and leaves its
            // other fields unset, covering the highlight range.
            arrayListNewArrayList.add(new AnnotatedRange(new SpanStyle(0L, 0L, null, new FontStyle2(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527), highlightStart, highlightEnd, 8));
            String string = sb.toString();
            // Presized to the annotation count, so copying the ranges never makes it grow.
            ArrayList list = new ArrayList<>(arrayListNewArrayList.size());
            int size = arrayListNewArrayList.size();
            // Each step copies one annotation range into list and returns the next index.
            for (int i2 = 0; i2 < size; i2 = CrashStringUtils.addOffsetAndAdvance(sb, (AnnotatedRange) arrayListNewArrayList.get(i2), list, i2, 1)) {}
            // The headline pairs the builder's text with the copied ranges. If there is no range,
            // it would simply be plain text.
            AnnotatedString annotatedText = new AnnotatedString(string, list);
            composerStartRestartGroup.endReplaceGroup();
            Tier3Six tier3Six = Tier3Six.INSTANCE;
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;
            // The headline fills the full width (fraction 1.0) after a spacing modifier built from
            // Dimens.titleSpacing, and uses the serif text style and the palette's text color.
            LiskovTextKt.LiskovText_SEr8JhQ(annotatedText, tier3Six, SizeKt.fillMaxWidth(m3_2.d(companion, 0.0f, Dimens.titleSpacing, 0.0f, 0.0f, 13), 1.0f), typographyTheme.getPrimarySerifOsf(composerStartRestartGroup, 0).textStyle, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.textColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerStartRestartGroup, 0, 0, 524256);
            // First row: children are placed horizontally and top-aligned. Its spacing uses
            // Dimens.sectionSpacing, so it sits further from the headline than the later rows sit
            // from each other.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(x_2.b, Alignment.top, composerStartRestartGroup, 0);
            int currentCompositeKeyHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier2 = a4_2.H(composerStartRestartGroup, SizeKt.fillMaxWidth(m3_2.d(companion, 0.0f, Dimens.sectionSpacing, 0.0f, 0.0f, 13), 1.0f));
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(composeNodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Gets the composer for the row's node updates, handing over the row measure policy
            // and the composition-local map with their setters. The key hash and modifier are
            // written right after it.
            Composer rowComposer = ViewHelpers.applyLayoutNode(composerStartRestartGroup, measurePolicyRowMeasurePolicy, nodeSetter, currentCompositionLocalMap2, nodeSetter2);
            ViewHelpers.applyCompositeKeyHash(currentCompositeKeyHashCode2, rowComposer, nodeSetter3, rowComposer, nodeReconciler);
            Updater.set_impl(rowComposer, materializedModifier2, nodeSetter4);
            // The tick is tinted with the palette's icon color and drawn LEFT_ALIGNED, ahead of
            // the row's text.
            TickIconKt.TickIcon_T042LqI(null, null, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.iconColor, IconType2.LEFT_ALIGNED, null, composerStartRestartGroup, 3072, 19);
            // Row labels use the sans style and carry no modifier, so their size comes from the
            // row alone.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources_androidKt.stringResource(R.string.cross_entitlement_promo_unlock_subscription, composerStartRestartGroup, 0)), Tier1Two.INSTANCE, null, typographyTheme.getPrimarySansOsf(composerStartRestartGroup, 0).textStyle, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.textColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerStartRestartGroup, 0, 0, 524260);
            // Closes the first row so that the next row becomes a sibling inside the column rather
            // than a child of this row.
            composerStartRestartGroup.endNode();
            MeasurePolicy measurePolicyRowMeasurePolicy2 = RowKt.rowMeasurePolicy(x_2.b, Alignment.top, composerStartRestartGroup, 0);
            int currentCompositeKeyHashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap3 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            // The second and third rows both use Dimens.itemSpacing, which spaces them evenly
            // below the first row.
            Modifier materializedModifier3 = a4_2.H(composerStartRestartGroup, SizeKt.fillMaxWidth(m3_2.d(companion, 0.0f, Dimens.itemSpacing, 0.0f, 0.0f, 13), 1.0f));
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(composeNodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer rowComposer2 = ViewHelpers.applyLayoutNode(composerStartRestartGroup, measurePolicyRowMeasurePolicy2, nodeSetter, currentCompositionLocalMap3, nodeSetter2);
            ViewHelpers.applyCompositeKeyHash(currentCompositeKeyHashCode3, rowComposer2, nodeSetter3, rowComposer2, nodeReconciler);
            Updater.set_impl(rowComposer2, materializedModifier3, nodeSetter4);
            TickIconKt.TickIcon_T042LqI(null, null, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.iconColor, IconType2.LEFT_ALIGNED, null, composerStartRestartGroup, 3072, 19);
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources_androidKt.stringResource(R.string.cross_entitlement_promo_listen_to_podcasts, composerStartRestartGroup, 0)), Tier1Two.INSTANCE, null, typographyTheme.getPrimarySansOsf(composerStartRestartGroup, 0).textStyle, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.textColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerStartRestartGroup, 0, 0, 524260);
            // Closes the second row before the third one opens, for the same sibling reason.
            composerStartRestartGroup.endNode();
            MeasurePolicy measurePolicyRowMeasurePolicy3 = RowKt.rowMeasurePolicy(x_2.b, Alignment.top, composerStartRestartGroup, 0);
            int currentCompositeKeyHashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap4 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier4 = a4_2.H(composerStartRestartGroup, SizeKt.fillMaxWidth(m3_2.d(companion, 0.0f, Dimens.itemSpacing, 0.0f, 0.0f, 13), 1.0f));
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(composeNodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer rowComposer3 = ViewHelpers.applyLayoutNode(composerStartRestartGroup, measurePolicyRowMeasurePolicy3, nodeSetter, currentCompositionLocalMap4, nodeSetter2);
            ViewHelpers.applyCompositeKeyHash(currentCompositeKeyHashCode4, rowComposer3, nodeSetter3, rowComposer3, nodeReconciler);
            Updater.set_impl(rowComposer3, materializedModifier4, nodeSetter4);
            TickIconKt.TickIcon_T042LqI(null, null, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.iconColor, IconType2.LEFT_ALIGNED, null, composerStartRestartGroup, 3072, 19);
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources_androidKt.stringResource(R.string.cross_entitlement_promo_access_economist, composerStartRestartGroup, 0)), Tier1Two.INSTANCE, null, typographyTheme.getPrimarySansOsf(composerStartRestartGroup, 0).textStyle, ThemeAccessor.INSTANCE.getColors(composerStartRestartGroup, 0).palette.textColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerStartRestartGroup, 0, 0, 524260);
            // The returned boolean decides whether the trace section opened at the start of the
            // body is ended.
            if (AppendUtil.endNodesAndCheckTrace(composerStartRestartGroup)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the inputs are unchanged, the previously composed content is kept and nothing
            // inside the group runs.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // This is null when no recomposition scope was recorded. Otherwise the dispatcher gets the
        // original changed value, not i, along with modifier and defaultBits, so that a restart
        // recomputes the flags the same way.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableDispatcher(modifier, changed, defaultBits, 15));
        }
    }

    /**
     * Preview entry point that renders the theme with AudioPlayerAction.INSTANCE passed as its
     * content lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3841, key = 1305147483, startOffset = 3743)
    private static final void LanneRixContentPreview(Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1305147483);
        // With changed equal to 0 nothing forces execution, so the composer may skip the body; bit
        // 0 is the force flag.
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1305147483, changed, -1, "com.priraro.liskov.feature.lannerix.compose.LanneRixContentPreview (LanneRixContent.kt:85)");
            }
            // The first argument is false, and 7 marks the next three parameters as defaulted;
            // 3072 is the change mask passed for the content lambda.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) AudioPlayerAction.INSTANCE, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers a restart that calls back with the same changed value, so a recomposition
            // runs this preview again.
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewLambda(changed, 18));
        }
    }

    // Re-invokes the preview with updated changed flags.
    public static Unit recomposePreview(Composer composer, int changed) {
        // Bit 0 is set on the incoming flags before updateChangedFlags adjusts them and they are
        // passed on.
        LanneRixContentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
