/*
 * Keeps one cached composable lambda that previews the content-copy icon. It fills a rectangle
 * with the theme's surface colour, emits a Box node by hand with that background, and composes the
 * icon inside it in the primary content colour. The public render method is only a pass-through to
 * the private body.
 */
package app.designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;
import androidx.compose.ui.graphics.Shape;
import graphics.Shapes;
import kotlin.Unit;
import androidx.compose.ui.layout.MeasurePolicy;
import modifier.ModifierUtils;
import json.Alignment;
import json.IconDefaults;
import json.IconTint;

public abstract class ContentCopySingletons {
    /**
     * Built once, with tracking off, around a CacheValueHandle carrying index 29. Its key matches
     * the trace key in the body.
     */
    public static final ComposableLambda contentCopyLambda = ComposableLambdaKt.composableLambdaInstance(180181345, false, new CacheValueHandle(29));

    public static Unit renderContentCopyIcon(Composer composer, int i) {
        return renderContentCopyIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderContentCopyIconContent(Composer composer, int i) {
        // The body is skipped only when the two low bits of i equal 2. Any other value, such as 0
        // or 3, composes it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(180181345, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ContentCopyKt.lambda$180181345.<anonymous> (ContentCopy.kt:36)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.surface;
            Shape shape = Shapes.rectangle;
            IconTint background = BackgroundKt.background_bw27NRU(IconDefaults.DEFAULT, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // Long.hashCode reduces the composite key hash to an int as (int)(v ^ (v >>> 32)).
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            IconTint materialized = ModifierUtils.materialize(composer, background);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeConstructor;
            // Box layout node emitted inline
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node has to be opened, then created on insertion or reused on recomposition,
            // before the Updater can write the measure policy, locals, key hash and modifier onto
            // it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setCompositionLocalMap);
            // The key hash goes through init, so it is written once, when the node is created.
            Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // The icon is composed inside the open node, so it becomes the Box's child. Mask 3
            // leaves the first two arguments to defaults and supplies the primary content colour
            // as the tint.
            ContentCopyIconKt.ContentCopyIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
