/*
 * Builds the expand-icon preview body: a single node whose modifier comes from the theme
 * background fill and Shapes.DEFAULT, with a measure policy built from UiAlignment.BOX_ALIGNMENT.
 * It holds the expand icon drawn in the icon tint. expandIconContent forwards straight to the
 * private body, and expandIconLambda carries the same key, 47428015, as the trace call.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import layout.LayoutPolicy;
import modifier.ModifierMaterializer;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import shape.AppShapes;
import shape.Shapes;
import app.ui.theme.AppTheme;
import json.UiAlignment;
import json.UiModifier;
import json.UiModifierCompanion;

public abstract class ExpandIconComposables {
    /**
     * Passes false for tracking and an ArticleItemAdapter(28) block; the resulting instance lives
     * as long as the class.
     */
    public static final ComposableLambda expandIconLambda = ComposableLambdaKt.composableLambdaInstance(47428015, false, new ArticleItemAdapter(28));

    public static Unit expandIconContent(Composer composer, int changed) {
        return expandIconLambdaContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit expandIconLambdaContent(Composer composer, int changed) {
        // With changed 0 or 3 the first test is true and the body runs. With changed 2 the test is
        // false and the low bit is clear, so the composer may skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(47428015, changed, -1, "com.examplepublisher.liskov.core.designsystem.icon.ComposableSingletons$ExpandKt.lambda$47428015.<anonymous> (Expand.kt:36)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.fill;
            AppShapes shape = Shapes.DEFAULT;
            UiModifier modifier = androidx.compose.foundation.p.background_bw27NRU(UiModifierCompanion.INSTANCE, backgroundColor, shape);
            LayoutPolicy measurePolicy = androidx.compose.foundation.layout.g0.c(UiAlignment.BOX_ALIGNMENT, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = ModifierMaterializer.materialize(composer, modifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            // The applier check comes before startReusableNode, so an invalid applier is reported
            // before any node group is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            // Properties are written in a fixed order once the node exists: measure policy,
            // composition locals, composite key hash, the reconcile step, then the materialized
            // modifier.
            Composer composer2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer2, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer2, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(composer2, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer2, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(composer2, materializedModifier, ComposeNodeSetters.setModifier);
            // This call must stay before endNode. After it, the icon would be emitted as a sibling
            // instead of inside the background node.
            ExpandIconPreviews.ExpandIcon_FNF3uiM(null, null, theme.getColors(composer, 6).icon.tint, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted node and icon are left as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
