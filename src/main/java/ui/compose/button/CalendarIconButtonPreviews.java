/*
 * Preview composition that stacks three CalendarIconButton variants in a padded column. The first
 * has both flags false, the second has the first flag true, and the third has the second flag
 * true. The cached content lambda forwards to calendarIconButtonPreviewContent. That body opens
 * one column node, configures it, emits the three buttons inside it and then closes the node, so
 * the start and end node calls must stay paired around the children.
 */
package ui.compose.button;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.j4;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import app.theme.Dimens;
import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;
import consent.supplier2.ConsentValueSupplier;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CalendarIconButtonPreviews {
    /**
     * The same key 445555332 appears again in the FunctionKeyMeta annotation and in the trace
     * start call below. The false argument creates the lambda as untracked.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(445555332, false, new ButtonPreviewDispatcher(2));

    /**
     * Public entry that forwards composer and flags to the private body unchanged.
     */
    public static Unit content$lambda$0(Composer composer, int i) {
        return calendarIconButtonPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4275, key = 445555332, startOffset = 3351)
    private static final Unit calendarIconButtonPreviewContent(Composer composer, int i) {
        // For i = 2 the low two bits give 2, so the first argument is false and the composer may
        // skip the body. For i = 0, 1 or 3 the first argument is true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Both trace calls are guarded by the same check, so start and end stay balanced and
            // the label string is passed only while a trace runs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(445555332, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CalendarIconButtonKt.lambda$445555332.<anonymous> (CalendarIconButton.kt:97)");
            }
            // The same 16 serves as both the column's outer padding and the spacing between its
            // children.
            float f = 16;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifierM3303padding3ABfNKs = PaddingKt.padding_3ABfNKs(modifierCompanion, f);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(f), Alignment.columnAlignment, composer, 6);
            // The key hash, local map and modifier are read before the node starts, and the setter
            // sequence below then stores them on the node.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierComposeModifier = a4_2.H(composer, modifierM3303padding3ABfNKs);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // A null applier triggers invalidApplier before any node work begins.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on later passes the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructor_impl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierComposeModifier, ComposeNodeSetters.setModifier);
            // Each button gets its own modifier chain, built from j4.h on the bare companion plus
            // Dimens.padding.
            Modifier modifierH = j4.h(modifierCompanion, null, 3);
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // Nothing from getDimen is used beyond getClass; the padding value comes from the
            // static Dimens.padding field.
            themeAccessor.getDimen(composer, 0).spacing.dimens.getClass();
            float f2 = Dimens.padding;
            Modifier modifierPadding3ABfNKs = PaddingKt.padding_3ABfNKs(modifierH, f2);
            // Each click handler is created once and stored in the composer's slot, so
            // recompositions reuse the same object. Remembered slots are read in call order, so
            // the three remember blocks must keep their order.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new ConsentValueSupplier(15);
                composer.updateRememberedValue(objRememberedValue);
            }
            CalendarIconButtonKt.CalendarIconButton(false, false, (Function0) objRememberedValue, modifierPadding3ABfNKs, composer, 438, 0);
            Modifier modifierH2 = j4.h(modifierCompanion, null, 3);
            themeAccessor.getDimen(composer, 0).spacing.dimens.getClass();
            Modifier modifierPadding3ABfNKs2 = PaddingKt.padding_3ABfNKs(modifierH2, f2);
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new ConsentValueSupplier(16);
                composer.updateRememberedValue(objRememberedValue2);
            }
            CalendarIconButtonKt.CalendarIconButton(true, false, (Function0) objRememberedValue2, modifierPadding3ABfNKs2, composer, 438, 0);
            Modifier modifierH3 = j4.h(modifierCompanion, null, 3);
            themeAccessor.getDimen(composer, 0).spacing.dimens.getClass();
            Modifier modifierPadding3ABfNKs3 = PaddingKt.padding_3ABfNKs(modifierH3, f2);
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new ConsentValueSupplier(17);
                composer.updateRememberedValue(objRememberedValue3);
            }
            CalendarIconButtonKt.CalendarIconButton(false, true, (Function0) objRememberedValue3, modifierPadding3ABfNKs3, composer, 438, 0);
            // endNode closes the column opened by startReusableNode, after all three children have
            // been emitted.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, nothing inside the column is emitted again and the earlier
            // output stays as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
