/*
 * Supplies the body of the collapse-icon preview: one layout node with the theme background fill
 * under Shapes.DEFAULT, holding the collapse icon drawn in the theme's icon tint. The public
 * collapseIconContent only forwards to the private body. The static collapseIconLambda is built
 * separately, with the same key that the body passes to traceEventStart.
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

public abstract class CollapseIconComposables {
    /**
     * Built once during class initialisation and held in a static final field, so every use shares
     * one lambda instance.
     */
    public static final ComposableLambda collapseIconLambda = ComposableLambdaKt.composableLambdaInstance(487655887, false, new CacheValueHandle(28));

    public static Unit collapseIconContent(Composer composer, int changed) {
        return collapseIconLambdaContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit collapseIconLambdaContent(Composer composer, int changed) {
        // The body runs whenever the low two bits of changed are not 2, or the low bit is set;
        // changed 1 always runs it. With changed 2, the composer decides and may skip to the group
        // end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(487655887, changed, -1, "com.examplepublisher.liskov.core.designsystem.icon.ComposableSingletons$CollapseKt.lambda$487655887.<anonymous> (Collapse.kt:36)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.fill;
            AppShapes shape = Shapes.DEFAULT;
            UiModifier modifier = androidx.compose.foundation.p.background_bw27NRU(UiModifierCompanion.INSTANCE, backgroundColor, shape);
            LayoutPolicy measurePolicy = androidx.compose.foundation.layout.g0.c(UiAlignment.BOX_ALIGNMENT, false);
            // Long.hashCode folds the 64-bit key to an int by XORing its two halves; a key of
            // 0x100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = ModifierMaterializer.materialize(composer, modifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition, a fresh node is made from ComposeNodeSetters.factory. On
            // recomposition the existing node is reused, and the property writes below apply to
            // it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            Composer composer2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer2, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer2, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(composer2, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer2, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(composer2, materializedModifier, ComposeNodeSetters.setModifier);
            // This call sits between startReusableNode and endNode, so the icon becomes this
            // node's only child. The theme colours are read a second time here to get the tint.
            CollapseIconPreviews.CollapseIcon_FNF3uiM(null, null, theme.getColors(composer, 6).icon.tint, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
