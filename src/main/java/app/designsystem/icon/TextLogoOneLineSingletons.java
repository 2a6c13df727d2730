/*
 * Keeps one cached composable lambda that draws the one-line text logo over a rectangle filled
 * with the theme's surface colour. The render entry point forwards to a private body. That body
 * resolves a background modifier, measure policy, key hash and composition locals. It then creates
 * or reuses a Box node, pushes those values onto it, and composes the logo inside it in the
 * primary content colour.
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

public abstract class TextLogoOneLineSingletons {
    /**
     * Built once when the class loads. The key equals the one the body gives traceEventStart, and
     * false makes the lambda untracked.
     */
    public static final ComposableLambda textLogoOneLineLambda = ComposableLambdaKt.composableLambdaInstance(-834771019, false, new PreviewDispatcher(29));

    public static Unit renderTextLogoOneLineIcon(Composer composer, int i) {
        return renderTextLogoOneLineIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTextLogoOneLineIconContent(Composer composer, int i) {
        // The body runs unless the two low bits of i equal 2. For example, i = 2 jumps to the
        // group end, while i = 0 or i = 3 composes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-834771019, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TheEconomistTextLogoOneLineKt.lambda$-834771019.<anonymous> (TheEconomistTextLogoOneLine.kt:36)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.surface;
            Shape shape = Shapes.rectangle;
            IconTint background = BackgroundKt.background_bw27NRU(IconDefaults.DEFAULT, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // Long.hashCode folds the 64-bit composite key hash into an int as (int)(v ^ (v >>>
            // 32)).
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            IconTint materialized = ModifierUtils.materialize(composer, background);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeConstructor;
            // Box layout node emitted inline
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node must be started, and then created on first insertion or reused otherwise,
            // before any Updater call, because the setters write onto the current node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setCompositionLocalMap);
            // This uses init rather than set, so the key hash is written only when the node is
            // first created.
            Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Composed between startReusableNode and endNode, so the logo becomes the Box's only
            // child. Mask 3 leaves the first two arguments to defaults, while the tint is
            // supplied.
            TextLogoOneLineKt.TheEconomistTextLogoOneLineIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).content.primary, composer, 0, 3);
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
