/*
 * Builds a composable body that shows three CalendarIconButton calls stacked in a centred column,
 * with the flag pairs false/false, true/false and false/true. The static ComposableLambda wraps a
 * SwitchFunction2 under key 445555332, and calendarIconButtonContent runs the same body directly.
 * The body first decides whether it may skip. Otherwise it emits one layout node, configures it,
 * remembers one click callback per button, draws the buttons as children and closes the node, with
 * optional tracing around the whole.
 */
package ui.compose.button;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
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

import app.bookmark.compose.SwitchFunction2;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import callbacks.ClickActionLambda;
import fenralia.ModifierUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layoutcore.Alignments;
import androidx.compose.ui.Modifier;
import measure.LayoutPolicy;

public abstract class CalendarIconButtonComposables {
    /**
     * Created once at class load with tracking off (false). Its key is the same one passed to
     * traceEventStart below.
     */
    public static final ComposableLambda calendarIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(445555332, false,
            new SwitchFunction2(24));

    /**
     * Direct entry to the body, taking the Composer and changed flags as the runtime would pass
     * them.
     */
    public static Unit calendarIconButtonContent(Composer composer, int i) {
        return lambda_445555332$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4275, key = 445555332, startOffset = 3351)
    private static final Unit lambda_445555332$lambda$0(Composer composer, int i) {
        // The first argument is false only when the low two bits of i equal 2. For example, i = 2
        // passes (false, 0) and may reach skipToGroupEnd, while i = 3 passes (true, 1) and the
        // column is composed.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(445555332, i, -1,
                        "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$CalendarIconButtonKt.lambda$445555332.<anonymous> (CalendarIconButton.kt:97)");
            }
            // The same 16 serves as both the outer padding and the gap between the column's
            // children, so the buttons sit 16 apart and 16 in from the edge.
            float spacing = 16;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(modifierCompanion, spacing);
            LayoutPolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(spacing),
                    Alignments.centerHorizontally, composer, 6);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node starts, then written into it by the setters just after.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, paddedModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            // Checks that the composer has an applier before any node is emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must pair with the endNode after the last button. A node is
            // created only while inserting and is otherwise reused, so the setters below run in
            // both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Modifier firstSized = androidx.compose.foundation.layout.j4_2.h(modifierCompanion, null, 3);
            AppTheme theme = AppTheme.INSTANCE;
            theme.getDimen(composer, 0).spacing.padding.getClass();
            // A single padding value from AppDimens.defaultPadding is applied to all three
            // buttons.
            float padding = AppDimens.defaultPadding;
            Modifier firstModifier = PaddingKt.padding_3ABfNKs(firstSized, padding);
            // Remembered values are read by position, so the three remember blocks must keep this
            // order. Each creates its click lambda only when its slot is empty and reuses that
            // instance on later recompositions.
            Object firstOnClick = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion_2;
            if (firstOnClick == composerCompanion.getEmpty()) {
                firstOnClick = new ClickActionLambda(6);
                composer.updateRememberedValue(firstOnClick);
            }
            CalendarIconButtonKt.CalendarIconButton(false, false, (Function0) firstOnClick, firstModifier, composer, 438, 0);
            Modifier secondSized = androidx.compose.foundation.layout.j4_2.h(modifierCompanion, null, 3);
            theme.getDimen(composer, 0).spacing.padding.getClass();
            Modifier secondModifier = PaddingKt.padding_3ABfNKs(secondSized, padding);
            Object secondOnClick = composer.rememberedValue();
            if (secondOnClick == composerCompanion.getEmpty()) {
                secondOnClick = new ClickActionLambda(7);
                composer.updateRememberedValue(secondOnClick);
            }
            CalendarIconButtonKt.CalendarIconButton(true, false, (Function0) secondOnClick, secondModifier, composer, 438, 0);
            Modifier thirdSized = androidx.compose.foundation.layout.j4_2.h(modifierCompanion, null, 3);
            theme.getDimen(composer, 0).spacing.padding.getClass();
            Modifier thirdModifier = PaddingKt.padding_3ABfNKs(thirdSized, padding);
            Object thirdOnClick = composer.rememberedValue();
            if (thirdOnClick == composerCompanion.getEmpty()) {
                thirdOnClick = new ClickActionLambda(8);
                composer.updateRememberedValue(thirdOnClick);
            }
            CalendarIconButtonKt.CalendarIconButton(false, true, (Function0) thirdOnClick, thirdModifier, composer, 438, 0);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the column and buttons emitted earlier stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
